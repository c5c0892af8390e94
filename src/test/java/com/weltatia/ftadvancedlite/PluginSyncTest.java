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

        FiatGiulietta14Profile profile = new FiatGiulietta14Profile();
        assertEquals(profile.getDescription(), torque.description);
        assertArrayEquals(profile.getPidIds(), torque.pids);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ftadvlite-main", notification.getChannelId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
        assertTrue(logged(Log.INFO, "Analytics: Fiat Giulietta 1.4 MultiAir 16V (CAN)"));
    }

    @Test
    public void unsetEngineTypeSendsTheFirstProfile() {
        TorqueStandIn torque = serveTorque();
        pidQuery();
        assertEquals(new Fiat500MultiAir14Profile().getDescription(), torque.description);
    }

    @Test
    public void eachIdSendsItsOwnProfileWithOneEntryPerRow() {
        for (int id = 1; id <= 19; id++) {
            TorqueStandIn torque = sync(String.valueOf(id));
            VehicleProfile profile = DiagnosticTables.createProfile(id);
            assertEquals(profile.getDescription(), torque.description);
            int rows = profile.getFormulas().length;
            for (Object[] column : new Object[][] {torque.longNames, torque.shortNames, torque.pids,
                    torque.formulas, torque.units, torque.headers, torque.comments, torque.extras}) {
                assertEquals(rows, column.length);
            }
            assertEquals(rows, torque.minValues.length);
            assertEquals(rows, torque.maxValues.length);
        }
    }

    /** One profile of each of the three sets of names, against that profile's own getters. */
    @Test
    public void eachSetOfNamesReachesTorqueWhole() {
        FiatDoblo13Profile first = new FiatDoblo13Profile();
        TorqueStandIn torque = sync("4");
        assertEquals(first.getDescription(), torque.description);
        assertReceived(torque, first.getLongNames(), first.getShortNames(), first.getPidIds(), first.getFormulas(),
                first.getMinValues(), first.getMaxValues(), first.getUnits(), first.getRequestIds(),
                first.getComments(), first.getExtras());

        GiuliettaJtdmParams second = new GiuliettaJtdmParams();
        torque = sync("19");
        assertEquals(second.getVehicleName(), torque.description);
        assertReceived(torque, second.getDisplayNames(), second.getShortLabels(), second.getPids(),
                second.getFormulas(), second.getMinValues(), second.getMaxValues(), second.getUnitSymbols(),
                second.getRequestHeaders(), second.getNotes(), second.getSecondaryNotes());

        QuboFireProfile third = new QuboFireProfile();
        torque = sync("13");
        assertEquals(third.getName(), torque.description);
        assertReceived(torque, third.getLongNames(), third.getShortNames(), third.getRequestCodes(),
                third.getFormulas(), third.getMinValues(), third.getMaxValues(), third.getUnits(),
                third.getEcuAddresses(), third.getNotes(), third.getComments());
    }

    @Test
    public void badEngineTypeOrNoTorqueSendsNothing() {
        // No binder is served for Torque's service: the connection brings none.
        pidQuery();
        assertTrue(logged(Log.WARN, "No Torque connection, no PIDs sent"));

        for (String engineType : new String[] {"diesel", "0", "20"}) {
            TorqueStandIn torque = serveTorque();
            saveEngineType(engineType);
            ShadowLog.clear();
            PluginReceiver.PluginService service = pidQuery();
            assertNull(torque.description);
            assertTrue(engineType, logged(Log.WARN, null));
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void torqueStartAndQuitAreLogged() {
        app().sendBroadcast(new Intent("org.prowl.torque.APP_LAUNCHED"));
        app().sendBroadcast(new Intent("org.prowl.torque.APP_QUITTING"));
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

    private static void assertReceived(TorqueStandIn torque, String[] longNames, String[] shortNames, String[] pids,
            String[] formulas, float[] minValues, float[] maxValues, String[] units, String[] headers,
            String[] comments, String[] extras) {
        assertArrayEquals(longNames, torque.longNames);
        assertArrayEquals(shortNames, torque.shortNames);
        assertArrayEquals(pids, torque.pids);
        assertArrayEquals(formulas, torque.formulas);
        assertArrayEquals(minValues, torque.minValues, 0f);
        assertArrayEquals(maxValues, torque.maxValues, 0f);
        assertArrayEquals(units, torque.units);
        assertArrayEquals(headers, torque.headers);
        assertArrayEquals(comments, torque.comments);
        assertArrayEquals(extras, torque.extras);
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
