/*
 * Binds to Torque's remote service and, once the connection yields a binder, runs scan on a worker
 * thread. The worker sends one read command per ECU and identifier and appends every answer that
 * isn't the negative response to the screen through show, which runs on the UI thread. The worker
 * shares torqueService with the connection and shares scanning with onDestroy, which clears it
 * before unbinding.
 */
package com.weltatia.ftadvancedlite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;
import torque.plugin.remote.api.TorqueRemoteService;

/**
 * ECU scan: through Torque, asks every ECU of DiagnosticTables.pidCodes for each identifier of
 * the ranges, and lists each answer that is not the negative response.
 */
public class ScanActivity extends Activity {

    /**
     * Link to the Torque service
     */
    protected TorqueRemoteService torqueService;

    /**
     * Cleared when the screen is left, which ends the scan.
     */
    private volatile boolean scanning = true;

    private TextView output;

    private ServiceConnection connection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            torqueService = TorqueRemoteService.Stub.asInterface(service);
            if (torqueService != null) {
                // The scan sends thousands of commands one after another, so it stays off the main
                // thread.
                new Thread(new Runnable() {
                    public void run() {
                        scan();
                    }
                }).start();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            torqueService = null;
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan);
        output = findViewById(R.id.scan_output);

        Intent openTorqueIntent = new Intent();
        openTorqueIntent.setClassName("org.prowl.torque", "org.prowl.torque.remote.TorqueService");
        // Flags 0 leave out BIND_AUTO_CREATE, so the connection fires only if Torque's service is
        // already running; otherwise the screen keeps its waiting text.
        bindService(openTorqueIntent, connection, 0);
    }

    private void scan() {
        try {
            for (int r = 0; r < DiagnosticTables.pidCodes.length; r++) {
                for (int c = 0; c < DiagnosticTables.pidCodes[r].length; c++) {
                    for (int k = 0; k < DiagnosticTables.rangeStarts.length; k++) {
                        // The service depends on the ECU row and the range. For service 21 the
                        // identifier takes 2 hex digits, else 4, so identifier 10 gives the
                        // command 210a.
                        String service = DiagnosticTables.responseCodes[r][k];
                        for (int id = DiagnosticTables.rangeStarts[k]; id <= DiagnosticTables.rangeEnds[k]; id++) {
                            if (!scanning) {
                                return;
                            }
                            String command = service + DiagnosticTables.toPaddedHex(id, "21".equals(service) ? 2 : 4);
                            String[] answer = torqueService.sendCommandGetResponse(DiagnosticTables.pidCodes[r][c], command);
                            // Only the first answer counts; no answer, an empty one, or one that
                            // starts with this row and range's response header is skipped.
                            if (answer == null || answer.length == 0 || answer[0] == null || answer[0].isEmpty()
                                    || answer[0].startsWith(DiagnosticTables.responseHeaders[r][k])) {
                                continue;
                            }
                            show(DiagnosticTables.protocolNames[r][c] + " " + command + ": " + answer[0]);
                        }
                    }
                }
            }
            // Reached only when every identifier ran without an exception and the screen stayed
            // open.
            show(getString(R.string.scan_finished));
        } catch (Exception exception) {
            // Any exception, whether a RemoteException or a torqueService cleared by a disconnect,
            // ends the whole scan with this warning and no finished line.
            Log.w("Advanced LT FIAT", "Unable to Scan ECU!! [" + exception.getMessage() + "]");
        }
    }

    private void show(final String line) {
        runOnUiThread(new Runnable() {
            public void run() {
                output.append("\n" + line);
            }
        });
    }

    protected void onDestroy() {
        scanning = false;
        unbindService(connection);
        super.onDestroy();
    }
}
