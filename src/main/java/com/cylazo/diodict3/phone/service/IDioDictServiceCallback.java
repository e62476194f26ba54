package com.cylazo.diodict3.phone.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the dictionary service calls when its dictionary scan has finished. The client
 * implements Stub and hands it over with IDioDictService.setScanFinishedCallback; the service
 * holds it through the Proxy. The call is one-way: the client's reply is not waited for.
 */
public interface IDioDictServiceCallback extends IInterface
{
	public void scanFinished() throws RemoteException;

	public static abstract class Stub extends Binder implements IDioDictServiceCallback
	{
	  private static final String DESCRIPTOR = "com.cylazo.diodict3.phone.service.IDioDictServiceCallback";
	  static final int TRANSACTION_scanFinished = 1;

	  public Stub()
	  {
	    attachInterface(this, DESCRIPTOR);
	  }

	  /**
	   * Null for a null binder; a binder of this process is used directly, any other is wrapped.
	   */
	  public static IDioDictServiceCallback asInterface(IBinder obj)
	  {
	    if (obj == null)
	      return null;
	    IInterface localIInterface = obj.queryLocalInterface(DESCRIPTOR);
	    if ((localIInterface != null) && (localIInterface instanceof IDioDictServiceCallback))
	      return (IDioDictServiceCallback)localIInterface;
	    return new Proxy(obj);
	  }

	  public IBinder asBinder()
	  {
	    return this;
	  }

	  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	  {
	    switch (code)
	    {
	    case INTERFACE_TRANSACTION:
	      reply.writeString(DESCRIPTOR);
	      return true;
	    case TRANSACTION_scanFinished:
	      data.enforceInterface(DESCRIPTOR);
	      scanFinished();
	      return true;
	    }
	    return super.onTransact(code, data, reply, flags);
	  }

	  static class Proxy implements IDioDictServiceCallback
	  {
	    private IBinder mRemote;

	    Proxy(IBinder remote)
	    {
	      this.mRemote = remote;
	    }

	    public IBinder asBinder()
	    {
	      return this.mRemote;
	    }

	    public void scanFinished() throws RemoteException
	    {
	      Parcel _data = Parcel.obtain();
	      try {
	        _data.writeInterfaceToken(DESCRIPTOR);
	        mRemote.transact(TRANSACTION_scanFinished, _data, null, IBinder.FLAG_ONEWAY);
	      } finally {
	        _data.recycle();
	      }
	    }
	  }
	}
}
