/*
 * Defines the binder contract for the MDM provider and both of its ends. Stub unmarshals incoming
 * transactions and dispatches them to getStatus or reportEnrollmentKey, and Proxy marshals the
 * same calls across processes. The two sides must agree on the descriptor string, the transaction
 * codes (1 for getStatus, 2 for reportEnrollmentKey), the argument order and the reply layout.
 */
package com.solmetro.gt.MDMProvider;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the MDM Provider service.
 */
public interface MDMProviderService extends IInterface
{
    Bundle getStatus(byte[] nonce) throws RemoteException;
    void reportEnrollmentKey(String GDPpNr, String installID, String appID) throws RemoteException;

    public static abstract class Stub extends Binder implements MDMProviderService
    {
        /**
         * Attaching the descriptor lets queryLocalInterface find this object when a client is in
         * the same process.
         */
        public Stub() { attachInterface(this, "com.solmetro.gt.MDMProvider.MDMProviderService"); }

        static public MDMProviderService asInterface(IBinder obj)
        {
            if (obj == null) { return null; }

            // In the same process this returns the Stub itself, so calls skip parcelling;
            // otherwise a Proxy wraps the remote binder.
            IInterface iface = obj.queryLocalInterface("com.solmetro.gt.MDMProvider.MDMProviderService");

            if (iface != null && iface instanceof MDMProviderService)
            {
                return (MDMProviderService) iface;
            }

            return new Proxy(obj);
        }

        public IBinder asBinder() { return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch(code)
            {
                case 1:
                {
                    // enforceInterface checks the token that Proxy writes with writeInterfaceToken
                    // and rejects a transaction that carries a different descriptor.
                    data.enforceInterface("com.solmetro.gt.MDMProvider.MDMProviderService");

                    byte[] nonce = data.createByteArray();

                    Bundle status = getStatus(nonce);

                    // The reply starts with a no-exception header, which Proxy consumes with
                    // readException before reading the presence flag.
                    reply.writeNoException();

                    // The int flag tells the reader whether a Bundle follows: 1 means a Bundle was
                    // written and 0 means null. Proxy mirrors this with readInt.
                    if (status != null)
                    {
                        reply.writeInt(1);
                        status.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else
                    {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case 2:
                {
                    data.enforceInterface("com.solmetro.gt.MDMProvider.MDMProviderService");

                    // The three strings are read in the order Proxy writes them: the first passed
                    // argument, then installID, then appID. A reordering on either side would swap
                    // the values.
                    reportEnrollmentKey(data.readString(), data.readString(), data.readString());

                    reply.writeNoException();

                    return true;
                }
                // Answers the framework's descriptor query with the same string used by
                // attachInterface.
                case IBinder.INTERFACE_TRANSACTION:
                {
                    reply.writeString("com.solmetro.gt.MDMProvider.MDMProviderService");

                    return true;
                }
                default:
                {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final class Proxy implements MDMProviderService
        {
            private IBinder remote;

            Proxy(IBinder remote) { this.remote = remote; }

            public final IBinder asBinder() { return this.remote; }

            @Override
            public final Bundle getStatus(byte[] nonce) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle status;

                try
                {
                    data.writeInterfaceToken("com.solmetro.gt.MDMProvider.MDMProviderService");

                    data.writeByteArray(nonce);

                    // Flags 0 makes a blocking call that waits for the Stub's reply.
                    remote.transact(1, data, reply, 0);

                    reply.readException();

                    // Reads the presence flag that Stub writes after the no-exception header, and
                    // builds the Bundle only when the flag is non-zero.
                    if (0 != reply.readInt())
                    {
                        status = Bundle.CREATOR.createFromParcel(reply);
                    }
                    else
                    {
                        status = null;
                    }
                }
                finally
                {
                    // Both parcels come from the shared pool and are returned in finally, so they
                    // are released even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return status;
            }

            @Override
            public final void reportEnrollmentKey(String GDPpNr, String installID, String appID) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.solmetro.gt.MDMProvider.MDMProviderService");

                    data.writeString(GDPpNr);
                    data.writeString(installID);
                    data.writeString(appID);

                    // Code 2 selects the reportEnrollmentKey branch in onTransact. The reply still
                    // carries an exception header, which readException then checks.
                    remote.transact(2, data, reply, 0);

                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
