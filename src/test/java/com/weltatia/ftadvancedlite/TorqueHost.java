/*
 * Helpers that stage Torque's side in Robolectric: a served binder, a saved engine_type
 * preference, and a PID_QUERY broadcast whose started service is then built and run. idle drains
 * the main looper so broadcasts, binds and posted work finish.
 */
package com.weltatia.ftadvancedlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.prowl.torque.remote.TorqueStandIn;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Torque's part, for the tests and the example: its service, its PID_QUERY and its settings. */
final class TorqueHost {
    /**
     * The same component that ScanActivity and the service bind to, so binds with this intent get
     * the served binder.
     */
    static final Intent TORQUE = new Intent().setClassName("org.prowl.torque", "org.prowl.torque.remote.TorqueService");

    /** Serves the stand-in for the plug-in's bind to Torque's service. */
    static TorqueStandIn serveTorque() {
        TorqueStandIn torque = new TorqueStandIn();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(TORQUE, TORQUE.getComponent(), torque);
        return torque;
    }

    static void saveEngineType(String value) {
        // commit writes synchronously, so the preference is set before the next query reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("engine_type", value).commit();
    }

    /** Sends PID_QUERY to the plug-in, and runs the service that its receiver starts. */
    static PluginReceiver.PluginService pidQuery() {
        app().sendBroadcast(new Intent("org.prowl.torque.PID_QUERY"));
        idle();
        // Robolectric only records a started service, so it is built and given onStartCommand
        // here.
        Intent started = shadowOf(app()).getNextStartedService();
        PluginReceiver.PluginService service = Robolectric.buildService(PluginReceiver.PluginService.class, started)
                .create().startCommand(0, 1).get();
        idle();
        return service;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private TorqueHost() {
    }
}
