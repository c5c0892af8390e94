/*
 * Robolectric tests that play Torque's side through TorqueHost. Each test serves a TorqueStandIn
 * binder, saves engine_type, broadcasts PID_QUERY and runs the PluginService it starts. It then
 * checks the columns sendPidData got, the foreground notification, the self-stop, the unbinding
 * and the log lines. serveTorque must come before pidQuery, since the service binds while it runs.
 */
package com.weltatia.ftadvancedlite;

import static com.weltatia.ftadvancedlite.TorqueHost.app;
import static com.weltatia.ftadvancedlite.TorqueHost.pidQuery;
import static com.weltatia.ftadvancedlite.TorqueHost.saveEngineType;
import static com.weltatia.ftadvancedlite.TorqueHost.serveTorque;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.remote.TorqueStandIn;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginSyncTest {

    @Test
    public void pidQuerySendsTheChosenProfileToTorque() {
        TorqueStandIn torque = serveTorque();
        saveEngineType("5");

        PluginReceiver.PluginService service = pidQuery();

        assertReceived(torque, new FiatGiulietta14Profile());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ftadvlite-main", notification.getChannelId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // One unbound connection means the service released its bind to Torque.
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
        // The Analytics stub writes each tracked name as this info line under the plug-in's tag.
        assertTrue(logged(Log.INFO, "Analytics: Fiat Giulietta 1.4 MultiAir 16V (CAN)"));
    }

    @Test
    public void unsetEngineTypeSendsTheFirstProfile() {
        TorqueStandIn torque = serveTorque();
        // Robolectric starts each test with empty preferences, so engine_type is absent here.
        pidQuery();
        assertEquals(new Fiat500MultiAir14Profile().getDescription(), torque.description);
    }

    @Test
    public void eachIdSendsItsOwnProfileWhole() {
        // Ids 1 to 19 are the settings list's 19 values. Each round serves a new TorqueStandIn, so
        // each check reads only that round's sendPidData.
        for (int id = 1; id <= 19; id++) {
            assertReceived(sync(String.valueOf(id)), DiagnosticTables.createProfile(id));
        }
    }

    @Test
    public void badEngineTypeOrNoTorqueSendsNothing() {
        // No binder is served for Torque's service: the connection brings none.
        pidQuery();
        assertTrue(logged(Log.WARN, "No Torque connection, no PIDs sent"));

        // A non-number and the two integers just outside 1 to 19 must send nothing, log some
        // warning and still stop the service.
        for (String engineType : new String[] {"diesel", "0", "20"}) {
            TorqueStandIn torque = serveTorque();
            saveEngineType(engineType);
            // Clears the warning from the no-Torque case, which would otherwise satisfy the check
            // below.
            ShadowLog.clear();
            PluginReceiver.PluginService service = pidQuery();
            assertNull(torque.description);
            // The engine type names the failing case in the assertion message.
            assertTrue(engineType, logged(Log.WARN, null));
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void torqueStartAndQuitAreLogged() {
        app().sendBroadcast(new Intent("org.prowl.torque.APP_LAUNCHED"));
        app().sendBroadcast(new Intent("org.prowl.torque.APP_QUITTING"));
        // Broadcasts reach receivers through the main looper, so the looper must run before the
        // log is read.
        TorqueHost.idle();
        assertTrue(logged(Log.INFO, "Plugin Started!"));
        assertTrue(logged(Log.INFO, "Plugin Stopped!"));
    }

    private static TorqueStandIn sync(String engineType) {
        TorqueStandIn torque = serveTorque();
        saveEngineType(engineType);
        pidQuery();
        return torque;
    }

    /** Each of the profile's columns, as Torque received it. */
    private static void assertReceived(TorqueStandIn torque, VehicleProfile profile) {
        assertEquals(profile.getDescription(), torque.description);
        assertArrayEquals(profile.getLongNames(), torque.longNames);
        assertArrayEquals(profile.getShortNames(), torque.shortNames);
        assertArrayEquals(profile.getPidIds(), torque.pids);
        assertArrayEquals(profile.getFormulas(), torque.formulas);
        // Delta 0 means the limits must arrive exactly as the profile holds them.
        assertArrayEquals(profile.getMinValues(), torque.minValues, 0f);
        assertArrayEquals(profile.getMaxValues(), torque.maxValues, 0f);
        assertArrayEquals(profile.getUnits(), torque.units);
        assertArrayEquals(profile.getRequestIds(), torque.headers);
        assertArrayEquals(profile.getComments(), torque.comments);
        assertArrayEquals(profile.getExtras(), torque.extras);
    }

    /** A line of the plug-in's tag at the level; any such line where msg is null. */
    static boolean logged(int level, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Advanced LT FIAT")) {
            if (item.type == level && (msg == null || item.msg.equals(msg))) {
                return true;
            }
        }
        return false;
    }
}
