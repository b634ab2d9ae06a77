/*
 * Binder glue for a remote factory that builds sign-in buttons. The caller sends a context wrapped
 * as IObjectWrapper together with either a size and color pair (code 1) or a SignInButtonConfig
 * (code 2). The factory returns the button wrapped the same way. Proxy methods write arguments in
 * exactly the order Stub.onTransact reads them, and replies carry the no-exception marker before
 * the result.
 */
package app.support2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.IObjectWrapper;

import com.google.android.gms.common.internal.SignInButtonConfig;

public interface ISignInButtonCreator extends IInterface {

    IObjectWrapper newButton(IObjectWrapper context, int buttonSize, int colorScheme) throws RemoteException;

    IObjectWrapper newButtonFromConfig(IObjectWrapper context, SignInButtonConfig config) throws RemoteException;

    abstract class Stub extends Binder implements ISignInButtonCreator {

        public static ISignInButtonCreator asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
                // A local implementation is returned as is; any other binder gets a Proxy that
                // parcels each call.
                return (ISignInButtonCreator)(local != null && local instanceof ISignInButtonCreator?(ISignInButtonCreator)local: new Proxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IObjectWrapper button;
            IBinder binder;
            IObjectWrapper configButton;
            switch(code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
                    // Java evaluates arguments left to right, so the first readInt is the button
                    // size and the second is the color scheme, matching the proxy's write order.
                    button = this.newButton(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                    reply.writeNoException();
                    binder = null;
                    if(button != null) {
                        binder = button.asBinder();
                    }

                    reply.writeStrongBinder(binder);
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
                    IObjectWrapper context = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    // A leading int says whether a config follows. If it is nonzero, the config's
                    // fields come next and are read through SignInButtonConfig.CREATOR; if it is
                    // zero, null is passed to newButtonFromConfig.
                    SignInButtonConfig config = data.readInt() != 0?SignInButtonConfig.CREATOR.createFromParcel(data):null;
                    configButton = this.newButtonFromConfig(context, config);
                    reply.writeNoException();
                    binder = null;
                    if(configButton != null) {
                        binder = configButton.asBinder();
                    }

                    reply.writeStrongBinder(binder);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.common.internal.ISignInButtonCreator");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ISignInButtonCreator {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IObjectWrapper newButton(IObjectWrapper context, int buttonSize, int colorScheme) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IObjectWrapper result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
                    // A null context is sent as a null binder.
                    data.writeStrongBinder(context != null?context.asBinder():null);
                    data.writeInt(buttonSize);
                    data.writeInt(colorScheme);
                    // Code 1 selects newButton on the serving side, which reads the two ints after
                    // the context.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public IObjectWrapper newButtonFromConfig(IObjectWrapper context, SignInButtonConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IObjectWrapper result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
                    data.writeStrongBinder(context != null?context.asBinder():null);
                    // The 1 or 0 written here is the presence flag that onTransact checks before
                    // reading a config.
                    if(config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Code 2 selects newButtonFromConfig on the serving side.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The button comes back as a binder and is turned into an IObjectWrapper for
                    // the caller to unwrap.
                    result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
