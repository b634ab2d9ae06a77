/*
 * Defines a Binder interface for reading typed flag values by key, with a caller default and an
 * integer source, plus an init call that takes an IObjectWrapper. Stub receives transactions and
 * dispatches codes 1 to 5 to init and to the boolean, int, long and string getters. Proxy writes
 * the same arguments into a Parcel and sends the matching code. Both sides must agree on the
 * descriptor, the code for each call and the argument order (key, default, source), because
 * Parcels carry no field names.
 */
package app.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.IObjectWrapper;

public interface FlagProvider extends IInterface {
  boolean getBooleanFlagValue(String key, boolean defaultValue, int source) throws RemoteException;

  int getIntFlagValue(String key, int defaultValue, int source) throws RemoteException;

  long getLongFlagValue(String key, long defaultValue, int source) throws RemoteException;

  String getStringFlagValue(String key, String defaultValue, int source) throws RemoteException;

  void init(IObjectWrapper wrapper) throws RemoteException;

  abstract class Stub extends Binder implements FlagProvider {
    public Stub() {
      super();
      // Registers this object under the descriptor, so queryLocalInterface in the same process
      // returns it directly.
      this.attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    /**
     * Returns null for a null binder, the local object when the binder lives in this process, and
     * otherwise a Proxy that marshals each call.
     */
    public static FlagProvider asInterface(IBinder binder) {
      if(binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
      return localInterface == null || !(localInterface instanceof FlagProvider) ? new Proxy(binder) : ((FlagProvider)localInterface);
    }

    @Override  // android.os.IInterface
    public IBinder asBinder() {
      return this;
    }

    @Override  // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
        case 1: {
          // Each call case first checks the token that Proxy writes, so a Parcel for a different
          // interface fails before any argument is read.
          data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
          this.init(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
          // The status is written before any result, so Proxy's readException finds it first.
          reply.writeNoException();
          return true;
        }
        case 2: {
          data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
          // Arguments are read in the order Proxy wrote them, and the boolean default arrives as
          // an int where any non-zero value means true.
          boolean booleanValue = this.getBooleanFlagValue(data.readString(), data.readInt() != 0, data.readInt());
          reply.writeNoException();
          reply.writeInt(booleanValue ? 1 : 0);
          return true;
        }
        case 3: {
          data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
          int intValue = this.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(intValue);
          return true;
        }
        case 4: {
          data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
          long longValue = this.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
          reply.writeNoException();
          reply.writeLong(longValue);
          return true;
        }
        case 5: {
          data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
          String stringValue = this.getStringFlagValue(data.readString(), data.readString(), data.readInt());
          reply.writeNoException();
          reply.writeString(stringValue);
          return true;
        }
        // It only returns the descriptor, so it skips enforceInterface.
        case IBinder.INTERFACE_TRANSACTION: {
          reply.writeString("com.google.android.gms.flags.IFlagProvider");
          return true;
        }
        default: {
          // Unknown codes fall back to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    public static class Proxy implements FlagProvider {
      /**
       * Every call is sent through this binder, and asBinder also returns it.
       */
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override  // android.os.IInterface
      public IBinder asBinder() {
        return this.remote;
      }

      @Override  // com.google.android.gms.flags.IFlagProvider
      public boolean getBooleanFlagValue(String key, boolean defaultValue, int source) throws RemoteException {
        // Both Parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
          data.writeString(key);
          data.writeInt(defaultValue ? 1 : 0);
          data.writeInt(source);
          // Flags 0 makes a blocking call that waits for the reply.
          this.remote.transact(2, data, reply, 0);
          // Rethrows an exception reported by the remote side before the result is read.
          reply.readException();
          // The Stub writes 1 or 0, and any non-zero value is read as true.
          return reply.readInt() != 0;
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override  // com.google.android.gms.flags.IFlagProvider
      public int getIntFlagValue(String key, int defaultValue, int source) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
          data.writeString(key);
          // Code 3 must match the int case in onTransact, which reads key, default and source in
          // this order.
          data.writeInt(defaultValue);
          data.writeInt(source);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override  // com.google.android.gms.flags.IFlagProvider
      public long getLongFlagValue(String key, long defaultValue, int source) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
          data.writeString(key);
          // The long default is written with writeLong, so the Stub reads it with readLong before
          // the int source.
          data.writeLong(defaultValue);
          data.writeInt(source);
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override  // com.google.android.gms.flags.IFlagProvider
      public String getStringFlagValue(String key, String defaultValue, int source) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
          data.writeString(key);
          // writeString accepts null, so a null key or default reaches the remote getter as null.
          data.writeString(defaultValue);
          data.writeInt(source);
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override  // com.google.android.gms.flags.IFlagProvider
      public void init(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
          // A null wrapper is sent as a null binder, which the Stub passes to
          // IObjectWrapper.Stub.asInterface.
          data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
          this.remote.transact(1, data, reply, 0);
          // No result is read; this call only surfaces a remote failure.
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

}
