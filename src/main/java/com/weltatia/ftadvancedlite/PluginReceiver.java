/*
 * Reacts to Torque broadcasts and, on a PID query, runs a short-lived service that pushes PID
 * definitions back to Torque. The service binds to Torque's remote service and posts its
 * foreground notification. When the bind completes, the connection callback stores the interface,
 * runs syncPids, then unbinds and stops the service. syncPids reads the engine type preference,
 * builds a profile and sends it through the shared torqueService field, which the disconnect
 * callback clears. Launch and quit broadcasts are only logged.
 */
package com.weltatia.ftadvancedlite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import torque.plugin.remote.api.TorqueRemoteService;

public class PluginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {

            // Check to see if Torque is asking us what PIDs are available
            if ("org.prowl.torque.PID_QUERY".equals(intent.getAction())) {
                // From Android O, a service started this way must call startForeground soon after
                // starting. onStartCommand does this through startSyncForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, PluginService.class));
                } else {
                    context.startService(new Intent(context, PluginService.class));
                }
            }
            if ("org.prowl.torque.APP_LAUNCHED".equals(intent.getAction())) {
                Log.i("Advanced LT FIAT", "Plugin Started!");
            }
            if ("org.prowl.torque.APP_QUITTING".equals(intent.getAction())) {
                Log.i("Advanced LT FIAT", "Plugin Stopped!");
            }
        } catch (Exception e) {
            // Any failure in starting the service is logged here, so the receiver never throws
            // back to the system.
            Log.w("Advanced LT FIAT", "Initialization Error!! [" + e.getMessage() + "]");
        }
    }

    /**
     * This service is started every time the PID_QUERY gets triggered.
     */
    public static class PluginService extends Service {

        /**
         * The same ID is used to create the channel and to build the notification, so both must
         * stay equal.
         */
        private static final String NOTIFICATION_CHANNEL_ID = "ftadvlite-main";

        /**
         * Link to the Torque service
         */
        protected TorqueRemoteService torqueService;

        private ServiceConnection connection = new ServiceConnection() {

            public void onServiceConnected(ComponentName name, IBinder service) {
                torqueService = TorqueRemoteService.Stub.asInterface(service);
                // Now we can register all the PIDs.
                syncPids();
                // Unbinding and stopping right after one sync makes the service one-shot; each
                // later PID query starts it again.
                try {
                    unbindService(connection);
                    stopSelf();
                } catch (Exception e) {
                    Log.w("Advanced LT FIAT", "Unable to Stop Service!! [" + e.getMessage() + "]");
                }

            }

            public void onServiceDisconnected(ComponentName className) {
                // Clearing the field makes a later syncPids log and return instead of calling a
                // dead binder.
                torqueService = null;
            }
        };

        private void startSyncForeground(Intent intent, int startId) {
            Intent openTorqueIntent = new Intent();
            openTorqueIntent.setClassName("org.prowl.torque", "org.prowl.torque.remote.TorqueService");
            // With flags 0 (no BIND_AUTO_CREATE), the bind does not create Torque's service;
            // onServiceConnected fires only once that service exists.
            bindService(openTorqueIntent, connection, 0);

            // From Android O the channel must exist before a notification is posted on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists has no effect, so repeating this on
                // every start is harmless.
                createNotificationChannel(NOTIFICATION_CHANNEL_ID, "Plugin Notifications");
            }
            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle("PID Sync").setContentText("Syncing extended PIDs with Torque.").build();
            // This must run after startForegroundService, or Android O and later stop the app.
            startForeground(9001001, notification);
        }

        private void createNotificationChannel(String channelId, String channelName) {
            // IMPORTANCE_NONE means notifications on this channel are not shown to the user.
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.enableLights(false);
            chan.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        public void syncPids() {
            // Now we register each PID that we want to show in Torque
            // Only send if supported engine or disabled
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The preference is stored as a string and parsed, for example "2" becomes 2. When
                // it is unset the default is "1". A non-numeric value throws
                // NumberFormatException, which the outer catch logs.
                int engineType = Integer.parseInt(sharedPreferences.getString("engine_type", "1"));

                // A null profile means the engine type has none, and nothing is sent.
                VehicleProfile pids = DiagnosticTables.createProfile(engineType);
                if (pids != null) {
                    // Call Torque
                    if (torqueService == null)
                    {
                        Log.w("Advanced LT FIAT", "No Torque connection, no PIDs sent");
                        return;
                    }

                    // Each profile getter supplies one argument of the remote call. A
                    // RemoteException from a dead binder lands in the outer catch.
                    torqueService.sendPidData(pids.getDescription(),
                            pids.getLongNames(),
                            pids.getShortNames(),
                            pids.getPidIds(),
                            pids.getFormulas(),
                            pids.getMinValues(),
                            pids.getMaxValues(),
                            pids.getUnits(),
                            pids.getRequestIds(),
                            pids.getComments(),
                            pids.getExtras());

                    try {
                        // Newlines become spaces, so a description "A\nB" is tracked as "A B".
                        // This step has its own catch, so a tracking failure is not logged as a
                        // Torque failure.
                        String profile = pids.getDescription().replace('\n', ' ');
                        Analytics.getInstance(this).track(profile);
                    } catch (Exception exception) {
                        Log.w("Advanced LT FIAT", "Unable to Call Analytics!! [" + exception.getMessage() + "]");
                    }

                } else {
                    Log.w("Advanced LT FIAT", "No profile for engine type " + engineType + ", no PIDs sent");
                }
            }
            catch (Exception exception) {
                Log.w("Advanced LT FIAT", "Unable to Call Torque Interface!! [" + exception.getMessage() + "]");
            }
        }

        @Override
        public IBinder onBind(Intent arg0) {
            // Returning null means clients cannot bind to this service; it is only started.
            return null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        public int onStartCommand(Intent intent, int flags, int startId) {
            startSyncForeground(intent, startId);

            // START_NOT_STICKY: if the system kills the service, it is not recreated until the
            // next PID query starts it.
            return START_NOT_STICKY;
        }
    }
}
