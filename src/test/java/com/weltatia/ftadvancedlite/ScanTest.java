/*
 * Robolectric tests of the scan screen, opened through the settings' scan entry. With
 * TorqueStandIn served, the worker thread's lines are polled until the finished line appears.
 * Without it, only the waiting text shows, and destroying the screen unbinds.
 */
package com.weltatia.ftadvancedlite;

import static com.weltatia.ftadvancedlite.TorqueHost.app;
import static com.weltatia.ftadvancedlite.TorqueHost.serveTorque;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.remote.TorqueStandIn;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void scanListsTheIdentifiersThatAnswer() throws InterruptedException {
        TorqueStandIn torque = serveTorque();
        // TorqueStandIn answers 0x21 + 0x40 = 61 followed by the identifier, so 210a gives 610A.
        // Every other identifier gets the negative response and is not listed.
        torque.addEcu("7E0", "0A");
        torque.addEcu("DA10F1", "0010");

        ScanActivity scan = openScan().get();

        // The layout's waiting text comes first, since show prefixes each appended line with a
        // newline.
        assertEquals(Arrays.asList(scan.getString(R.string.scan_waiting),
                "CAN-11(E0) 210a: 610A",
                "CAN-29(10) 220010: 620010",
                scan.getString(R.string.scan_finished)), waitForScan(scan));
    }

    @Test
    public void withoutTorqueTheScreenWaitsAndLeavingUnbinds() {
        // No serveTorque here, so the bind brings no binder and scan never starts.
        ActivityController<ScanActivity> controller = openScan();
        TorqueHost.idle();
        assertEquals(controller.get().getString(R.string.scan_waiting), lines(controller.get()).get(0));
        assertEquals(1, lines(controller.get()).size());

        controller.destroy();
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
    }

    /** Opens the scan screen as the settings' scan entry does. */
    static ActivityController<ScanActivity> openScan() {
        PluginActivity settings = Robolectric.buildActivity(PluginActivity.class).setup().get();
        SettingsTest.click(settings, "scan_ecu");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    /** The screen's lines once it says that the scan is finished. */
    static List<String> waitForScan(ScanActivity scan) throws InterruptedException {
        String finished = scan.getString(R.string.scan_finished);
        // Polls up to 3000 times at 10 ms, about 30 s, idling the main looper so show's posted
        // appends run. After that it returns the lines as they are.
        for (int tries = 0; tries < 3000 && !lines(scan).contains(finished); tries++) {
            Thread.sleep(10);
            TorqueHost.idle();
        }
        return lines(scan);
    }

    static List<String> lines(ScanActivity scan) {
        TextView output = scan.findViewById(R.id.scan_output);
        return Arrays.asList(output.getText().toString().split("\n"));
    }
}
