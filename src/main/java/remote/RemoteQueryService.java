/*
 * Binder IInterface of queries on a wrapped invoker and a component name. It has two int-returning
 * checks with a deep-check flag, two resolvers that return wrapped objects for a mode, an int
 * version getter, and every call may throw RemoteException.
 */
package remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteQueryService extends IInterface {
    int checkPermission(IObjectWrapper invoker, String componentName, boolean deepCheck) throws RemoteException;

    int checkAccess(IObjectWrapper invoker, String componentName, boolean deepCheck) throws RemoteException;

    int getVersion() throws RemoteException;

    IObjectWrapper resolveAuthority(IObjectWrapper invoker, String componentName, int mode) throws RemoteException;

    IObjectWrapper resolveUri(IObjectWrapper invoker, String componentName, int mode) throws RemoteException;
}
