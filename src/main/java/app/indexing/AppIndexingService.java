/*
 * Defines a Binder IPC contract for indexing Thing objects, removing entries named by strings,
 * removing everything, and updating tags, and each call carries an IndexingCallback binder.
 * Callers get an implementation from asInterface, which returns the same-process object when the
 * binder has one attached and otherwise wraps the binder in a proxy. The proxy writes the
 * interface token, the callback binder and the arguments into a request parcel and transacts with
 * a numbered code. The stub's onTransact checks the same token, reads the values back in the same
 * order and dispatches to the abstract methods, so each proxy method's write order must match its
 * stub case's read order.
 */
package app.indexing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.support.IndexingCallback;
import com.google.firebase.appindexing.internal.Thing;
import com.google.firebase.appindexing.internal.UpdateTagsRequest;

/**
 * Service used to index Thing objects
 */
public interface AppIndexingService extends IInterface {

    /**
     * Server-side base: a concrete subclass supplies the four operations, and incoming
     * transactions reach them only through onTransact.
     */
    abstract class AppIndexingServiceStub extends Binder implements AppIndexingService {

        // Transaction codes shared by the stub and the proxy
        static final int TRANSACTION_index = 1;
        /**
         * Code 1 equals IBinder.FIRST_CALL_TRANSACTION; each value must be identical on both ends,
         * or calls are dispatched to the wrong operation.
         */
        static final int TRANSACTION_remove = 2;
        static final int TRANSACTION_removeAll = 3;
        static final int TRANSACTION_updateTags = 4;

        /**
         * A null binder yields null, a same-process object of this type is returned directly so
         * calls skip parceling, and any other binder gets a proxy.
         */
        public static AppIndexingService asInterface(IBinder binder) {
            AppIndexingService svc = null;
            if (binder == null) {
                return svc;
            }
            IInterface opInt = binder.queryLocalInterface("com.google.firebase.appindexing.internal.IAppIndexingService");
            if (opInt != null && opInt instanceof AppIndexingService) {
                svc = (AppIndexingService) opInt;
                return svc;
            } else {
                return new AppIndexingServiceProxy(binder);
            }
        }

        @Override
        public boolean onTransact(int transInt, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            switch (transInt) {
                case TRANSACTION_index: {
                    parcel.enforceInterface("com.google.firebase.appindexing.internal.IAppIndexingService");
                    // createTypedArray with Thing.CREATOR mirrors the proxy's writeTypedArray, so
                    // a null array sent by the proxy arrives as null.
                    index(IndexingCallback.IndexingCallbackStub.asInterface(parcel.readStrongBinder()), parcel.createTypedArray(Thing.CREATOR));
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_remove: {
                    parcel.enforceInterface("com.google.firebase.appindexing.internal.IAppIndexingService");
                    remove(IndexingCallback.IndexingCallbackStub.asInterface(parcel.readStrongBinder()), parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAll: {
                    parcel.enforceInterface("com.google.firebase.appindexing.internal.IAppIndexingService");
                    removeAll(IndexingCallback.IndexingCallbackStub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTags: {
                    parcel.enforceInterface("com.google.firebase.appindexing.internal.IAppIndexingService");
                    // The int read here is the presence flag the proxy writes: nonzero means an
                    // UpdateTagsRequest follows, and zero passes null to updateTags.
                    updateTags(IndexingCallback.IndexingCallbackStub.asInterface(parcel.readStrongBinder()), parcel.readInt() != 0 ? UpdateTagsRequest.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                }
                // Answers interface-descriptor queries with the same string the token checks use.
                case IBinder.INTERFACE_TRANSACTION: {
                    parcel2.writeString("com.google.firebase.appindexing.internal.IAppIndexingService");
                    return true;
                }

                default:
                    return super.onTransact(transInt, parcel, parcel2, flags);
            }

        }

        /**
         * Client side: each method marshals one call into a fresh parcel and sends it
         * synchronously through the remote binder.
         */
        public static class AppIndexingServiceProxy implements AppIndexingService {

            public IBinder remote;

            public AppIndexingServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void index(IndexingCallback callback, Thing[] args) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.firebase.appindexing.internal.IAppIndexingService");
                    // A null callback travels as a null binder, which the stub's asInterface turns
                    // back into null.
                    IBinder callBin = callback != null ? callback.asBinder() : null;
                    parcel.writeStrongBinder(callBin);
                    parcel.writeTypedArray(args, 0);
                    // Flags 0 makes this a two-way call that blocks until the remote onTransact
                    // has written the reply.
                    remote.transact(TRANSACTION_index, parcel, parcel2, 0);
                    // Rethrows an exception the remote side recorded in the reply; after a normal
                    // reply it just consumes the no-exception marker.
                    parcel2.readException();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void remove(IndexingCallback callback, String[] args) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.firebase.appindexing.internal.IAppIndexingService");
                    IBinder callBin = callback != null ? callback.asBinder() : null;
                    parcel.writeStrongBinder(callBin);
                    parcel.writeStringArray(args);
                    remote.transact(TRANSACTION_remove, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void removeAll(IndexingCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.firebase.appindexing.internal.IAppIndexingService");
                    IBinder callBin = callback != null ? callback.asBinder() : null;
                    parcel.writeStrongBinder(callBin);
                    remote.transact(TRANSACTION_removeAll, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void updateTags(IndexingCallback callback, UpdateTagsRequest args) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.firebase.appindexing.internal.IAppIndexingService");
                    IBinder callBin = callback != null ? callback.asBinder() : null;
                    parcel.writeStrongBinder(callBin);
                    // The presence flag lets a null request cross the boundary; the stub reads
                    // this int before deciding whether to unparcel a request.
                    if (args != null) {
                        parcel.writeInt(1);
                        args.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    remote.transact(TRANSACTION_updateTags, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }

    void index(IndexingCallback callback, Thing[] args) throws RemoteException;

    void remove(IndexingCallback callback, String[] args) throws RemoteException;

    void removeAll(IndexingCallback callback) throws RemoteException;

    void updateTags(IndexingCallback callback, UpdateTagsRequest args) throws RemoteException;
}
