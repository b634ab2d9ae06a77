/*
 * Serving side of a certificate-data interface. A concrete subclass supplies getCertificate and
 * getCertCount, and onTransact maps transaction 1 to the certificate and 2 to the count. It writes
 * a no-exception marker before each result.
 */
package app.support2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.IObjectWrapper;

public interface ICertData extends IInterface {
    int getCertCount() throws RemoteException;

    IObjectWrapper getCertificate() throws RemoteException;

    abstract class Stub extends Binder implements ICertData {

        public Stub() {
            // Attaching itself under the descriptor lets queryLocalInterface on this binder return
            // the object directly to same-process callers.
            attachInterface(this, "com.google.android.gms.common.internal.ICertData");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.common.internal.ICertData");
                    IObjectWrapper certificate = this.getCertificate();
                    reply.writeNoException();
                    // A null certificate is sent as a null binder instead of failing on asBinder.
                    reply.writeStrongBinder(certificate != null?certificate.asBinder():null);
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.common.internal.ICertData");
                    int count = this.getCertCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.common.internal.ICertData");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
