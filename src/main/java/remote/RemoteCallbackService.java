package remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; calls throw RemoteException when the remote side fails.
 */
public interface RemoteCallbackService extends IInterface {
    w6.a_2 invokeAsync(w6.a_2 invoker, String componentName, int mode, w6.a_2 callback) throws RemoteException;

    w6.a_2 invokeWithCallback(w6.a_2 invoker, String componentName, int mode, w6.a_2 callback) throws RemoteException;
}
