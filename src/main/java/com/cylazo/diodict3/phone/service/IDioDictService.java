package com.cylazo.diodict3.phone.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.cylazo.diodict.core.engine.EntryId;

import java.util.List;

/**
 * Calls made through the proxy cross a process boundary, so every method can throw
 * RemoteException. Arguments and results must be types a Parcel can carry. The parameter order
 * here is the order the proxy writes them and the stub reads them.
 */
public interface IDioDictService extends IInterface
{
	public boolean isSameWord(int anDictId, String aszHeadWordForShow1, EntryId aEntryId1, String aszHeadWordForShow2, EntryId aEntryId2) throws RemoteException;

	public String reqApiVersion() throws RemoteException;
	
	public String reqApplicationActivityName(String pkgName) throws RemoteException;
	
	public String reqApplicationPackageName(String pkgName) throws RemoteException;
	
	/**
	 * The raw List is built on the caller's side by Parcel.readArrayList, so its elements are
	 * whatever the service wrote with writeList. A null list arrives as null.
	 */
	public List reqAvailableDBList(String id) throws RemoteException;
   
	public int reqChangeDicType(String id, int dicType) throws RemoteException;
    
	public int reqDBType(String id, String pkgName, String dbPath) throws RemoteException;
	
	public String reqFontPath(String id, int dicType) throws RemoteException;
	
	public CharSequence reqIntroduceDownloadMsg(String id, boolean onlyTitle) throws RemoteException;
   
	public int reqIsDBEnable(String id, int dbType) throws RemoteException;

	public int reqLastError() throws RemoteException;
	
	public int reqLaunchDictionary(String id, Bundle launchMode) throws RemoteException;

	public int reqMeanDialog(String szEntry, ExSearchInfo pSearchInfo) throws RemoteException;  
   
	public ExMeanResult reqMeaning(String id, ExMeanInfo pMeanInfo) throws RemoteException;
	
	public int reqOpenApiLevel(String id) throws RemoteException;

	public int reqProviderDataOperation(String id, int nOperation) throws RemoteException;
	
	public List reqProviderItem(String id, int startIndex, int count) throws RemoteException;

	public int reqProviderItemOperation(String id, int nOperation, int nDataIndex, ExSearchInfo pSearchInfo) throws RemoteException;
   
	public ExSearchResult reqSearchWord(String id, ExSearchInfo pSearchInfo) throws RemoteException;

	public int reqSpeech(String szEntry, ExSearchInfo pSearchInfo, int nSpeechMode) throws RemoteException;
   
	/**
	 * Passing null sends a null binder instead of a callback object.
	 */
	public void setScanFinishedCallback(IDioDictServiceCallback callback) throws RemoteException;
}
