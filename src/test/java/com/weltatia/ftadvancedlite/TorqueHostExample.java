/*
 * Serves TorqueStandIn, optionally sets engine_type and ECUs from system properties, sends
 * PID_QUERY and prints each received PID row. It then opens the scan screen against the same ECUs
 * and prints its lines.
 */
package com.weltatia.ftadvancedlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.remote.TorqueStandIn;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Torque's part once and prints what the plug-in gave it; asserts nothing. The README's
 * start command runs it: mvn -B test -Dtest=TorqueHostExample -Dengine_type=5 -Decus=7E0:0A/DA10F1:0010,1000
 */
@RunWith(RobolectricTestRunner.class)
public class TorqueHostExample {

    @Test
    public void run() throws InterruptedException {
        TorqueStandIn torque = TorqueHost.serveTorque();
        if (System.getProperty("engine_type") != null) {
            TorqueHost.saveEngineType(System.getProperty("engine_type"));
        }
        // For example, 7E0:0A/DA10F1:0010,1000 gives ECU 7E0 answering 0A and ECU DA10F1 answering
        // 0010 and 1000. An entry without exactly one colon, such as the empty default, is
        // skipped.
        for (String ecu : System.getProperty("ecus", "").split("/")) {
            String[] parts = ecu.split(":");
            if (parts.length == 2) {
                torque.addEcu(parts[0], parts[1].split(","));
            }
        }

        TorqueHost.pidQuery();
        if (torque.description == null) {
            System.out.println("Torque received no PIDs.");
        } else {
            System.out.println("Torque received: " + torque.description.replace('\n', ' '));
            // Every column is read at the index taken from pids, so all the arrays must be at
            // least as long as pids.
            for (int i = 0; i < torque.pids.length; i++) {
                System.out.println("  " + String.join(" | ", torque.longNames[i], torque.shortNames[i], torque.pids[i],
                        torque.formulas[i], String.valueOf(torque.minValues[i]), String.valueOf(torque.maxValues[i]),
                        torque.units[i], torque.headers[i]));
            }
        }

        System.out.println("ECU scan screen:");
        for (String line : ScanTest.waitForScan(ScanTest.openScan().get())) {
            System.out.println("  " + line);
        }
    }
}
