package com.solmetro.gt.MDMProvider;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the MDM Provider service.
 */
public interface MDMProviderService extends IInterface
{
    Bundle getStatus(byte[] nonce) throws RemoteException;
    void reportEnrollmentKey(String GDPpNr, String installID, String appID) throws RemoteException;
}
