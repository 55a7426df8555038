/*
 * Binder IInterface whose calls take a wrapped invoker, a component name, an int mode and a
 * wrapped callback, and return a wrapped object; either call may throw RemoteException.
 */
package remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteCallbackService extends IInterface {
    IObjectWrapper invokeAsync(IObjectWrapper invoker, String componentName, int mode, IObjectWrapper callback) throws RemoteException;

    IObjectWrapper invokeWithCallback(IObjectWrapper invoker, String componentName, int mode, IObjectWrapper callback) throws RemoteException;
}
