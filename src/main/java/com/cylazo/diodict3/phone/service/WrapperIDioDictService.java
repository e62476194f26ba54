/*
 * Wraps a remote dictionary service reached through Android binding. bindservice starts the
 * connection; once connected, the wrapper registers a scan-finished callback that fetches the
 * database list and then reports readiness to the caller's RunnableCallback on the handler's
 * thread. Search, meaning, speech and provider requests each check that the binder is alive,
 * identify the caller by mSerial and reuse one request object, and the latest results stay in
 * fields that the many getters read. Exceptions caught around most remote calls unbind the
 * service. Meaning text can be shown in a WebView by posting it through a Handler, and display
 * modes are switched by running page scripts; after onDestroy every request returns false or null.
 */
package com.cylazo.diodict3.phone.service;

import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylazo.diodict.core.engine.EntryId;
import com.cylazo.diodict.mean.TagConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WrapperIDioDictService {
	private static final String TAG = "WrapperIDioDictService";
	
	/**
	 * Static, so enableDebugMessage on any instance turns debug logging on or off for all
	 * instances; only the guarded Log calls and printExceptionLog's message depend on it.
	 */
	static boolean DEBUG = false;

	/**
	 * Receives true once the service has connected and finished its scan, or when
	 * requestProviderItem succeeds with this callback, and false when the service disconnects.
	 */
	public interface RunnableCallback {
		void run(boolean isDictServiceUsable);
	}
	
	private Context mContext = null;
	
	/**
	 * Binder proxy set in onServiceConnected and nulled by recycleObject; requests reach it only
	 * after isActiveService, which also needs mIsServiceBinded.
	 */
	IDioDictService mService = null;

	/**
	 * List of HashMaps returned by requestProviderItem; the getProviderItem accessors read each
	 * map under the keys keyword, suid, DictType and bookmark.
	 */
	private List mProviderTableItem = null;
	
	private final String SAMSUNG_OCR_PACKAGE_NAME = "com.sec.android.app.ocr";
	
	private Bitmap mBitmap = null;
	
	RunnableCallback mCallback = null;
	
	/**
	 * Dictionary type last chosen by changeDicType or reported by searchWord; it is the fallback
	 * for getDicType and the type getFontPath() sends.
	 */
	private int mDicType = 2820;

	/**
	 * Set true only in onServiceConnected with a non-null proxy, and cleared on disconnect or
	 * unbindService; isActiveService requires it.
	 */
	boolean mIsServiceBinded = false;

	/**
	 * List of HashMaps from reqAvailableDBList, read by position under db_type, db_name,
	 * language_name and the two language_code keys; null until reqDBList succeeds.
	 */
	private List mAvailableDBList = null;

	/**
	 * Holds the languages and names of one database, built by makeDBHashMap from one map of
	 * mAvailableDBList.
	 */
	class DbInfo {
		private int source_lang;//해당 db가 지원하는 Source 언어
		private int target_lang;//해당 db가 지원하는 Target 언어
		private String db_name;//해당 db의 이름
		private String lang_name;//해당 db의 언어 이름
		
		public DbInfo(int src_lang, int trg_lang, String name, String language_name){
			source_lang = src_lang;
			target_lang = trg_lang;
			db_name = name;
			lang_name = language_name;
		}
	}

	/**
	 * Maps db_type to DbInfo; getAvailableDicType uses only its keys to decide whether a requested
	 * type exists.
	 */
	private HashMap mDBListMap = new HashMap();

	
	private static final int MEANTYPE_ALL = 0; // 전체 뜻 보기 
	private static final int MEANTYPE_PURE = 1; // 표제어 뜻만 보기 
	private static final int MEANTYPE_IDIOM = 2; // 숙어, 동의어 뜻만 보기
	private static final int MEANTYPE_EXAMPLE = 3; // 예문 뜻만 보기
	
	/**
	 * setSearchInfo and setMeanInfo refill the same request objects each time, while each search
	 * or meaning call replaces the result field that the getters read.
	 */
	private ExSearchInfo mSearchInfo = null;
	private ExMeanInfo mMeanInfo = null;
	private ExSearchResult mSearchResult = null;
	private ExMeanResult mMeanResult = null;
	
	/**
	 * Reused for every TagConverter rendering in reqMeaning: both are cleared and refilled each
	 * time and then handed to mMeanResult.
	 */
	private SpannableStringBuilder mKeywordBuilder = new SpannableStringBuilder();
	private SpannableStringBuilder mContentsBuilder = new SpannableStringBuilder();
	
	/**
	 * Copied into every meaning request by setMeanInfo's setSummary call; changed by
	 * setImportantMeaning.
	 */
	private boolean mIsImportantMeaning = false;
	
	IDioDictServiceCallback mServiceCallback = null;
	
	/**
	 * Identifies this caller in every remote request; the constructor fills it with the host
	 * application's package name, and the keyword-bolding step in reqMeaning compares it against
	 * the OCR package constant.
	 */
	private String mSerial;
	
	/**
	 * WebView that both message handlers load into; set by updateMeaing and
	 * updateMeaningForWordbank, so changeMeanType scripts run in whichever view was set last.
	 */
	WebView mMeanWebView = null;
	
	/**
	 * Bundle key shared by both handlers; its value is either HTML text or a javascript: URL.
	 */
	private static final String WEBVIEW_NAVIGATE_MESSAGE_KEY = "webview_navigate_message_key";
	
	/**
	 * On connect, the proxy is stored, the version is logged and a scan-finished callback is
	 * registered; readiness reaches mCallback only when the service later calls scanFinished, not
	 * here.
	 */
	private ServiceConnection m_connection = new ServiceConnection() {		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IDioDictService.Stub.asInterface(service);
			
			if(mService != null) {
				mIsServiceBinded = true;
				
				if (DEBUG) {
					Log.d(TAG, "Service Connected!");
				}
				
				// Service Version 요청
				getApiVersion();
				
				try {					
					// The constructor already creates mServiceCallback, so this branch builds one
					// only after recycleObject has cleared it.
					if (mServiceCallback == null) {
						mServiceCallback = new IDioDictServiceCallback.Stub() {							
							@Override
							public void scanFinished() {
								// The database list is fetched before the caller is told the
								// service is usable, so getDBListSize and changeDicType see the
								// new list inside the callback.
								reqDBList();
								
								Log.d(TAG, "Service Scan Completed!");
								// mCallback runs on the thread that owns mStartCallbackHandler,
								// the one that created the wrapper, rather than on the thread
								// delivering scanFinished.
								mStartCallbackHandler.post(new Runnable() {								
									@Override
									public void run() {										
										try {
											if (mCallback != null) {
												mCallback.run(true);
											}
										}
										catch (Exception e) {
											Log.e(TAG, "Error to call the callback function!!!");
										}
									}
								});
							}
						};
					}
					
					// A RemoteException here is only printed; it does not unbind, unlike failures
					// routed through printExceptionLog.
					mService.setScanFinishedCallback(mServiceCallback);					
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (DEBUG)
				Log.d(TAG, "Service disconnected!");
			// Clearing the flag makes isActiveService fail at once, so requests return false until
			// a new connection arrives.
			mIsServiceBinded = false;
			
			if (mCallback != null) {
				mCallback.run(false);
			}
		}
	};
	
	/**
	 * Created with the default constructor, so it posts to the looper of the thread that
	 * constructs the wrapper, and that thread must have a looper.
	 */
	Handler mStartCallbackHandler = new Handler();
		
	/**
	 * Only stores the context and callback and prepares the scan callback; the caller must still
	 * call bindservice. mSerial is taken from the context's package name.
	 */
	public WrapperIDioDictService(Context context, String serial, RunnableCallback callback) {
		super();
		
		mContext = context;
		mCallback = callback;
		
		mSerial = mContext.getPackageName();
		
		if (DEBUG) Log.i(TAG, "mSerial = " + mSerial);
		
		mServiceCallback = new IDioDictServiceCallback.Stub() {			
			@Override
			public void scanFinished() {
				reqDBList();
				
				Log.d(TAG, "Service Scan Completed!");
				mStartCallbackHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mCallback != null) {
							mCallback.run(true);
						}
					}
				});
			}
		};
	}
	
	/**
	 * Loads HTML posted by loadMeanInWebView into mMeanWebView with a file base URL inside the
	 * service package's data directory, so relative resources in the meaning resolve there.
	 */
	private Handler mWebviewLoadDataHandler = new Handler()
	{		
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
						
			if (data.containsKey(WEBVIEW_NAVIGATE_MESSAGE_KEY) == true) {
				String meaning = data.getString(WEBVIEW_NAVIGATE_MESSAGE_KEY);
				Log.i(TAG, String.format("Success get meaning data length : %d", meaning.length()));
				
				if (mMeanWebView != null) {
					Log.i(TAG, "Success get Webview");
					
					mMeanWebView.loadDataWithBaseURL("file:///data/data/com.cylazo.diodict3.service/files/", meaning, "text/html", "utf-8", null);
					
					Log.i(TAG, "load meaning");
				}
				else {
					Log.e(TAG, "Webview is null!!!!");
				}
			}
			else {
				Log.e(TAG, "meaning data is null!!!!!");
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * Loads a URL posted by invokeJavaScript; with a javascript: URL this runs a function in the
	 * page already shown. Messages without the key go to the default handler.
	 */
	private Handler mWebviewLoadUrlHandler = new Handler()
	{		
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
						
			if (data.containsKey(WEBVIEW_NAVIGATE_MESSAGE_KEY) == true) {
				String url = data.getString(WEBVIEW_NAVIGATE_MESSAGE_KEY);				
				
				if (mMeanWebView != null) {					
					mMeanWebView.loadUrl(url);
				}
			}
			else {
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * Maps a MEANTYPE value to display-mode bits: PURE gives 1, IDIOM 2, EXAMPLE 4, and ALL or any
	 * unknown value 15. For example, 3 gives 4 and 7 gives 15.
	 */
	private int getDisplayMode(int meanType)
	{
		switch(meanType)
		{
			case MEANTYPE_PURE:
				return 1;
			case MEANTYPE_IDIOM:
				return 2;
			case MEANTYPE_EXAMPLE:
				return 4;
			case MEANTYPE_ALL:
			default:
				return 15;
		}
	}
	
	
	/**
	 * Rebuilds mDBListMap from mAvailableDBList, keyed by each map's db_type; a later entry with
	 * the same db_type replaces an earlier one, and a null or empty list leaves the map empty.
	 */
	private void makeDBHashMap() {
		if (mDBListMap != null) {
			mDBListMap.clear();
		}
		
		if (mAvailableDBList != null && mDBListMap != null) {
			int nSize = mAvailableDBList.size();
			
			Log.e(TAG, "size = "+nSize+"\n");
			
			for (int n=0; n<nSize; n++) {
			    HashMap map = (HashMap) mAvailableDBList.get(n);
			    
			    DbInfo info = new DbInfo(
			    		(Integer)map.get("language_code_source"),
			    		(Integer)map.get("language_code_target"),
			    		(String)map.get("db_name"),
			    		(String)map.get("language_name")
			    		);
			    
			    mDBListMap.put((Integer)map.get("db_type"), info);
			}	
		}	
	}
	
	/**
	 * Dumps every database map at error level, whether or not DEBUG is set.
	 */
	private void printDBList() {
		if (mAvailableDBList != null) {
			int size = mAvailableDBList.size();
			Log.e(TAG, "size = "+size+"\n");
			
			for(int i=0; i<size; i++)
			{
			    HashMap map = (HashMap) mAvailableDBList.get(i);
			    
			    Log.e(TAG, "dbName = "+(String)map.get("db_name")+"\nlangName = "+(String)map.get("language_name")+"\ndbType="+((Integer)map.get("db_type")).intValue()+"\nsrcLang="+((Integer)map.get("language_code_source")).intValue()+"\ntrgLang="+((Integer)map.get("language_code_target")).intValue());
			}
		}
	}	
	
	/**
	 * Only logs the service's open API level, and only when DEBUG is on: 0 reads as unsupported
	 * and negative values as errors.
	 */
	private void requestOpenApiLevel() {
		
		if (isActiveService()) {
			try {
				int apiLevel = mService.reqOpenApiLevel(mSerial);
				
				if (DEBUG) {
					String errMsg = "";
					if (apiLevel == 0) 
						errMsg = "API Not-supported";
					else if (apiLevel < 0)
						errMsg = "Error Return";
					else
						errMsg = "Open API Level : "+" "+apiLevel;
					
					Log.d(TAG, errMsg);
				}			
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		else
		{
			if (DEBUG) Log.d(TAG, "Service not active");
		}
	}
	
	/**
	 * Turns a service status code into a log line, only when DEBUG is on; code 2 is the value the
	 * rest of the class treats as success.
	 */
	private void printError(int reqLastError) {
		String errMsg = "";
		if (DEBUG) {
			if (reqLastError == -2)
				errMsg = "Service not initialization";
			else if (reqLastError == 0)
				errMsg = "API Not-supported";
			else if (reqLastError == -1)
				errMsg = "INVALID_PARAMETER";
			else if (reqLastError == 1) 
				errMsg = "Request FAILED";
			else if (reqLastError == 2) 
				errMsg = "Request Succeed";
			else
				errMsg = "Unknown()"+reqLastError;
			
			Log.d(TAG, errMsg);
		}		
	}
	
	/**
	 * Called from onServiceConnected; it only logs the version string, and on a null version with
	 * DEBUG on asks reqLastError why.
	 */
	final void getApiVersion() {
		if (isActiveService()) {
			try {
				String getVersion = mService.reqApiVersion();
				
				if (DEBUG) {
					String errMsg = "";
					if (getVersion == null)
					{
						int error = mService.reqLastError();
						if (error == 0) 
							errMsg = "API Not-supported";
						else if (error < 0)
							errMsg = "Error Return";
					}
					
					Log.d(TAG, errMsg);
				}
				
				if (getVersion != null)
				{
					Log.d(TAG, "Service Version : "+getVersion);
				}
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		else
		{
			if (DEBUG) Log.d(TAG, "Service not active");
		}
	}
	
	/**
	 * True on API levels above 10 when the screen size class is large or extra large; older levels
	 * or a null context give false. The result is passed to reqIntroduceDownloadMsg.
	 */
	boolean isPadDevice()
	{
		boolean isPad = false;
		
		if(Build.VERSION.SDK_INT > 10 && mContext != null)
		{
			boolean xlargeLayout =(mContext.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
			boolean largeLayout = (mContext.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
			
			if(xlargeLayout == true || largeLayout == true)
			{
				isPad = true;
			}
		}
		
		return isPad;
	}
	
	/**
	 * Used in the catch blocks around remote calls. Besides an optional log of this method's own
	 * stack frame, it unbinds the service, so one failing call makes later requests return false
	 * until bindservice is called again.
	 */
	private void printExceptionLog(Exception e)
	{
		if (DEBUG) {
			Log.e(TAG, new Throwable().getStackTrace()[0].getClassName()+": " +  new Throwable().getStackTrace()[0].getMethodName() +  ": " + new Throwable().getStackTrace()[0].getLineNumber() +": Exception: e = "+e);		
		}
		unbindService();
	}
	
	/**
	 * Runs only when mSerial equals the OCR package constant. It prepends the current search
	 * keyword plus a space to the just-cleared mContentsBuilder and bolds those characters, so
	 * keyword "run" gives a bold span over indexes 0 to 4. It reads mSearchResult, so that caller
	 * must have searched first.
	 */
	private void addBoldKeywordForSamsungOCR()
	{
		if(SAMSUNG_OCR_PACKAGE_NAME.compareTo(mSerial) == 0)
		{
			String keyword = mSearchResult.getKeyword() + " ";
			
			if(keyword.length() > 0)
			{
				mContentsBuilder.append(keyword);
				mContentsBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
	
	/**
	 * Builds an EntryId of {dicIndex, 0, 0} and forwards the call; flag adds the 0x200 bit to the
	 * display mode.
	 */
	public boolean getMeaning(String key, int dicIndex, int suid, int curPos, int nEntry, int meanType, boolean flag)
	{	
		return getMeaning(key, new EntryId(new int[]{dicIndex, 0, 0}), suid, curPos, nEntry, meanType, flag);
	}
	
	public boolean getMeaning(String key, EntryId entryID, int suid, int curPos, int nEntry, int meanType) {
		return getMeaning(key, entryID, suid, curPos, nEntry, meanType, false);
	}
	
	/**
	 * Converts meanType into display-mode bits and, when flag is set, ORs in 0x200, so meanType 1
	 * with flag gives 0x201. The arguments are reordered for reqMeaning: nEntry becomes the
	 * contain-content value, the bits become the display mode, and curPos becomes the result type.
	 */
	private boolean getMeaning(String key, EntryId entryId, int suid, int curPos, int nEntry, int meanType, boolean flag)
	{
		int configuration =  getDisplayMode(meanType);
		if(flag == true)
		{
			configuration = (configuration | 0x200);
		}
		return isActiveService() ? reqMeaning(key, entryId, suid, nEntry, configuration, curPos) : false;
	}
	
	/**
	 * Reads the last meaning result: type 0 gives the keyword and any other value the meaning
	 * text. It returns null unless a result exists and the service's last error is 2.
	 */
	public CharSequence getMeaning(int type) {
		try {
			if (mMeanResult != null && mService.reqLastError() == 2) {
				return type == 0 ? mMeanResult.getKeyword() : mMeanResult.getMeaning();
			}
		} catch (Exception e) {
			printExceptionLog(e);
		}
		
		return null;
	}

	/**
	 * Fills mMeanInfo, requests a meaning and returns true whenever the service returns a result
	 * with non-null meaning, even if the conversion below does not apply. Only result type 0
	 * converts the tagged text with TagConverter; loadMeanInWebView passes 1, so the WebView gets
	 * the meaning as the service returned it.
	 */
	private boolean reqMeaning(String wordName, EntryId entryId, int suid, int posParam, int entryParam, int mean_type) {
		if (isActiveService()) {
			setMeanInfo(suid, wordName, entryId);
			
			// A value of -1 for either parameter skips setting that field in this call.
			if (posParam != -1) {
				mMeanInfo.setContainContent(posParam);
			}

			if (entryParam != -1) {
				mMeanInfo.setDisplayMode(entryParam);
			}

			mMeanInfo.setResultType(mean_type);

			try {
				mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);
				
				if (mMeanResult != null) {
					if (mMeanResult.getMeaning() != null) { // 뜻풀이 내용 존재 유무 확인
						if (mean_type == 0) {
							TagConverter tagConverter = new TagConverter(mContext, 0, null);
							
							boolean loadMeaning = tagConverter.loadMeaning(
									mMeanResult.getMeaning().toString(), suid);
							
							// The result is replaced only when conversion succeeds and yields a
							// non-empty meaning span; otherwise mMeanResult keeps the service's
							// own keyword and meaning.
							if (loadMeaning == true && tagConverter.getMeanFieldSpan().length() > 0) {
								tagConverter.updateDispalyMode(entryParam);
								
								mKeywordBuilder.clear();
								mKeywordBuilder.append(tagConverter.getKeyFieldSpan());
								mMeanResult.setKeyword(mKeywordBuilder);
								
								// Clearing first and then adding the bold keyword keeps the
								// keyword span at index 0, ahead of the meaning text.
								mContentsBuilder.clear();
								addBoldKeywordForSamsungOCR();
								
								mContentsBuilder.append(tagConverter.getMeanFieldSpan());
								mMeanResult.setMeaning(mContentsBuilder);
							}
						}					
						
						return true;
					}				
				}

			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}
	
	/**
	 * Creates the search request object once and refills it afterwards, so all search-type calls
	 * share one instance.
	 */
	private void setSearchInfo(int dicIndex, String wordName, int search_mode) {
		if (mSearchInfo == null) {
			mSearchInfo = new ExSearchInfo(dicIndex, wordName, search_mode);
		} else {
			mSearchInfo.setSearchInfo(dicIndex, wordName, search_mode);
		}
	}
	
	/**
	 * Like setSearchInfo, reuses one meaning request, and it always copies mIsImportantMeaning
	 * into that request.
	 */
	private void setMeanInfo(int suid, String wordName, EntryId entryId) {
		if (mMeanInfo == null) {
			mMeanInfo = new ExMeanInfo(suid, wordName, entryId);
		} else {
			mMeanInfo.setMeanInfo(suid, wordName, entryId);
		}
		mMeanInfo.setSummary(mIsImportantMeaning);
	}
	
	/**
	 * A request may go to the service only when the connection flag is set, the proxy exists and
	 * its binder is still alive; every public request checks this first.
	 */
	private boolean isActiveService() {
		if (mIsServiceBinded && mService != null) {
			IBinder binder = mService.asBinder();
			
			if (binder != null && binder.isBinderAlive()) {
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Resolves dicType against the known databases, then asks the service to speak entry
	 * resultIndex of the search; returns true only on status 2.
	 */
	public boolean requestSpeech(String key, int searchType, int dicType, int resultIndex) {
		if (isActiveService()) {
			mDicType = changeDicType(dicType, key);
			setSearchInfo(mDicType, key, searchType);

			try {
				int retValue = mService.reqSpeech(mSerial, mSearchInfo,
						resultIndex);

				if (retValue == 2) {
					return true;
				} else {
					printError(retValue);
				}

			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}

	private int[] getSuidList() {		
		if (mSearchResult != null) {
			return mSearchResult.getSuidList();
		} else {
			return null;
		}
	}

	/**
	 * Resolves the dictionary type, sends a search with search mode -1 and returns the result
	 * without storing it; null when inactive or on an exception.
	 */
	private ExSearchResult requestSearchWord(String wordName, int dicType) {
		if (isActiveService()) {
			mDicType = changeDicType(dicType, wordName);
			setSearchInfo(mDicType, wordName, -1);
			
			try {
				return mService.reqSearchWord(mSerial, mSearchInfo);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return null;
	}

	private CharSequence getMeaning(String wordName, int dicType, int suid) {
		String searchWord = wordName;
		int searchDicType = dicType;
		
		while (true) {
			if (isActiveService() && checkDBTypeAvailable(searchDicType)) {
				mSearchResult = requestSearchWord(searchWord, searchDicType);
				
				if (mSearchResult == null) {
					return null;
				}

				searchWord = mSearchResult.getKeyword();
				searchDicType = mSearchResult.getSuid();
				mSearchResult.getDicType();
				
			} else {
				return null;
			}
		}		
	}
	
	/**
	 * Sends the first argument as the word and nParam1 as the suid, and returns the meaning text
	 * only when the service reports status 2 afterwards.
	 */
	private CharSequence getMeaning(String suid, EntryId entryId, int nParam1, int nParam2) {
		

		if (isActiveService()) {
			setMeanInfo(nParam1, suid, entryId);

			try {
				mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);
				
				if (mMeanResult != null && mService.reqLastError() == 2) {
	
					return mMeanResult.getMeaning();
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return null;
	}

	/**
	 * Asks the service whether a database type is enabled; only status 2 counts as available, and
	 * any failure gives false.
	 */
	private boolean checkDBTypeAvailable(int dbType) {
		if (isActiveService()) {
			try {
	            int result = mService.reqIsDBEnable(mSerial, dbType);

	            if (result == 2) {
	                return true;
	            }
	        } catch (Exception e) {
	            printExceptionLog(e);
	        }
		}
		return false;
	}
	
	

	/**
	 * Keeps dicType if mDBListMap has it; otherwise falls back to the first key the HashMap
	 * iterator yields, whose order is not defined, or -1 when the map is empty. With keys {5, 9},
	 * a request for 5 returns 5 and a request for 7 returns 5 or 9.
	 */
	private int getAvailableDicType(int dicType) {
		if (mDBListMap == null) 
			mDBListMap = new HashMap();
		
	    if (!mDBListMap.containsKey(dicType)) {	    
	        if (!mDBListMap.isEmpty()) {	            
	        	Iterator keys = mDBListMap.keySet().iterator();	        	
	        	dicType = (Integer)keys.next();
	        } else {
	            dicType = -1;
	        }
	    }
		return dicType;
	}
	
	/**
	 * Succeeds only when the type is enabled, the search returns a result and the last error is 2;
	 * mSearchResult is overwritten even when it fails.
	 */
	private boolean getWordList(String keyword, int dicType) {
		boolean result = false;
		
		if (checkDBTypeAvailable(dicType))
		{
			mSearchResult = requestSearchWord(keyword, dicType);		
		
			if (isActiveService()) {
				try {
					if (mSearchResult != null && mService.reqLastError() == 2)
					{
						result = true;
					}
				} catch (Exception e) {
					printExceptionLog(e);
				}
			}
		}	
		
		return result;
	}
	
	

	/**
	 * Releases all request and result objects and lists, then drops the handler, callbacks,
	 * context and proxy. It does not unbind, and once mContext is null unbindService does nothing,
	 * so the caller must unbind before onDestroy.
	 */
	private void recycleObject() {
		if (mSearchInfo != null) {
			mSearchInfo.recycle();
			mSearchInfo = null;
		}

		if (mMeanInfo != null) {
			mMeanInfo.recycle();
			mMeanInfo = null;
		}

		if (mSearchResult != null) {
			mSearchResult.recycle();
			mSearchResult = null;
		}

		if (mMeanResult != null) {
			mMeanResult.recycle();
			mMeanResult = null;
		}

		if (mProviderTableItem != null) {
			mProviderTableItem.clear();
			mProviderTableItem = null;
		}
		
		if (mAvailableDBList != null)
		{
			mAvailableDBList.clear();
			mAvailableDBList = null;
		}
		
		mStartCallbackHandler = null;
		
		mServiceCallback = null;
		
		mContext = null;
		
		mService = null;
		
		mCallback = null;
	}

	/**
	 * Teardown: the bitmap first, then every other object.
	 */
	public void onDestroy() {
		recyleBitmap();
		recycleObject();
	}
	
	private void recyleBitmap() {
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}
	
	public boolean isServiceBinded() {
		return isActiveService();
	}
	
	/**
	 * Returns the EntryId at nPos in the last search; nPos must be inside that list.
	 */
	public EntryId getEntryId(int nPos) {
		
		if (mSearchResult != null) {
			List listEntryId = mSearchResult.getEntryIdList();
			return (EntryId) listEntryId.get(nPos);
		}
		
		return null;
	}
	
	/**
	 * The provider accessors read one map of mProviderTableItem by position. A missing or wrongly
	 * typed field gives a default (null, 0, a default EntryId, -1 or false), but nPos itself must
	 * be within the list.
	 */
	public String getProviderItemKeyword(int nPos)
	{
		if(mProviderTableItem != null)
		{
			HashMap item = (HashMap)mProviderTableItem.get(nPos);
			try
			{
				return (String) item.get("keyword");
			}
			catch (Exception e)
			{
			}
		}
		
		return null;
	}
	
	public int getProviderItemSuid(int nPos)
	{
		int suid = 0;
		
		if(mProviderTableItem != null)
		{
			HashMap item = (HashMap)mProviderTableItem.get(nPos);
			try
			{
				suid = (Integer) item.get("suid");
			}
			catch (Exception e)
			{
				suid = 0;
			}
		}
		
		return suid;
	}
	
	/**
	 * Builds {suid, 0, 0} from the item's suid, the same form getMeaning builds from a dictionary
	 * index; a missing suid gives a default EntryId.
	 */
	public EntryId getProviderItemEntryId(int nPos)
	{
		EntryId entryId = new EntryId();
		int suid = 0;
		
		if(mProviderTableItem != null)
		{
			HashMap item = (HashMap)mProviderTableItem.get(nPos);
			try
			{
				suid = (Integer) item.get("suid");
				
				entryId = new EntryId(new int[]{suid, 0, 0});
			}
			catch (Exception e)
			{
			}
		}
		
		return entryId;
	}
	
	public int getProviderItemDicType(int nPos)
	{
		int dictType = -1;
		
		if(mProviderTableItem != null)
		{
			HashMap item = (HashMap)mProviderTableItem.get(nPos);
			try
			{
				dictType = (Integer) item.get("DictType");
			}
			catch (Exception e)
			{
				dictType = -1;
			}
		}
		
		return dictType;
	}
	
	public boolean getProviderItemBookmark(int nPos)
	{
		boolean bookmark = false;
		
		if(mProviderTableItem != null)
		{
			HashMap item = (HashMap)mProviderTableItem.get(nPos);
			try
			{
				bookmark = (Boolean) item.get("bookmark");
			}
			catch (Exception e)
			{
				bookmark = false;
			}
		}
		
		return bookmark;
	}
	
	/**
	 * False for a null or empty provider list.
	 */
	public boolean isExistProviderItem()
	{
		if(mProviderTableItem == null || mProviderTableItem.size() <= 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Entry number of the EntryId at nPos, or -1 when no search has been made.
	 */
	public int getSuid(int nPos) {
		
		if (mSearchResult != null) {
			List listEntryId = mSearchResult.getEntryIdList();
			return ((EntryId) listEntryId.get(nPos)).getEntryNum();
		}
		
		return -1;
	}
	
	/**
	 * The bitmap sized by setBitmapConfiguration; null before that call and after onDestroy.
	 */
	public Bitmap getResultBitmap() {
		return mBitmap;
	}
	
	/**
	 * Returns mDicType, which after a successful searchWord holds the type the service reported.
	 */
	public int getDeaultDicType() {
		return mDicType;
	}
	
	/**
	 * Prefers the type in the last search result and falls back to mDicType.
	 */
	public int getDicType() {
		if (mSearchResult != null) {
			return mSearchResult.getDicType();
		}
		
		return mDicType;
	}
	
	public int getKeywordPosition() {
		if (mSearchResult != null) {
			return mSearchResult.getKeywordPos();
		}

		return -1;
	}
	
	public List getProviderTableItem() {
		return mProviderTableItem;
	}
	
	/**
	 * Word at position in the last search list; an empty string when nothing was searched.
	 */
	public String getKeyword(int position) {		
		if (mSearchResult != null) {
			List listWord = mSearchResult.getSearchWordList();
			return (String) listWord.get(position);
		}
		
		return "";
	}
	
	/**
	 * Casts the result's word list to ArrayList; null when no search has been made.
	 */
	public ArrayList getWordList() {		
		if (mSearchResult != null) {
			return (ArrayList) mSearchResult.getSearchWordList();
		}
		
		return null;
	}
	
	public String getKeyword() {
		if (mSearchResult != null) {
			return mSearchResult.getKeyword();
		}
		
		return "";
	}
	
	public int getSuid() {
		if (mSearchResult != null) {
			return mSearchResult.getSuid();
		}
		
		return -1;
	}
	
	public boolean isExactMatch()
	{
		if (mSearchResult != null) {
			return mSearchResult.isExactMatch();
		}
		
		return false;
	}
	
	/**
	 * True if any character is an ASCII letter or lies in U+00C0 to U+00F6 or U+00F8 to U+00FF; an
	 * empty string gives false.
	 */
	private boolean isEnglish(String key) {
		boolean result = false;
        
        int length = key.length();
        for (int i = 0; i < length; ++i) {
            if (('a' <= key.charAt(i) && key.charAt(i) <= 'z') || 
                ('A' <= key.charAt(i) && key.charAt(i) <= 'Z') || 
				('\u00c0' <= key.charAt(i) && key.charAt(i) <= '\u00f6') || 
				('\u00f8' <= key.charAt(i) && key.charAt(i) <= '\u00ff')) {
                result = true;
                break;
            }
        }
        
        return result;
	}
	
	/**
	 * True if any character is a Hangul syllable (U+AC00 to U+D7A3) or a compatibility jamo
	 * (U+3131 to U+318E); an empty string gives false.
	 */
	private boolean isKorean(String key) {
		boolean result = false;
        
        int length = key.length();
        for (int i = 0; i < length; ++i) {
            if (('\uac00' <= key.charAt(i) && key.charAt(i) <= '\ud7a3') || 
                ('\u3131' <= key.charAt(i) && key.charAt(i) <= '\u318e')) {
                result = true;
                break;
            }
        }
        
        return result;
	}
	
	/**
	 * Like isEnglish, but limited to ASCII letters.
	 */
	private boolean isLatin(String key) {
		boolean result = false;
        
        int length = key.length();
        for (int i = 0; i < length; ++i) {
            if (('a' <= key.charAt(i) && key.charAt(i) <= 'z') || 
                ('A' <= key.charAt(i) && key.charAt(i) <= 'Z')) {
                result = true;
                break;
            }
        }
        
        return result;
	}
	
	/**
	 * Loads the database list on first use so the lookup has data, then maps dicType to an
	 * available type. If loading fails, the lookup uses whatever mDBListMap already holds, which
	 * gives -1 when the map is empty.
	 */
	private int changeDicType(int dicType, String keyword) {
		if(mAvailableDBList == null)
			reqDBList();
		
		return getAvailableDicType(dicType);
	}

	/**
	 * Asks the service to show its own meaning dialog for the keyword; returns true only on status
	 * 2.
	 */
	public boolean requestMeanDialog(String keyword, int searchType, int dicType) {
		if (isActiveService()) {
			mDicType = changeDicType(dicType, keyword);
			setSearchInfo(mDicType, keyword, searchType);

			try {
				int retValue = mService.reqMeanDialog(mSerial, mSearchInfo);

				if (retValue == 2) {
					return true;
				} else {
					printError(retValue);
				}

			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}

	/**
	 * Fetches the provider item list, with the third argument fixed at 3, into mProviderTableItem.
	 * On success the given callback runs synchronously on the calling thread before true is
	 * returned. A null list logs the service's last error.
	 */
	public boolean requestProviderItem(int nType, final RunnableCallback callback) {
		if (isActiveService()) { 

			try{
				mProviderTableItem = mService.reqProviderItem(mSerial, nType, 3);
				
				if (mProviderTableItem != null) 
				{
					if (callback != null)
					{
						callback.run(true);
					}
				
					return true;
				}
				else
				{
					printError(mService.reqLastError());
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}

	/**
	 * Runs data operation opType on the service's provider data; this method does not refresh
	 * mProviderTableItem, so call requestProviderItem again to see changes.
	 */
	public boolean requestProvideDataOperation(int opType) {
		if (isActiveService()) {
			try {
				int retValue = mService.reqProviderDataOperation(mSerial, opType);

				if (retValue == 2) {
					return true;
				} else {
					printError(retValue);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}

	/**
	 * Applies opType to item suid, using a search request built from keyword, searchType and the
	 * resolved dictionary type.
	 */
	public boolean requestProvideItemOperation(String keyword, int searchType, int dicType, int suid, int opType) {
		if (isActiveService()) {
			mDicType = changeDicType(dicType, keyword);
			setSearchInfo(mDicType, keyword, searchType);

			try {
				int retValue = mService.reqProviderItemOperation(mSerial, suid, opType, mSearchInfo);

				if (retValue == 2) {
					return true;
				} else {
					printError(retValue);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}

		return false;
	}
	
	/**
	 * Compares the entries at pos1 and pos2 of the last search through the service. Both positions
	 * must be valid in both the word list and the EntryId list, otherwise the result is false and
	 * no remote call is made. dicType is passed on as given, not resolved.
	 */
	public boolean isSameWord(int dicType, int pos1, int pos2) {		
		if (isActiveService()) {
			if (mSearchResult == null) {
				return false;
			}
			
			List wordList = mSearchResult.getSearchWordList();
			List entryIdList = mSearchResult.getEntryIdList();
			
			if(wordList != null && entryIdList != null)
			{
				if (pos1 >= 0 && pos1 < entryIdList.size() && pos2 >= 0 &&  pos2 < entryIdList.size() &&
				pos1 < wordList.size() && pos2 < wordList.size()) {
					try {
						return mService.isSameWord(dicType, (String)wordList.get(pos1), 
								(EntryId) entryIdList.get(pos1), (String)wordList.get(pos2), (EntryId)entryIdList.get(pos2));
					} catch (Exception e) {
						printExceptionLog(e);
					}
				}
			}
		}
		
		return false;
	}
	
	public int getDBListSize() {
		int listSize = 0;
		
		if (mAvailableDBList != null) {
			listSize = mAvailableDBList.size();
		}
		
		return listSize;
	}
	
	/**
	 * Returns the db_type of the database at position, or -1 if the list is null or the field is
	 * missing; position must be in range.
	 */
	public int getAvaliableDBType(int position) {
		int result = -1;

		if (mAvailableDBList != null) {
			HashMap map = (HashMap)mAvailableDBList.get(position);
			try {
			    result = (Integer)map.get("db_type");
			}
			catch (Exception e) {}
		}

		return result;
	}
	
	/**
	 * Builds one label per database, either db_name or db_name/language_name, so database A with
	 * language B gives "A/B". Returns null, not an empty array, before reqDBList succeeds.
	 */
	public CharSequence[] getDBListName(boolean showLanguage) {
		CharSequence[] name = null;
		
		if (mAvailableDBList != null) {
			int nSize = getDBListSize();
			name = new CharSequence[nSize];
			
			for (int n=0; n<nSize; n++) {
				HashMap map = (HashMap) mAvailableDBList.get(n);				

				StringBuilder sb = new StringBuilder((String)map.get("db_name"));
				
				// get language name
				if(showLanguage == true)
				{
					sb.append("/" + (String)map.get("language_name"));
				}
				
				name[n] = sb.toString();
			}			
		}
		
		return name;
	}
	
	public String getAvailableDBName(int position) {
		String result = null;

		if (mAvailableDBList != null) {
			HashMap map = (HashMap)mAvailableDBList.get(position);
			try {
				result = (String)map.get("db_name");
			}
			catch (Exception e) {}
		}

		return result;
	}
	
	public String getAvailableDBLanguageName(int position) {
		String result = null;

		if (mAvailableDBList != null) {
			HashMap map = (HashMap)mAvailableDBList.get(position);
			try {
				result = (String)map.get("language_name");
			}
			catch (Exception e) {}
		}

		return result;
	}
	
	/**
	 * The source and target language getters fall back to 45 when the list is null or the field is
	 * missing.
	 */
	public int getAvailableDBSourceLanguage(int position) {
		int result = 45;

		if (mAvailableDBList != null) {
			HashMap map = (HashMap)mAvailableDBList.get(position);
			try {
				result = (Integer)map.get("language_code_source");
			}
			catch (Exception e) {}
		}

		return result;
	}
	public int getAvailableDBTargetLanguage(int position) {
		int result = 45;

		if (mAvailableDBList != null) {
			HashMap map = (HashMap)mAvailableDBList.get(position);
			try {
				result = (Integer)map.get("language_code_target");
			}
			catch (Exception e) {}
		}

		return result;
	}

	/**
	 * Returns the db_type of the first database whose source and target codes both match, or -1;
	 * entries with missing fields are skipped.
	 */
	public int getAvailableDBType(int source, int target) {
		int result = -1;

		if (mAvailableDBList != null) {
			for(int n=0;n<mAvailableDBList.size();n++) {
				HashMap map = (HashMap)mAvailableDBList.get(n);
				try {
					int sourceLang = ((Integer)map.get("language_code_source")).intValue();
					int targetLang = ((Integer)map.get("language_code_target")).intValue();
					int dbType = ((Integer)map.get("db_type")).intValue();
				
					if(source == sourceLang && target == targetLang) {
						result = dbType;
						break;
					}
				}
				catch (Exception e) {}
			}
		}

		return result;
	}
	
	/**
	 * Replaces mAvailableDBList with the service's list and rebuilds mDBListMap; when the service
	 * returns null, the old map is left as it was.
	 */
	public boolean reqDBList() {
		if (isActiveService()) {
			try {
				mAvailableDBList = mService.reqAvailableDBList(mSerial);
				
				if (mAvailableDBList != null) {
					makeDBHashMap();
					return true;
				} else {
					printError(mService.reqLastError());
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;		
	}
	
	public void enableDebugMessage(boolean isDebug) {
		DEBUG = isDebug;
	}
	
	/**
	 * Resolves the type, reuses the search request with mode -1 and then applies searchType,
	 * stores the result and adopts its dictionary type as mDicType.
	 */
	public boolean searchWord(String word, int dicType, int searchType) {
		if (isActiveService()) {
			mDicType = changeDicType(dicType, word);
			setSearchInfo(mDicType, word, -1);		
		
			if (mSearchInfo.getSearchType() != searchType) {
				mSearchInfo.setSearchType(searchType);
			}
			
			try {
				mSearchResult = mService.reqSearchWord(mSerial, mSearchInfo);
					
				if (mSearchResult != null) {
					mDicType = mSearchResult.getDicType();
					
					return true;
				} else {
					printError(mService.reqLastError());
				}			

			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	/**
	 * Both name getters return null on failure and log the service's last error when DEBUG is on.
	 */
	public String getDictionaryPackageName() {
		String packageName = null;
		if (isActiveService()) {			
			try {
				packageName = mService.reqApplicationPackageName(mSerial);
				if (packageName == null) {
					printError(mService.reqLastError());
				}
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return packageName;
	}
	
	public String getDictionaryActivityName() {
		String activityName = null;
		if (isActiveService()) {			
			try {
				activityName = mService.reqApplicationActivityName(mSerial);
				if (activityName == null) {
					int errorCode = mService.reqLastError();
					printError(errorCode);
				}
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return activityName;
	}
	
	/**
	 * Uses mDicType, so the answer follows the last resolved or searched type; getFontPath(int)
	 * asks for a given type instead.
	 */
	public String getFontPath() {
		if (isActiveService()) {
			try {
				return mService.reqFontPath(mSerial, mDicType);
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return null;
	}
	
	public String getFontPath(int dicType) {
		if (isActiveService()) {
			try {
				return mService.reqFontPath(mSerial, dicType);
				
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return null;
	}
	
	public CharSequence getIntroduceDownloadMsg() {
		if(isActiveService()) {
			try {
				boolean isPad = isPadDevice();				
				return mService.reqIntroduceDownloadMsg(mSerial, isPad);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}				
		
		return null;
	}

	public void setImportantMeaning(boolean isImportantMeaning) {
		mIsImportantMeaning = isImportantMeaning;
	}
	
	/**
	 * Binds only if the service package is installed. A true return means the bind request was
	 * accepted, but the service is usable only after mCallback receives true from the scan
	 * callback.
	 */
	public boolean bindservice() {
		
		boolean result = false;
		
		if (chkPackage(mContext, "com.cylazo.diodict3.service")) {
			Intent intent = new Intent();
			intent.setClassName("com.cylazo.diodict3.service",
					"com.cylazo.diodict3.phone.service.DioDictService");

			if (mContext != null) {			
				result = mContext.bindService(intent, m_connection,
						Context.BIND_AUTO_CREATE);

				if (DEBUG) {
					if (result)
						Log.d(TAG, "bind request success!");
					else
						Log.d(TAG, "bind request failed!");
				}
			}
		} else {
			Log.e(TAG, "DioDict3 Service package not installed!!");
		}
		
		return result;
	}
	
	/**
	 * Any lookup failure, including a missing package or a null context, reads as not installed.
	 */
	private boolean chkPackage(Context context, String packageName) {
		boolean checkState = false;
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			
			if (pi != null) {
				checkState = true;
			}
		} catch (Exception e) {
			checkState = false;
		}
		
		return checkState;
	}
	
	/**
	 * Unbinds only if currently bound and catches any exception the unbind throws; the flag is
	 * cleared either way, as long as mContext is set.
	 */
	public void unbindService() {
		if(mContext != null)
		{
			if(mIsServiceBinded) {
				try {
					mContext.unbindService(m_connection);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			
			mIsServiceBinded = false;
		}
	}

	// 비트맵 크기 설정
	public void setBitmapConfiguration(int width, int height) {
		// Allocates an ARGB_8888 bitmap and replaces it only when the size changes: 100x50
		// followed by 100x50 keeps the same bitmap, and a later 120x50 recycles it and allocates a
		// new one.
		if (mBitmap == null) {
			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else if (mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
			recyleBitmap();
			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
	}
	
	/**
	 * Remembers the WebView for the handlers, configures it, then loads the meaning; returns false
	 * if the view is null or no meaning was found.
	 */
	public boolean updateMeaing(WebView webview, int suid, String word, EntryId entryId, int containContent, int displayMode)
	{
		mMeanWebView = webview;
		
		if(settingWebView() == false)
			return false;
		
		return loadMeanInWebView(webview, suid, word, entryId, containContent, displayMode);
	}
	
	/**
	 * Enables JavaScript, which the changeMeanType scripts need, adds logging clients and switches
	 * a hardware-accelerated view to a software layer. It runs on every update and installs new
	 * clients each time.
	 */
	private boolean settingWebView()
	{
		if(mMeanWebView == null)
		{
			Log.e(TAG, "webview is null!!!");
			
			return false;
		}
		
		WebSettings ws = mMeanWebView.getSettings();
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);
	
		mMeanWebView.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				if(DEBUG)
					Log.e(TAG, String.format("%s %d : %s", sourceID, lineNumber, message));
				super.onConsoleMessage(message, lineNumber, sourceID);
			}
			
		});
		
		mMeanWebView.setWebViewClient(new WebViewClient() {
												
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "End load meaning"); 
				super.onPageFinished(view, url);
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "Start load meaning"); 
				super.onPageStarted(view, url, favicon);
			}
		});	
		
		 if(mMeanWebView.isHardwareAccelerated())		 
			 mMeanWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);	
		 
		 return true;
	}

	/**
	 * Requests a meaning keyed by language pair: suid -1000 and an EntryId of {source code, target
	 * code, 0}, with contain content 0 and meaning type 15, which getDisplayMode turns into 15.
	 */
	public boolean updateMeaningForWordbank(WebView webview, String word, ExSupportLanguage infoSource, ExSupportLanguage infoTarget)
	{
		mMeanWebView = webview;
		
		if(settingWebView() == false)
			return false;
		
		if(infoSource == null || infoTarget == null)
		{
			Log.e(TAG, "Argument is null");
			return false;
		}
		
		return loadMeanInWebView(webview, -1000, word, new EntryId(new int[]{infoSource.getCode(), infoTarget.getCode(), 0}), 0, 15);
	}
	
	/**
	 * Requests the meaning with curPos 1, which becomes the result type, so TagConverter does not
	 * convert the text, then posts the HTML to mWebviewLoadDataHandler. The view is made visible
	 * at once, while loading happens when the handler processes the message; the remote call
	 * itself runs on the calling thread.
	 */
	private boolean loadMeanInWebView(WebView webview, int suid, String word, EntryId entryId, int containContent, int displayMode)
	{
		boolean result = false;
		if(getMeaning(word, entryId, suid, 1, containContent, displayMode, false))
		{
			CharSequence content = getMeaning(1);

			if(content != null)				
			{
				Log.i(TAG, "Success get meaning");

				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString(WEBVIEW_NAVIGATE_MESSAGE_KEY, content.toString());
				msg.setData(bundle);

				mWebviewLoadDataHandler.sendMessage(msg);

				webview.setVisibility(View.VISIBLE);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Wraps the function name as a javascript: URL, so addStyleForIdiom becomes
	 * javascript:addStyleForIdiom(); and posts it for mMeanWebView.
	 */
	private void invokeJavaScript(final String func)
	{
		if(func != null)
		{
			String javascript = String.format("javascript:%s();", func);
						
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString(WEBVIEW_NAVIGATE_MESSAGE_KEY, javascript);
			msg.setData(bundle);
			mWebviewLoadUrlHandler.sendMessage(msg);
		}
	}
	
	// MEANTYPE_ALL = 0; // 전체 뜻 보기
	// MEANTYPE_PURE = 1; // 표제어 뜻만 보기
	// MEANTYPE_IDIOM = 2; // 숙어, 동의어 뜻만 보기
	// MEANTYPE_EXAMPLE = 3; // 예문 뜻만 보기
	public boolean changeMeanType(WebView webview, int displayMode)
	{
		// Rejects a null view and modes outside 0 to 3. The view argument is only checked, because
		// the script runs in mMeanWebView from the last update call.
		if(webview == null || (displayMode < 0 || 3 < displayMode))
			return false;
		
		String fField = null;
		
		switch(displayMode)
		{
		case 0:
			fField = "addStyleForFullMeaning";
			break;
		case 1:
			fField = "addStyleForPureMeaning";
			break;
		case 2:
			fField = "addStyleForIdiom";
			break;
		case 3:
			fField = "addStyleForExample";
			break;
		}
		
		invokeJavaScript(fField);
		return true;
	}
}
