package com.solmetro.gt.MDMProvider;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class Proxy implements MDMProviderService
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

            remote.transact(1, data, reply, 0);

            reply.readException();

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
