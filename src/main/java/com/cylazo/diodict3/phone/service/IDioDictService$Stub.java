package com.cylazo.diodict3.phone.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cylazo.diodict.core.engine.EntryId;

import java.util.List;

/**
 * Service-side half of the link. A concrete service extends this class and implements the methods,
 * and onTransact unpacks each incoming Parcel and calls them. The TRANSACTION codes are the wire
 * protocol shared with the proxy. A value must not be reused or changed on one side only. They are
 * not listed in numeric order: reqDBType is 10.
 */
public abstract class IDioDictService$Stub extends Binder implements IDioDictService
{
  private static final String DESCRIPTOR = "com.cylazo.diodict3.phone.service.IDioDictService";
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

   
  public IDioDictService$Stub()
  {
    // Registers this object under the descriptor so that asInterface in the same process finds it
    // through queryLocalInterface.
    attachInterface(this, "com.cylazo.diodict3.phone.service.IDioDictService");
  }

  /**
   * Returns null for a null binder. A binder living in this process is used directly, so calls
   * skip parcelling. Any other binder is wrapped in a proxy.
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
      IInterface localIInterface = obj.queryLocalInterface("com.cylazo.diodict3.phone.service.IDioDictService");
      if ((localIInterface != null) && (localIInterface instanceof IDioDictService))
        localIDioDictService = (IDioDictService)localIInterface;
      else
        localIDioDictService = new IDioDictService$Stub$Proxy(obj);
    }
    return localIDioDictService;
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
	  // Every handled code returns true, and only unknown codes reach the superclass.
	  boolean isSelected = true;
    switch (code)
    {
    // This value is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor and, unlike
    // the other codes, without enforceInterface.
    case 1598968902:
    	reply.writeString("com.cylazo.diodict3.phone.service.IDioDictService");
    	return isSelected;
    case 1:
    	// Rejects a parcel whose interface token is not this descriptor before any argument is
    	// read.
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
    	String reqApiVerison_ret = reqApiVersion();
    	reply.writeNoException();
    	reply.writeString(reqApiVerison_ret);
    	return isSelected;
    case 2:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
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
        int searchInfoFlag = data.readInt();
        ExSearchInfo info = null;
        if (0 != searchInfoFlag) {
        	info = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
        }
        ExSearchResult reqSearch_ret = reqSearchWord(searchId, info);
        reply.writeNoException();
        if ((reqSearch_ret!=null)) {
            reply.writeInt(1);
            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
            // return value.
            reqSearch_ret.writeToParcel(reply, 1);
        }
        else {
            reply.writeInt(0);
        }
        return isSelected;
    case 5:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
    	java.lang.String query = data.readString();
        ExMeanInfo info1 = null;
        if (0 != data.readInt()) {
        	info1 =  (ExMeanInfo)ExMeanInfo.CREATOR.createFromParcel(data);
        }
        ExMeanResult reqMeaning_ret = reqMeaning(query, info1);
        reply.writeNoException();
        if ((reqMeaning_ret!=null)) {
            reply.writeInt(1);
            reqMeaning_ret.writeToParcel(reply, 1);
        }
        else {
            reply.writeInt(0);
        }
        return isSelected;
    case 6:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        // Java evaluates arguments left to right, so the string is read before the int, matching
        // the proxy's write order. Cases 7, 10 and 11 rely on the same rule.
        int reqisdb_ret = reqIsDBEnable(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(reqisdb_ret);
        return isSelected;
    case 7:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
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
        reply.writeList(reqAvailList_ret);
        return isSelected;
    case 10:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        int reqType_ret = reqDBType(data.readString(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(reqType_ret);
        return isSelected;
    case 11:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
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
       
        // With a 0 flag nothing else was written, so the Bundle stays null and no bytes are
        // consumed.
        if (0!=bundleFlag) {
        	bundle = (Bundle)Bundle.CREATOR.createFromParcel(data);
        }

        int ReqLaunchDictionary_ret = reqLaunchDictionary(launchId, bundle);
        reply.writeNoException();
        reply.writeInt(ReqLaunchDictionary_ret);
        return isSelected;
    case 15:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        CharSequence DownloadMsg_ret = reqIntroduceDownloadMsg(data.readString(), 0 != data.readInt());
        reply.writeNoException();
        if (DownloadMsg_ret!=null) {
            reply.writeInt(1);
            // The 1 before the text lets the proxy tell a real CharSequence from null.
            TextUtils.writeToParcel(DownloadMsg_ret, reply, 1);
        }
        else {
            reply.writeInt(0);
        }
        return isSelected;
    case 16:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        setScanFinishedCallback(IDioDictServiceCallback$Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return isSelected;
    case 17:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        // This relies on the same left-to-right order. Each presence flag is read just before its
        // EntryId, with the second headword between them, exactly as the proxy wrote them.
        boolean bIsSame = isSameWord(data.readInt(), data.readString(),
                (0 != data.readInt()) ? (EntryId) EntryId.CREATOR
                        .createFromParcel(data) : null, data.readString(),
                (0 != data.readInt()) ? (EntryId) EntryId.CREATOR
                        .createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeInt(bIsSame ? 1 : 0);
        return isSelected;
    case 18:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        String speechEntry = data.readString();
        ExSearchInfo pInfo = null;
        if (0 != data.readInt()) {
            pInfo = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
        }
        // The speech mode is read only after the optional ExSearchInfo has been consumed.
        int reqSpeech_ret = reqSpeech(speechEntry, pInfo, data.readInt());
        reply.writeNoException();
        reply.writeInt(reqSpeech_ret);
        return isSelected;
    case 19:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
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
        int ret = reqProviderDataOperation(s_id, opType);
        reply.writeNoException();
        reply.writeInt(ret);
        return isSelected;
    case 21:
    	data.enforceInterface("com.cylazo.diodict3.phone.service.IDioDictService");
        String szEntry = data.readString();
        ExSearchInfo info3 = null;
        // This int is the presence flag for the ExSearchInfo that follows, not a result.
        int reqDialog_ret = data.readInt();
        if (0 != reqDialog_ret) {
        	info3 = (ExSearchInfo)ExSearchInfo.CREATOR.createFromParcel(data);
        }
        int dialog_ret = reqMeanDialog(szEntry, info3);
        reply.writeNoException();
        reply.writeInt(dialog_ret);
        return isSelected;       
    }
       
    // Unknown codes go to Binder.onTransact, which returns false for codes it does not handle.
    return super.onTransact(code, data, reply, flags);
  }

  
}
