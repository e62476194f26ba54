package com.cylazo.diodict3.phone.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cylazo.diodict.core.engine.EntryId;

import java.util.List;

/**
 * Client-side half of the Binder link. Each method packs its arguments into a Parcel in a fixed
 * order, sends them under one transaction code and unpacks the reply. The write order, the codes
 * and the null flags must match the readers in IDioDictService$Stub exactly, or the service reads
 * shifted fields.
 */
class IDioDictService$Stub$Proxy
  implements IDioDictService
{
  private IBinder mRemote;

  IDioDictService$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  /**
   * This is the same string that is written as the interface token and that the stub enforces.
   * Changing it on one side only makes every call fail that check.
   */
  public String getInterfaceDescriptor()
  {
    return "com.cylazo.diodict3.phone.service.IDioDictService";
  }

  @Override
   public int reqOpenApiLevel(String id) throws RemoteException
   {
    // Every method follows this pattern. readException comes first because the stub writes its
    // status before the result, and it rethrows a remote failure here. Both parcels are recycled
    // in finally, after the result has already been read out.
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
	    _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	    _data.writeString(id);
	    // The literal 2 equals TRANSACTION_reqOpenApiLevel and must follow it if the constants are
	    // renumbered.
	    mRemote.transact(2, _data, _reply, 0);
	    _reply.readException();
	    int _result = _reply.readInt();
	    return _result;
    } finally {
    	_reply.recycle();
    	_data.recycle();
    }
  }
  
  @Override
  public int reqChangeDicType(java.lang.String id, int dicType) throws RemoteException
  {
	  android.os.Parcel _data = android.os.Parcel.obtain();
      android.os.Parcel _reply = android.os.Parcel.obtain();
      int _result;
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          // The stub reads the string and then the int, in this same order.
          _data.writeInt(dicType);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqChangeDicType, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
      }
      finally {
          _reply.recycle();
          _data.recycle();
      }
      return _result;
  }

  public int reqDBType(String id, String pkgName, String dbPath) throws RemoteException
  {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          _data.writeString(pkgName);
          _data.writeString(dbPath);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqDBType, _data, _reply, 0);
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }

  public boolean isSameWord(int anDictId, String aszHeadWordForShow1,
      EntryId aEntryId1, String aszHeadWordForShow2, EntryId aEntryId2)
      throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeInt(anDictId);
          _data.writeString(aszHeadWordForShow1);

          // A nullable Parcelable travels as a 1/0 presence int. Its contents follow only when the
          // flag is 1, and the stub reads the flag before calling EntryId.CREATOR.
          if (aEntryId1 != null) {
              _data.writeInt(1);
              aEntryId1.writeToParcel(_data, 0);
          } else {
              _data.writeInt(0);
          }
          // The second headword sits between the two EntryId blocks, and the stub reads it in that
          // position.
          _data.writeString(aszHeadWordForShow2);
          if (aEntryId2 != null) {
              _data.writeInt(1);
              aEntryId2.writeToParcel(_data, 0);
          } else {
              _data.writeInt(0);
          }
          mRemote.transact(IDioDictService$Stub.TRANSACTION_isSameWord, _data, _reply, 0);
          _reply.readException();
          // The stub answers 1 or 0, and any nonzero value counts as true.
          boolean _result = 0 != _reply.readInt();
          return _result;
          
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }
  
  @Override
  public String reqApiVersion() throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
	    _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	    // The literal 1 equals TRANSACTION_reqApiVersion.
	    mRemote.transact(1, _data, _reply, 0);
	    _reply.readException();
	    String _result = _reply.readString();
	    return _result;
    } finally {
    	_reply.recycle();
    	_data.recycle();
    }
  }

  public int reqIsDBEnable(String id, int dbIndex) throws RemoteException
  {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          _data.writeInt(dbIndex);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqIsDBEnable, _data, _reply, 0);
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }

  public int reqLastError() throws RemoteException
  {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqLastError, _data, _reply, 0);
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }

  public String reqFontPath(String id, int dbIndex) throws RemoteException
  {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          _data.writeInt(dbIndex);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqFontPath, _data, _reply, 0);
          _reply.readException();
          String _result = _reply.readString();
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }

  public List reqAvailableDBList(String id) throws RemoteException
  {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqAvailableDBList, _data, _reply, 0);
          _reply.readException();
          // Element classes are resolved with this class's own loader while unpacking, so any
          // custom element type must be loadable from it.
          List _result = _reply.readArrayList(getClass().getClassLoader());
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
  }

   public List reqProviderItem(String id, int pageNum, int row) throws RemoteException
   {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(id);
          // Sent in this order and read back by the stub as the second and third arguments of
          // reqProviderItem. The interface names them startIndex and count.
          _data.writeInt(pageNum);
          _data.writeInt(row);
          mRemote.transact(IDioDictService$Stub.TRANSACTION_reqProviderItem, _data, _reply, 0);
          _reply.readException();
          List _result = _reply.readArrayList(getClass().getClassLoader());
          return _result;
      } finally {
          _reply.recycle();
          _data.recycle();
      }
   }

   @Override
	public String reqApplicationPackageName(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try 
		{
			_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
			_data.writeString(pkgName);
			mRemote.transact(IDioDictService$Stub.TRANSACTION_reqApplicationPackageName, _data, _reply, 0);
			_reply.readException();
			String _result = _reply.readString();
			return _result;
		} finally 
		{
			_reply.recycle();
			_data.recycle();
		}
	}
	
    @Override
	public String reqApplicationActivityName(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(pkgName);
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqApplicationActivityName, _data, _reply, 0);
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
        	_reply.recycle();
            _data.recycle();
        }
	}
    

   	@Override
	public int reqLaunchDictionary(String id, Bundle launchMode) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(id);
            // A null Bundle becomes a 0 flag with no payload, and the stub then passes null to
            // reqLaunchDictionary.
            if (launchMode!=null) {
                _data.writeInt(1);
                launchMode.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqLaunchDictionary, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
        	_reply.recycle();
            _data.recycle();
        }
	}

   	@Override
	public CharSequence reqIntroduceDownloadMsg(String id, boolean onlyTitle) throws RemoteException
	{
   		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
        	_data.writeString(id);
        	// The boolean travels as an int, and the stub treats any nonzero value as true.
        	_data.writeInt((onlyTitle)? 1 :0);
        	mRemote.transact(IDioDictService$Stub.TRANSACTION_reqIntroduceDownloadMsg, _data, _reply, 0);
            _reply.readException();
            CharSequence _result;
            // The service writes a 0 flag for a null CharSequence, so null comes back as null.
            // Otherwise TextUtils rebuilds the text from the reply.
            if (0!=_reply.readInt()) {
                _result = (CharSequence)(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(_reply));
            }
            else {
                _result = null;
            }
            return _result;
        } finally {
        	_reply.recycle();
            _data.recycle();
        }
	}

    public void setScanFinishedCallback(IDioDictServiceCallback callback) throws RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
        // A null callback sends a null binder rather than failing here. A non-null one sends its
        // binder so the service can call back into this process.
        _data.writeStrongBinder((callback!=null?callback.asBinder():null));
        mRemote.transact(IDioDictService$Stub.TRANSACTION_setScanFinishedCallback, _data, _reply, 0);
        _reply.readException();
      }
      finally {
        _reply.recycle();
        _data.recycle();
      }
    }    

    public int reqMeanDialog(java.lang.String szEntry, ExSearchInfo pSearchInfo) throws RemoteException
    {
      android.os.Parcel _data = android.os.Parcel.obtain();
      android.os.Parcel _reply = android.os.Parcel.obtain();
      int _result;
      try {
          _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
          _data.writeString(szEntry);
          if ((pSearchInfo!=null)) {
              _data.writeInt(1);
              pSearchInfo.writeToParcel(_data, 0);
          }
          else {
              _data.writeInt(0);
          }        
        mRemote.transact(IDioDictService$Stub.TRANSACTION_reqMeanDialog, _data, _reply, 0);
        _reply.readException();
        _result = _reply.readInt();
      }
      finally {
        _reply.recycle();
        _data.recycle();
      }
      return _result;
    }
    
    @Override
   	public int reqSpeech(String szEntry, ExSearchInfo pSearchInfo, int nSpeechMode) throws RemoteException
   	{
   		Parcel _data = Parcel.obtain();
   		Parcel _reply = Parcel.obtain();
        int _result;
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(szEntry);
            if ((pSearchInfo!=null)) {
                _data.writeInt(1);
                pSearchInfo.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            // This must be written after the optional search info, because the stub reads the
            // speech mode only once the ExSearchInfo payload has been consumed.
            _data.writeInt(nSpeechMode);
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqSpeech, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } 
        finally 
        {
        	_reply.recycle();
            _data.recycle();
        }
   		return _result;
   	}

       public int reqProviderItemOperation(String id, int nOperationType, int nDataPosition, ExSearchInfo searchInfo) throws RemoteException
   	{
   		Parcel _data = Parcel.obtain();
   		Parcel _reply = Parcel.obtain();
        int _result;
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(id);
            // Operation type, then position, then the optional search info; the stub reads them in
            // this same order.
            _data.writeInt(nOperationType);
            _data.writeInt(nDataPosition);
            if ((searchInfo!=null)) {
                _data.writeInt(1);
                searchInfo.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqProviderItemOperation, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } 
        finally 
        {
        	_reply.recycle();
            _data.recycle();
        }
   		return _result;
   	}
    @Override
   	public int reqProviderDataOperation(String id, int nOperationType) throws RemoteException
   	{   		
   		Parcel _data = Parcel.obtain();
   		Parcel _reply = Parcel.obtain();
        int _result;
        try 
        {
        	_data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(id);
            _data.writeInt(nOperationType);
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqProviderDataOperation, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } 
        finally 
        {
        	_reply.recycle();
            _data.recycle();
        }
   		return _result;
   	}
       
    public ExMeanResult reqMeaning(java.lang.String id, ExMeanInfo pMeanInfo) throws RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ExMeanResult _result;
        try {
            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(id);
            if ((pMeanInfo!=null)) {
                _data.writeInt(1);
                pMeanInfo.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqMeaning, _data, _reply, 0);
            _reply.readException();
            // A 0 flag means the service returned null. In that case null is returned here without
            // touching the creator.
            if ((0!=_reply.readInt())) {
                _result = (com.cylazo.diodict3.phone.service.ExMeanResult)ExMeanResult.CREATOR.createFromParcel(_reply);
            }
            else {
                _result = null;
            }
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }


    public ExSearchResult reqSearchWord(java.lang.String id, ExSearchInfo pSearchInfo) throws RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ExSearchResult _result;
        try {
            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
            _data.writeString(id);
            if ((pSearchInfo!=null)) {
                _data.writeInt(1);
                pSearchInfo.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(IDioDictService$Stub.TRANSACTION_reqSearchWord, _data, _reply, 0);
            _reply.readException();
            // This uses the same presence-flag rule as reqMeaning: 0 yields null and 1 is followed
            // by an ExSearchResult.
            if ((0!=_reply.readInt())) {
                _result = (com.cylazo.diodict3.phone.service.ExSearchResult)ExSearchResult.CREATOR.createFromParcel(_reply);
            }
            else {
                _result = null;
            }
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
   
}
