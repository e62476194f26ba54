/*
 * Defines a Binder remote interface to a dictionary service, plus the two halves that carry its
 * calls between processes. A client turns an IBinder into an IDioDictService with
 * Stub.asInterface. That returns the service object itself when it lives in the same process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel and sends them under a numeric transaction code. On the service side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the method a
 * subclass implements, then writes an exception header followed by the result. Nullable objects
 * travel behind an int flag (1 present, 0 null), and every Parcel a Proxy method obtains is
 * recycled in a finally block.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cylazo.diodict.core.engine.EntryId;

import java.util.List;

/**
 * Contract shared by the service implementation, which is a Stub subclass, and by Proxy. Any
 * method can throw RemoteException when the binder call itself fails, and a Proxy method also
 * rethrows an exception the service side wrote into the reply.
 */
public interface IDioDictService extends IInterface
{
	/**
	 * Either EntryId may be null. Both are sent behind a presence flag and rebuilt on the service
	 * side with EntryId.CREATOR, so EntryId must stay Parcelable with matching write and read
	 * code.
	 */
	public boolean isSameWord(int anDictId, String aszHeadWordForShow1, EntryId aEntryId1, String aszHeadWordForShow2, EntryId aEntryId2) throws RemoteException;

	public String reqApiVersion() throws RemoteException;
	
	public String reqApplicationActivityName(String pkgName) throws RemoteException;
	
	public String reqApplicationPackageName(String pkgName) throws RemoteException;
	
	/**
	 * Returned as a raw List: the service side sends it with Parcel.writeList and Proxy rebuilds
	 * it as an ArrayList, so every element must be of a type Parcel can write and read back.
	 */
	public List reqAvailableDBList(String id) throws RemoteException;
   
	public int reqChangeDicType(String id, int dicType) throws RemoteException;
    
	public int reqDBType(String id, String pkgName, String dbPath) throws RemoteException;
	
	public String reqFontPath(String id, int dicType) throws RemoteException;
	
	/**
	 * The result crosses as a CharSequence written by TextUtils, and Proxy reads it back with
	 * TextUtils.CHAR_SEQUENCE_CREATOR, so it need not be a plain String; a null result arrives as
	 * null.
	 */
	public CharSequence reqIntroduceDownloadMsg(String id, boolean onlyTitle) throws RemoteException;
   
	public int reqIsDBEnable(String id, int dbType) throws RemoteException;

	public int reqLastError() throws RemoteException;
	
	public int reqLaunchDictionary(String id, Bundle launchMode) throws RemoteException;

	/**
	 * pSearchInfo may be null; it is sent behind a presence flag, as in reqSearchWord and
	 * reqSpeech.
	 */
	public int reqMeanDialog(String szEntry, ExSearchInfo pSearchInfo) throws RemoteException;  
   
	public ExMeanResult reqMeaning(String id, ExMeanInfo pMeanInfo) throws RemoteException;
	
	public int reqOpenApiLevel(String id) throws RemoteException;

	public int reqProviderDataOperation(String id, int nOperation) throws RemoteException;
	
	/**
	 * Same list transport as reqAvailableDBList: writeList on the service side, readArrayList in
	 * Proxy.
	 */
	public List reqProviderItem(String id, int startIndex, int count) throws RemoteException;

	public int reqProviderItemOperation(String id, int nOperation, int nDataIndex, ExSearchInfo pSearchInfo) throws RemoteException;
   
	public ExSearchResult reqSearchWord(String id, ExSearchInfo pSearchInfo) throws RemoteException;

	/**
	 * nSpeechMode is marshalled after the optional ExSearchInfo, so both sides must keep that
	 * order.
	 */
	public int reqSpeech(String szEntry, ExSearchInfo pSearchInfo, int nSpeechMode) throws RemoteException;
   
	/**
	 * The callback crosses as its binder. A null callback is sent as a null binder, and
	 * Stub.asInterface turns that back into null on the service side.
	 */
	public void setScanFinishedCallback(IDioDictServiceCallback callback) throws RemoteException;

	/**
	 * Service-side base class: a subclass implements the interface methods, and the Binder
	 * framework delivers incoming calls to onTransact, which decodes them and calls those methods.
	 */
	public static abstract class Stub extends Binder implements IDioDictService
	{
	  /**
	   * Interface token that every Proxy call writes and every Stub case checks. The same string
	   * is also written out as a literal throughout the file, so a change must be made to every
	   * copy.
	   */
	  private static final String DESCRIPTOR = "com.cylazo.diodict3.phone.service.IDioDictService";
	  /**
	   * Transaction codes. Proxy sends these constants or the same literal numbers, and onTransact
	   * switches on literal case labels with the same values, so changing a value here without its
	   * case label sends that call to the wrong handler. The values are not in declaration order:
	   * reqDBType is 10, between reqAvailableDBList (9) and reqProviderItem (11).
	   */
	  static final int TRANSACTION_reqApiVersion = 1;
	  static final int TRANSACTION_reqOpenApiLevel = 2;
	  static final int TRANSACTION_reqChangeDicType = 3;
	  static final int TRANSACTION_reqDBType = 10;
	  static final int TRANSACTION_reqSearchWord = 4;
	  static final int TRANSACTION_reqMeaning = 5;
	  static final int TRANSACTION_reqIsDBEnable = 6;
	  static final int TRANSACTION_reqFontPath = 7;
	  static final int TRANSACTION_reqLastError = 8;
	  static final int TRANSACTION_reqAvailableDBList = 9;
	  static final int TRANSACTION_reqProviderItem = 11;
	  static final int TRANSACTION_reqApplicationPackageName = 12;
	  static final int TRANSACTION_reqApplicationActivityName = 13;
	  static final int TRANSACTION_reqLaunchDictionary = 14;
	  static final int TRANSACTION_reqIntroduceDownloadMsg = 15;
	  static final int TRANSACTION_setScanFinishedCallback = 16;
	  static final int TRANSACTION_isSameWord = 17;
	  static final int TRANSACTION_reqSpeech = 18;
	  static final int TRANSACTION_reqProviderItemOperation = 19;
	  static final int TRANSACTION_reqProviderDataOperation = 20;
	  static final int TRANSACTION_reqMeanDialog = 21;


	  /**
	   * Registers this object under the descriptor so that queryLocalInterface on this binder
	   * returns it directly to callers in the same process.
	   */
	  public Stub()
	  {
	    attachInterface(this, "com.cylazo.diodict3.phone.service.IDioDictService");
	  }

	  /**
	   * A null binder gives a null result rather than a Proxy, so callers must check for null
	   * before use.
	   */
	  public static IDioDictService asInterface(IBinder obj)
	  {
	    IDioDictService localIDioDictService;
	    if (obj == null)
	    {
	      localIDioDictService = null;
	    }
	    else
	    {
	      // Returns the object registered by the Stub constructor when the binder belongs to this
	      // process, and null when the binder is remote.
	      IInterface localIInterface = obj.queryLocalInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	      // A same-process service is used directly, with no Parcel copying. Any other binder is
	      // wrapped in a Proxy that marshals every call.
	      if ((localIInterface != null) && (localIInterface instanceof IDioDictService))
	        localIDioDictService = (IDioDictService)localIInterface;
	      else
	        localIDioDictService = new Proxy(obj);
	    }
	    return localIDioDictService;
	  }

	  /**
	   * On the service side the Stub is itself the Binder handed out to clients.
	   */
	  public IBinder asBinder()
	  {
	    return this;
	  }

	  /**
	   * Decodes one incoming call. Every case reads the arguments in exactly the order the
	   * matching Proxy method wrote them, then writes a no-exception header followed by the
	   * result. Returning true tells Binder the code was handled; codes not listed fall through to
	   * Binder's own handling.
	   */
	  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	  {
		  // Every handled case returns this value, which is never changed from true.
		  boolean isSelected = true;
	    switch (code)
	    {
	    // For this code the stub replies with the descriptor string alone, with no interface
	    // check, so a caller can learn which interface this binder serves.
	    case 1598968902:
	    	reply.writeString("com.cylazo.diodict3.phone.service.IDioDictService");
	    	return isSelected;
	    case 1:
	    	// Throws if the token at the front of the Parcel, written by Proxy with
	    	// writeInterfaceToken, is not this interface's descriptor. That check also moves the
	    	// read position past the token so the arguments can be read.
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	    	String reqApiVerison_ret = reqApiVersion();
	    	// The no-exception header must come before the result, because Proxy calls
	    	// readException before reading any value.
	    	reply.writeNoException();
	    	reply.writeString(reqApiVerison_ret);
	    	return isSelected;
	    case 2:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // id is read inline: one string, matching the single writeString in
	        // Proxy.reqOpenApiLevel.
	        int reqOpenApiLevel_ret = reqOpenApiLevel(data.readString());
	        reply.writeNoException();
	        reply.writeInt(reqOpenApiLevel_ret);
	        return isSelected;
	    case 3:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	    	String id = data.readString();
	        int dicType = data.readInt();
	        int reqChangeDicType_ret = reqChangeDicType(id, dicType);
	        reply.writeNoException();
	        reply.writeInt(reqChangeDicType_ret);
	        return isSelected;
	    case 4:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String searchId = data.readString();
	        // Presence flag for the optional ExSearchInfo. For example, Proxy writes 0 for a null
	        // pSearchInfo, so info stays null and nothing more is read; for 1 the object's fields
	        // follow immediately.
	        int searchInfoFlag = data.readInt();
	        ExSearchInfo info = null;
	        if (0 != searchInfoFlag) {
	        	info = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
	        }
	        ExSearchResult reqSearch_ret = reqSearchWord(searchId, info);
	        reply.writeNoException();
	        // The result uses the same flag scheme in the reply: 1 followed by the object, or 0
	        // alone, which Proxy.reqSearchWord turns back into null.
	        if ((reqSearch_ret!=null)) {
	            reply.writeInt(1);
	            // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value.
	            reqSearch_ret.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	        }
	        else {
	            reply.writeInt(0);
	        }
	        return isSelected;
	    case 5:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	    	java.lang.String query = data.readString();
	        ExMeanInfo info1 = null;
	        // Same presence-flag scheme for the optional ExMeanInfo.
	        if (0 != data.readInt()) {
	        	info1 =  (ExMeanInfo)ExMeanInfo.CREATOR.createFromParcel(data);
	        }
	        ExMeanResult reqMeaning_ret = reqMeaning(query, info1);
	        reply.writeNoException();
	        // A null meaning result is sent as a lone 0, which Proxy.reqMeaning turns back into
	        // null.
	        if ((reqMeaning_ret!=null)) {
	            reply.writeInt(1);
	            reqMeaning_ret.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	        }
	        else {
	            reply.writeInt(0);
	        }
	        return isSelected;
	    case 6:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // Java evaluates arguments left to right, so the string is read before the int,
	        // matching the order Proxy.reqIsDBEnable writes them.
	        int reqisdb_ret = reqIsDBEnable(data.readString(), data.readInt());
	        reply.writeNoException();
	        reply.writeInt(reqisdb_ret);
	        return isSelected;
	    case 7:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // Reads the id, then the int, in the order Proxy.reqFontPath writes them; a null path
	        // crosses as a null string.
	        String reqFontPath_ret = reqFontPath(data.readString(), data.readInt());
	        reply.writeNoException();
	        reply.writeString(reqFontPath_ret);
	        return isSelected;
	    case 8:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        int reqLastError_ret = reqLastError();
	        reply.writeNoException();
	        reply.writeInt(reqLastError_ret);
	        return isSelected;
	    case 9:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        List reqAvailList_ret = reqAvailableDBList(data.readString());
	        reply.writeNoException();
	        // writeList records each element with its type, so Proxy can rebuild the list with
	        // readArrayList.
	        reply.writeList(reqAvailList_ret);
	        return isSelected;
	    case 10:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // The three strings are read left to right as id, pkgName, dbPath, the order
	        // Proxy.reqDBType writes them.
	        int reqType_ret = reqDBType(data.readString(), data.readString(), data.readString());
	        reply.writeNoException();
	        reply.writeInt(reqType_ret);
	        return isSelected;
	    case 11:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // The two ints are read in the order Proxy.reqProviderItem writes them, first then
	        // second.
	        List provider_ret = reqProviderItem(data.readString(), data.readInt(), data.readInt());
	        reply.writeNoException();
	        reply.writeList(provider_ret);
	        return isSelected;
	    case 12:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String reqPkgName_ret = reqApplicationPackageName(data.readString());
	        reply.writeNoException();
	        reply.writeString(reqPkgName_ret);
	        return isSelected;
	    case 13:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String reqActName_ret = reqApplicationActivityName(data.readString());
	        reply.writeNoException();
	        reply.writeString(reqActName_ret);
	        return isSelected;
	    case 14:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String launchId = data.readString();
	        int bundleFlag=data.readInt();
	        Bundle bundle = null;

	        // The optional Bundle follows the same presence flag; a null launchMode reaches the
	        // implementation as null.
	        if (0!=bundleFlag) {
	        	bundle = Bundle.CREATOR.createFromParcel(data);
	        }

	        int ReqLaunchDictionary_ret = reqLaunchDictionary(launchId, bundle);
	        reply.writeNoException();
	        reply.writeInt(ReqLaunchDictionary_ret);
	        return isSelected;
	    case 15:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // Any nonzero int becomes true; Proxy writes 1 for true and 0 for false.
	        CharSequence DownloadMsg_ret = reqIntroduceDownloadMsg(data.readString(), 0 != data.readInt());
	        reply.writeNoException();
	        // A null message is sent as a lone 0; otherwise 1 followed by the CharSequence, which
	        // Proxy reads back with TextUtils.CHAR_SEQUENCE_CREATOR.
	        if (DownloadMsg_ret!=null) {
	            reply.writeInt(1);
	            TextUtils.writeToParcel(DownloadMsg_ret, reply, 1);
	        }
	        else {
	            reply.writeInt(0);
	        }
	        return isSelected;
	    case 16:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // The binder from the caller is wrapped into a callback interface, so calls on it go
	        // back to the caller's process, or go straight to the object when it is local.
	        setScanFinishedCallback(IDioDictServiceCallback.Stub.asInterface(data.readStrongBinder()));
	        reply.writeNoException();
	        return isSelected;
	    case 17:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // Relies on left-to-right argument evaluation. The reads are: int dictionary id, first
	        // headword, flag and optional first EntryId, second headword, flag and optional second
	        // EntryId. That is exactly the order Proxy.isSameWord writes them. Reading into local
	        // variables first would have to keep this order.
	        boolean bIsSame = isSameWord(data.readInt(), data.readString(),
	                (0 != data.readInt()) ? (EntryId) EntryId.CREATOR
	                        .createFromParcel(data) : null, data.readString(),
	                (0 != data.readInt()) ? (EntryId) EntryId.CREATOR
	                        .createFromParcel(data) : null);
	        reply.writeNoException();
	        // The boolean crosses as 1 or 0; Proxy treats any nonzero value as true.
	        reply.writeInt(bIsSame ? 1 : 0);
	        return isSelected;
	    case 18:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String speechEntry = data.readString();
	        ExSearchInfo pInfo = null;
	        if (0 != data.readInt()) {
	            pInfo = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
	        }
	        // The speech mode int is read only after the optional ExSearchInfo, because
	        // Proxy.reqSpeech writes it after that object.
	        int reqSpeech_ret = reqSpeech(speechEntry, pInfo, data.readInt());
	        reply.writeNoException();
	        reply.writeInt(reqSpeech_ret);
	        return isSelected;
	    case 19:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        // Order on the wire: id, operation, data index, then the optional ExSearchInfo behind
	        // its flag.
	        String providerId = data.readString();
	        int nOperation = data.readInt();
	        int nDataIndex = data.readInt();
	        ExSearchInfo info2 = null;
	        if (0 != data.readInt()) {
	        	info2 = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
	        }
	        int providerOp_ret = reqProviderItemOperation(providerId, nOperation, nDataIndex, info2);
	        reply.writeNoException();
	        reply.writeInt(providerOp_ret);
	        return isSelected;
	    case 20:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	    	java.lang.String s_id = data.readString();
	        int opType =data.readInt();
	        // Reads the id, then the operation int, and returns the implementation's int
	        // unchanged.
	        int ret = reqProviderDataOperation(s_id, opType);
	        reply.writeNoException();
	        reply.writeInt(ret);
	        return isSelected;
	    case 21:
	    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
	        String szEntry = data.readString();
	        ExSearchInfo info3 = null;
	        // Despite its name, this holds the presence flag for ExSearchInfo, not a result.
	        int reqDialog_ret = data.readInt();
	        if (0 != reqDialog_ret) {
	        	info3 = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
	        }
	        int dialog_ret = reqMeanDialog(szEntry, info3);
	        reply.writeNoException();
	        reply.writeInt(dialog_ret);
	        return isSelected;       
	    }

	    // Unknown codes go to Binder's default handling.
	    return super.onTransact(code, data, reply, flags);
	  }


	  /**
	   * Client-side half of the Binder link. Each method packs its arguments into a Parcel in a fixed
	   * order, sends them under one transaction code and unpacks the reply. The write order, the codes
	   * and the null flags must match the readers in Stub exactly, or the service reads
	   * shifted fields.
	   */
	  static class Proxy
	    implements IDioDictService
	  {
	    /**
	     * Binder of the remote service; every call is sent through it, and asBinder returns it
	     * unchanged.
	     */
	    private IBinder mRemote;

	    Proxy(IBinder remote)
	    {
	      this.mRemote = remote;
	    }

	    public IBinder asBinder()
	    {
	      return this.mRemote;
	    }

	    public String getInterfaceDescriptor()
	    {
	      return "com.cylazo.diodict3.phone.service.IDioDictService";
	    }

	    @Override
	     public int reqOpenApiLevel(String id) throws RemoteException
	     {
	      // Each call obtains its own request and reply Parcels from the pool, so concurrent calls
	      // on one Proxy do not share buffers.
	      Parcel _data = Parcel.obtain();
	      Parcel _reply = Parcel.obtain();
	      try {
	  	    _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	  	    _data.writeString(id);
	  	    // Flags 0 makes this a blocking two-way call, so the reply is filled in before
	  	    // transact returns. The literal 2 must match TRANSACTION_reqOpenApiLevel and the case
	  	    // 2 label in onTransact.
	  	    mRemote.transact(2, _data, _reply, 0);
	  	    // Rethrows any exception the service wrote into the reply, before the result int is
	  	    // read.
	  	    _reply.readException();
	  	    int _result = _reply.readInt();
	  	    return _result;
	      } finally {
	      	// The finally block runs after the return value has been read, so recycling both
	      	// Parcels cannot lose the result.
	      	_reply.recycle();
	      	_data.recycle();
	      }
	    }

	    @Override
	    public int reqChangeDicType(java.lang.String id, int dicType) throws RemoteException
	    {
	  	  android.os.Parcel _data = android.os.Parcel.obtain();
	        android.os.Parcel _reply = android.os.Parcel.obtain();
	        // Declared outside try so the value read in the try survives the finally block that
	        // recycles the Parcels.
	        int _result;
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            _data.writeString(id);
	            _data.writeInt(dicType);
	            mRemote.transact(Stub.TRANSACTION_reqChangeDicType, _data, _reply, 0);
	            _reply.readException();
	            _result = _reply.readInt();
	        }
	        finally {
	            _reply.recycle();
	            _data.recycle();
	        }
	        return _result;
	    }

	    /**
	     * Writes id, pkgName, dbPath in that order, which onTransact case 10 reads back left to
	     * right.
	     */
	    public int reqDBType(String id, String pkgName, String dbPath) throws RemoteException
	    {
	        Parcel _data = Parcel.obtain();
	        Parcel _reply = Parcel.obtain();
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            _data.writeString(id);
	            _data.writeString(pkgName);
	            _data.writeString(dbPath);
	            mRemote.transact(Stub.TRANSACTION_reqDBType, _data, _reply, 0);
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

	            // Presence flag before each optional EntryId; the flag and object sit between the
	            // headword strings exactly where onTransact case 17 reads them.
	            if (aEntryId1 != null) {
	                _data.writeInt(1);
	                aEntryId1.writeToParcel(_data, 0);
	            } else {
	                _data.writeInt(0);
	            }
	            _data.writeString(aszHeadWordForShow2);
	            if (aEntryId2 != null) {
	                _data.writeInt(1);
	                aEntryId2.writeToParcel(_data, 0);
	            } else {
	                _data.writeInt(0);
	            }
	            mRemote.transact(Stub.TRANSACTION_isSameWord, _data, _reply, 0);
	            _reply.readException();
	            // Any nonzero reply int is taken as true; the service writes 1 or 0.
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
	  	    // Sends no arguments after the token; the literal 1 must match case 1 in onTransact
	  	    // and TRANSACTION_reqApiVersion.
	  	    mRemote.transact(1, _data, _reply, 0);
	  	    _reply.readException();
	  	    String _result = _reply.readString();
	  	    return _result;
	      } finally {
	      	_reply.recycle();
	      	_data.recycle();
	      }
	    }

	    /**
	     * The int is written after the id string, the order onTransact case 6 reads them.
	     */
	    public int reqIsDBEnable(String id, int dbIndex) throws RemoteException
	    {
	        Parcel _data = Parcel.obtain();
	        Parcel _reply = Parcel.obtain();
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            _data.writeString(id);
	            _data.writeInt(dbIndex);
	            mRemote.transact(Stub.TRANSACTION_reqIsDBEnable, _data, _reply, 0);
	            _reply.readException();
	            int _result = _reply.readInt();
	            return _result;
	        } finally {
	            _reply.recycle();
	            _data.recycle();
	        }
	    }

	    /**
	     * Takes no arguments: only the token is sent, and the reply holds the exception header and
	     * one int.
	     */
	    public int reqLastError() throws RemoteException
	    {
	        Parcel _data = Parcel.obtain();
	        Parcel _reply = Parcel.obtain();
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            mRemote.transact(Stub.TRANSACTION_reqLastError, _data, _reply, 0);
	            _reply.readException();
	            int _result = _reply.readInt();
	            return _result;
	        } finally {
	            _reply.recycle();
	            _data.recycle();
	        }
	    }

	    /**
	     * Writes the id, then the int; onTransact case 7 reads them in the same order and replies
	     * with one string.
	     */
	    public String reqFontPath(String id, int dbIndex) throws RemoteException
	    {
	        Parcel _data = Parcel.obtain();
	        Parcel _reply = Parcel.obtain();
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            _data.writeString(id);
	            _data.writeInt(dbIndex);
	            mRemote.transact(Stub.TRANSACTION_reqFontPath, _data, _reply, 0);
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
	            mRemote.transact(Stub.TRANSACTION_reqAvailableDBList, _data, _reply, 0);
	            _reply.readException();
	            // The class loader of Proxy's own class is used to create any Parcelable or
	            // Serializable list elements, so their classes must be visible to it.
	            List _result = _reply.readArrayList(getClass().getClassLoader());
	            return _result;
	        } finally {
	            _reply.recycle();
	            _data.recycle();
	        }
	    }

	     /**
	      * Writes the two ints in argument order; onTransact case 11 passes them to
	      * reqProviderItem as startIndex and count.
	      */
	     public List reqProviderItem(String id, int pageNum, int row) throws RemoteException
	     {
	        Parcel _data = Parcel.obtain();
	        Parcel _reply = Parcel.obtain();
	        try {
	            _data.writeInterfaceToken("com.cylazo.diodict3.phone.service.IDioDictService");
	            _data.writeString(id);
	            _data.writeInt(pageNum);
	            _data.writeInt(row);
	            mRemote.transact(Stub.TRANSACTION_reqProviderItem, _data, _reply, 0);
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
	  			mRemote.transact(Stub.TRANSACTION_reqApplicationPackageName, _data, _reply, 0);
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
	              mRemote.transact(Stub.TRANSACTION_reqApplicationActivityName, _data, _reply, 0);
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
	              // A null Bundle is sent as a lone 0, and onTransact case 14 passes null to the
	              // implementation.
	              if (launchMode!=null) {
	                  _data.writeInt(1);
	                  launchMode.writeToParcel(_data, 0);
	              }
	              else {
	                  _data.writeInt(0);
	              }
	              mRemote.transact(Stub.TRANSACTION_reqLaunchDictionary, _data, _reply, 0);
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
	          	// The boolean crosses as 1 or 0 because Parcel is written here with an int.
	          	_data.writeInt((onlyTitle)? 1 :0);
	          	mRemote.transact(Stub.TRANSACTION_reqIntroduceDownloadMsg, _data, _reply, 0);
	              _reply.readException();
	              CharSequence _result;
	              // A zero flag means the service returned null, and no CharSequence data follows.
	              if (0!=_reply.readInt()) {
	                  _result = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(_reply);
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
	          // A null callback is written as a null binder rather than skipped, so the service
	          // side always reads exactly one binder.
	          _data.writeStrongBinder((callback!=null?callback.asBinder():null));
	          mRemote.transact(Stub.TRANSACTION_setScanFinishedCallback, _data, _reply, 0);
	          // The reply carries only the exception header; there is no result to read.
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
	            // The optional ExSearchInfo follows the entry string behind its presence flag,
	            // matching onTransact case 21.
	            if ((pSearchInfo!=null)) {
	                _data.writeInt(1);
	                pSearchInfo.writeToParcel(_data, 0);
	            }
	            else {
	                _data.writeInt(0);
	            }        
	          mRemote.transact(Stub.TRANSACTION_reqMeanDialog, _data, _reply, 0);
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
	              // Written last, after the optional ExSearchInfo, because onTransact case 18
	              // reads it only after that object.
	              _data.writeInt(nSpeechMode);
	              mRemote.transact(Stub.TRANSACTION_reqSpeech, _data, _reply, 0);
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
	              _data.writeInt(nOperationType);
	              _data.writeInt(nDataPosition);
	              // The optional ExSearchInfo comes after both ints, the order onTransact case 19
	              // reads them.
	              if ((searchInfo!=null)) {
	                  _data.writeInt(1);
	                  searchInfo.writeToParcel(_data, 0);
	              }
	              else {
	                  _data.writeInt(0);
	              }
	              mRemote.transact(Stub.TRANSACTION_reqProviderItemOperation, _data, _reply, 0);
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
	              // Writes the id, then the operation int; onTransact case 20 reads them in that
	              // order.
	              _data.writeInt(nOperationType);
	              mRemote.transact(Stub.TRANSACTION_reqProviderDataOperation, _data, _reply, 0);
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
	              mRemote.transact(Stub.TRANSACTION_reqMeaning, _data, _reply, 0);
	              _reply.readException();
	              // A zero flag means the service returned null for this meaning request, and no
	              // ExMeanResult data follows.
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
	              mRemote.transact(Stub.TRANSACTION_reqSearchWord, _data, _reply, 0);
	              _reply.readException();
	              // The result is decoded only when the flag is nonzero; ExSearchResult.CREATOR
	              // must read fields in the same order the service-side writeToParcel wrote them.
	              if ((0!=_reply.readInt())) {
	                  _result = ExSearchResult.CREATOR.createFromParcel(_reply);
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
	}
}
