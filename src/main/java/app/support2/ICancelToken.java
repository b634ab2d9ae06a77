/*
 * Binder glue for a cancel interface that takes no arguments. asInterface returns either a
 * same-process implementation or a Proxy. The Proxy sends transaction 2 one-way, and
 * Stub.onTransact routes that code to cancel without writing a reply.
 */
package app.support2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICancelToken extends IInterface {
    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements ICancelToken {

        public static ICancelToken asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                // queryLocalInterface returns an object only when the binder lives in this process
                // and was attached under this descriptor. In that case, calls skip parceling
                // entirely.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                return local != null && local instanceof ICancelToken?(ICancelToken)local: new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.common.internal.ICancelToken");
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.common.internal.ICancelToken");
                    // Nothing is written to reply because the proxy sends this call one-way.
                    this.cancel();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ICancelToken {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.ICancelToken");
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and a
                    // null reply parcel is enough.
                    remote.transact(2, data, (Parcel)null, 1);
                } finally {
                    data.recycle();
                }

            }
        }
    }
}
