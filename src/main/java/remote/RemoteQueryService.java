package remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; every call can throw RemoteException if the remote process fails or dies.
 */
public interface RemoteQueryService extends IInterface {
    int checkPermission(w6.a_2 invoker, String componentName, boolean deepCheck) throws RemoteException;

    int checkAccess(w6.a_2 invoker, String componentName, boolean deepCheck) throws RemoteException;

    int getVersion() throws RemoteException;

    w6.a_2 resolveAuthority(w6.a_2 invoker, String componentName, int mode) throws RemoteException;

    w6.a_2 resolveUri(w6.a_2 invoker, String componentName, int mode) throws RemoteException;
}
