package torque.plugin.remote.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Replacement for Torque's plug-in API, which no registry serves: the members that the plug-in
 * calls, for a Torque service in the same process (see org.prowl.torque.remote.TorqueStandIn).
 */
public interface TorqueRemoteService {

    /** Registers one PID per array entry with Torque. */
    void sendPidData(String description, String[] longNames, String[] shortNames, String[] pids,
            String[] formulas, float[] minValues, float[] maxValues, String[] units,
            String[] headers, String[] comments, String[] extras) throws RemoteException;

    /** Sends a command to the ECU at the header; one entry per answer, none where none answers. */
    String[] sendCommandGetResponse(String header, String command) throws RemoteException;

    abstract class Stub extends Binder implements TorqueRemoteService {
        public static TorqueRemoteService asInterface(IBinder binder) {
            // Unlike AIDL's generated asInterface, which wraps a binder from another process in a
            // proxy, this gives null for such a binder.
            return binder instanceof TorqueRemoteService ? (TorqueRemoteService) binder : null;
        }
    }
}
