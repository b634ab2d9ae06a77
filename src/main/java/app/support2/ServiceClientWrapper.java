/*
 * Adapts a ServiceHolder to the ServiceClientBase contract. The constructor hands the settings and
 * listeners to the base class, and each overridden hook forwards unchanged to the delegate, which
 * getDelegate also exposes.
 */
package app.support2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.connection.ConnectionCallbacks;
import api.connection.ConnectionFailedListener;
import api.services.ServiceHolder;

/**
 * An {@link ServiceClientBase} instance that wraps calls to a {@link ServiceHolder}
 * instance.
 */
public class ServiceClientWrapper<T extends IInterface> extends ServiceClientBase<T> {

    public final ServiceHolder<T> delegate;

    public ServiceClientWrapper(Context context, Looper looper, int gmsClientSupervisorFlags,
                                ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener,
                                ClientSettings settings, ServiceHolder<T> delegate) {
        // The base constructor takes settings before the two listeners, unlike this constructor's
        // own parameter order, so the arguments are reordered here.
        super(context, looper, gmsClientSupervisorFlags, settings, connectedListener,
                connectionFailedListener);
        this.delegate = delegate;
    }

    @Override
    public T asInterface(IBinder service) {
        // Turning the binder into the interface type is left wholly to the delegate.
        return delegate.asInterface(service);
    }

    @Override
    public void setService(int stateId, T interfaceObject) {
        delegate.setService(stateId, interfaceObject);
    }

    @Override
    public String getInterfaceDescriptor() {
        return delegate.getInterfaceDescriptor();
    }

    @Override
    public String getServiceName() {
        return delegate.getServiceName();
    }

    public ServiceHolder<T> getDelegate() {
        return delegate;
    }
}
