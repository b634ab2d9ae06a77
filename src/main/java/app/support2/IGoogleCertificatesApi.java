/*
 * Binder client and server glue for a certificate-query interface with four calls.
 * Stub.asInterface hands out a local object or a Proxy. Each Proxy method writes the descriptor
 * and arguments into a parcel, sends a fixed code, then reads an exception marker and the result.
 * Stub.onTransact reads the same layout, calls the matching abstract method and writes the reply
 * in that order. Codes 1 to 4 mean caller certificate, signer certificate, trusted check and
 * allowed check, and both sides must keep that mapping.
 */
package app.support2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.IObjectWrapper;

public interface IGoogleCertificatesApi extends IInterface {

    IObjectWrapper getCallerCertificate() throws RemoteException;

    boolean isAllowedCertificate(String packageName, IObjectWrapper certificate) throws RemoteException;

    boolean isTrustedCertificate(String packageName, IObjectWrapper certificate) throws RemoteException;

    IObjectWrapper getSignerCertificate() throws RemoteException;

    abstract class Stub extends Binder implements IGoogleCertificatesApi {

        public static IGoogleCertificatesApi asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                // A same-process object that implements the interface is used directly; any other
                // binder is wrapped in a Proxy that parcels each call.
                return local != null && local instanceof IGoogleCertificatesApi?(IGoogleCertificatesApi)local: new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are shared by the cases; each case assigns them before use.
            boolean allowed;
            IObjectWrapper callerCertificate;
            IBinder binder;
            IObjectWrapper signerCertificate;
            switch(code) {
                case 1:
                    // enforceInterface rejects a parcel whose descriptor token is not this
                    // interface's name, before any argument is read.
                    data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    callerCertificate = this.getCallerCertificate();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    binder = null;
                    if(callerCertificate != null) {
                        binder = callerCertificate.asBinder();
                    }

                    reply.writeStrongBinder(binder);
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    signerCertificate = this.getSignerCertificate();
                    reply.writeNoException();
                    binder = null;
                    if(signerCertificate != null) {
                        binder = signerCertificate.asBinder();
                    }

                    reply.writeStrongBinder(binder);
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    // Arguments are read in the order the proxy wrote them: the package name
                    // string first, then the certificate binder, which asInterface turns into an
                    // IObjectWrapper.
                    allowed = this.isTrustedCertificate(data.readString(), IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean crosses as an int, 1 for true and 0 for false; the proxy treats
                    // any nonzero value as true.
                    reply.writeInt(allowed?1:0);
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    // Code 4 is the allowed check and code 3 the trusted check; swapping them here
                    // but not in the proxy would return the other check's answer.
                    allowed = this.isAllowedCertificate(data.readString(), IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(allowed?1:0);
                    return true;
                // INTERFACE_TRANSACTION answers a descriptor query with the interface name, the
                // same string that enforceInterface expects.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    return true;
                default:
                    // Codes not listed go to Binder, which handles its own system transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IGoogleCertificatesApi {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isAllowedCertificate(String packageName, IObjectWrapper certificate) throws RemoteException {
                // Both parcels come from the pool and go back in finally, so they are released
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    data.writeString(packageName);
                    data.writeStrongBinder(certificate != null?certificate.asBinder():null);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    remote.transact(4, data, reply, 0);
                    // readException rethrows an exception the serving side wrote in place of the
                    // no-exception marker, so no result is read in that case.
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean isTrustedCertificate(String packageName, IObjectWrapper certificate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    data.writeString(packageName);
                    data.writeStrongBinder(certificate != null?certificate.asBinder():null);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public IObjectWrapper getCallerCertificate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IObjectWrapper result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The certificate comes back as a binder and is turned into an IObjectWrapper
                    // handle.
                    result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public IObjectWrapper getSignerCertificate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IObjectWrapper result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                    // Code 2 matches the case in onTransact that calls getSignerCertificate.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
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
