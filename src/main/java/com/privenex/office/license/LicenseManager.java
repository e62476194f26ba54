/*
 * A singleton that checks the app's license against a local key file and, when needed, against the
 * license server. startLicenseCheck first asks the engine about the stored key and checks
 * connectivity. It then shows a progress dialog and starts LicenseCheckTask, which calls
 * requestBaseCode, requestAuthCode and requestLicenseKey in turn. Each request sets requestType,
 * which fetchServerResponse, postXml, handleResponse and the toasts read. The base-code step
 * stores the session cookie and builds authToken, which the later steps send back. Results reach
 * the app as messages on the handler given to setHandler.
 */
package com.privenex.office.license;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class LicenseManager implements EvListener.LicenseKeyListener{
	
	/**
	 * Created lazily, under the class lock, by getInstance or initInstance.
	 */
	private static LicenseManager instance = null;
	/**
	 * Set by initInstance and read by the constructor, the toasts and all static helpers, so it
	 * must be set before the first getInstance call.
	 */
	static Context context = null;
	
	/**
	 * Applied as both the connect and the read timeout on every request.
	 */
	private final int timeoutMillis = 10 * 1000;
	
	/**
	 * These hold the same values as the literals that saveCid and loadCid pass to
	 * SharedPreferences.
	 */
	private final String prefsName = "pref:forLicense";
	private final String cidPrefKey = "PREF_KEY_AUTO_CID";
	
	/**
	 * Address of the license server; the requests below add their paths to it. A setting, so a
	 * run can point the check at another server.
	 */
	static String serverUrl = "https://api.license.example";
	
	/**
	 * Static, but only assigned by the constructor, so loadLicenseKey, loadServiceCode and
	 * checkLocalLicense depend on an instance having been built first.
	 */
	private static String licenseDir = null;
	private static String licenseFilePath = null;

	/**
	 * Built in handleResponse from the base code, and sent as the Infra-Auth header by the auth
	 * and license-key requests.
	 */
	private String authToken = null;	/* 인증코드 */
	/**
	 * Written on the LicenseCheckTask thread before each request; handleResponse reads it to
	 * decide what to do with the reply.
	 */
	int requestType = 0;				/* 요청 타입 (0 : 기본코드, 1 : 인증코드, 2 : 라이센스 키) */
	private String cookie = null;		/* 기본코드에 대한 응답 시 쿠키 저장 */
	private EvInterface evInterface = null;
	/**
	 * Set from the engine in startLicenseCheck or by the OnGetEncryptedData callback;
	 * requestLicenseKey sends it as serialKey and fails with 10002 while it is null.
	 */
	private String encryptedData = null;
	private ProgressDialog progressDialog;
	
	private Handler handler = null;
	private String errorMessage = null;
	
	/**
	 * Attached to every HTTPS connection that postXml and fetchServerResponse open.
	 */
	private final HostnameVerifier hostnameVerifier;
	
	
	private LicenseManager(){
		hostnameVerifier = new AllowAllHostnameVerifier(this);
		evInterface = EvInterface.getInterface();
		licenseDir = context.getFilesDir().getPath() + "/license/";
		licenseFilePath = licenseDir + "licensekey.dat";
		
		// Creates the license directory if it is missing, so the key file can later be written
		// into it.
		SecureFileTree f = new SecureFileTree(licenseDir);
		if(!f.exists()){
			f.mkdir();
		}
	}
	
	/**
	 * Returns the shared instance and builds it on the first call; because the constructor
	 * dereferences context, initInstance has to have run first.
	 */
	public static LicenseManager getInstance()
	{
		synchronized (LicenseManager.class)
		{
			if (instance == null)
			{
				instance = new LicenseManager();
			}
			return instance;
		}
	}
	
	public static LicenseManager initInstance(Context context) {
		// Replaces the static context on every call, even when the instance already exists; the
		// instance itself is built only once.
		LicenseManager.context = context;
		synchronized (LicenseManager.class)
		{
			if (instance == null)
			{
				instance = new LicenseManager();
			}
			return instance;
		}
	}
	
	/**
	 * 정품 인증 XML 만들기
	 * @param h : 키-값의 디바이스 정보
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	private static String buildDeviceInfoXml(Hashtable h) throws UnsupportedEncodingException
	{
		// Wraps each key/value pair in an element named after the key. Both are URL-encoded as
		// UTF-8 rather than XML-escaped, so a value "a b" becomes "a+b". Hashtable order decides
		// the element order, and every key and value has to be a String or the cast throws
		// ClassCastException.
		StringBuffer rv = new StringBuffer(); 
		Enumeration enu = h.keys();
		
		rv.append("<deviceinfo>");
		while( enu.hasMoreElements() )
		{
			String key = (String)enu.nextElement();
			rv.append("<");
			rv.append(URLEncoder.encode(key, "UTF-8"));
			rv.append(">");
			rv.append(URLEncoder.encode((String)h.get(key), "UTF-8"));
			rv.append("</");
			rv.append(URLEncoder.encode(key, "UTF-8"));
			rv.append(">");
		}
		rv.append("</deviceinfo>");
		
		return rv.toString();
	}
	
	/**
	 * Delivers the result as arg1 of a message to the handler; it is called from the worker thread
	 * and from startLicenseCheck, and needs a handler to have been set.
	 */
	void notifyResult(int result) {
		Message msg = new Message();
		msg.what = 2002;	// 라이센스 결과 알림
		msg.arg1 = result;
		handler.sendMessage(msg);
	}
	/*
	 * Cid저장
	 */
	public static void saveCid(String cId)
	{
		// Uses the static context, so initInstance must have run; commit writes the value
		// synchronously.
		SharedPreferences prefs = context.getSharedPreferences("pref:forLicense", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PREF_KEY_AUTO_CID", cId);
		editor.commit();
	}
	
	/**
	 * POSTs the device-info XML for the license-key step and returns the response body; the path
	 * depends on the vendor policy.
	 */
	private String postXml(String xmlstring) throws Exception
	{   
		HttpURLConnection conn = null;
		StringBuilder strStream = new StringBuilder();
		try
		{
			String urlstr = null;
			if (MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
				urlstr = serverUrl + "/partner/regist";
			} else {
				urlstr = serverUrl + "/regist";
			}
			
			URL url = new URL(urlstr);
	        
			// The default server is https, so this branch is the one taken.
			if(url.getProtocol().toLowerCase().equals("https")) {
				// Replaces the process-wide default socket factory before this connection is
				// opened, so the connection picks it up.
				this.installTrustAllSsl();
				HttpsURLConnection httpsConn = (HttpsURLConnection)url.openConnection();
				httpsConn.setHostnameVerifier(hostnameVerifier);
				conn = httpsConn;
			} else {
				conn = (HttpURLConnection)url.openConnection();
			}
	        
	        conn.setReadTimeout( timeoutMillis );//milliseconds
	        conn.setConnectTimeout( timeoutMillis );//milliseconds
	        conn.setDoOutput(true);
	        conn.setUseCaches(false);
	        conn.setRequestMethod("POST");
	        conn.setDoInput(true);
	        conn.setRequestProperty( "Content-type", "application/xml" );
	        conn.setRequestProperty( "Accept", "application/xml" );
	        // authToken comes from the base-code step; LicenseCheckTask only reaches this point
	        // after the base and auth steps have succeeded.
	        conn.setRequestProperty( "Infra-Auth", authToken);
	        
	        String cookieStr = cookie;
	        // This is a lexicographic comparison, not a search: "JSESSIONID=ab12" sorts after
	        // "JSESSIONID" and is sent, while a cookie beginning with "ABC" sorts before it and is
	        // dropped.
	        if(cookieStr != null && cookieStr.compareTo("JSESSIONID") >= 0)
	        {
	        	conn.setRequestProperty("Cookie", cookieStr);
	        }
	        
	        //send
	        PrintWriter out = new PrintWriter( new OutputStreamWriter(conn.getOutputStream(), "UTF-8") );
	        out.write( xmlstring );
	        out.flush();
	        // Closing the writer sends the body before getResponseCode reads the reply.
	        out.close();
			
	        //receive
	        int responseCode = conn.getResponseCode();
	    	// Any status other than 200 becomes a bare Exception, which the catch below turns into
	    	// a toast and a rethrow.
	    	if(responseCode == HttpURLConnection.HTTP_OK)
	   		{
	    		BufferedReader in = new BufferedReader( new InputStreamReader( conn.getInputStream(), "UTF-8" ) );
	    	    char [] buf = new char[4096];
	    	    
	    	    while (true)
	    	    {
	    	        int read = in.read(buf);
	    	      
	    	        if (-1 == read)
	    	            break;
	    	        strStream.append(buf, 0, read);
	    	    }
	 
				in.close();
	   		}
	    	else
	    	{
	    		throw new Exception();
	    	}
		}
		catch ( Exception e )
		{
			// The toast runs later on the handler's thread; the rethrown exception carries only
			// the original's toString text, and requestLicenseKey catches and logs it.
			handler.post(new RequestExceptionToast(this, e));
			throw new Exception(e.toString());
		}
		finally
		{
			// Runs on both the success and the failure path, so the connection is released either
			// way.
			if (conn != null)
				conn.disconnect();
		}
		
		return strStream.toString();
	}
	
	/**
	 * LicenseManager인스턴스 생성여부를 체크
	 * @return
	 */
	public static boolean isInstanceCreated() {
		return (instance != null) ? true : false;
	}
	
	/**
	 * 서버응답 처리
	 * requestType(요청타입)별 처리
	 * @param strXml
	 * @return 성공 시 10001, 실패 시 10002 또는 서버 에러 코드
	 */
	private int handleResponse(String strXml){
		int result = 10002;	/* 실패 */
		if(strXml == null || strXml.equals("")){	/* 응답값이 없으면 실패 */
			return result;
		}
		LicenseXmlParser xmlParser = new LicenseXmlParser(this);
		// parseResult returns null when parsing throws, and fields whose elements are missing keep
		// LicenseResult's placeholders.
		LicenseResult lResult = xmlParser.parseResult(strXml);
		
		if(!TextUtils.isEmpty(lResult.resultCode)){
			// If the response has no result element, resultCode keeps its non-empty placeholder
			// and Integer.valueOf throws NumberFormatException; the request methods catch it and
			// return 10002.
			int resultCode = Integer.valueOf(lResult.resultCode);
			if(resultCode == 1000){	/* result : 1000 이면 정상처리 */
				if(requestType == 0){
					Calendar c = Calendar.getInstance(Locale.KOREA);
					// Gives 14 digits: year, month (Calendar months start at 0, hence the +1),
					// day, Calendar.HOUR (the 12-hour field, 0 to 11), minute and second, taken
					// from a calendar in the Korean locale.
					String timestamp = String.format("%04d%02d%02d%02d%02d%02d",
							c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE),
							c.get(Calendar.HOUR), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
					authToken = md5Hex(lResult.baseCode) + md5Hex(timestamp);	// 인증코드 = 기본코드(md5) + 일시(md5)
					// Each md5Hex part is 32 hex characters, so a valid token is 64; a missing
					// baseCode keeps its 7-character placeholder and fails here.
					if(lResult.baseCode.length() != 32 || authToken.length() != 64){	// 기본코드값이나 생성된 인증코드의 길이가 적합하지 않으면 실패
						return result;
					}
				}
				if(requestType == 2){
					// A missing licenseKey element leaves the " no data" placeholder, which is not
					// empty, so it goes on to ICheckLicense.
					if(TextUtils.isEmpty(lResult.licenseKey)){
						return result;
					}
					int evResult = evInterface.ICheckLicense(lResult.licenseKey); // 라이센스 키값 확인
					// The key is stored only when the engine returns 2, the same value
					// startLicenseCheck treats as a valid local license.
					if (evResult == 2){
						// 전달받은 라이센스 키를 저장
						StringBuilder licenseData = new StringBuilder();
						// This is the file format that loadLicenseKey and loadServiceCode read
						// back: "licenseKey_<key>", followed by "/serviceCode_<code>" for K_OFFICE
						// when the server sent a service code.
						licenseData.append("licenseKey" + "_" + lResult.licenseKey);
						if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE
								&& !TextUtils.isEmpty(lResult.serviceCode)){
							licenseData.append("/" + "serviceCode" + "_" + lResult.serviceCode);
						}
						SecureFileTree i = new SecureFileTree(licenseFilePath);
						if(i.exists()){
							i.delete();
						}
						try{
							PLFileOutputStream plOut = new PLFileOutputStream(i);	
							// getBytes uses the platform default charset, which is the same one
							// the load methods decode with.
							plOut.write(licenseData.toString().getBytes());
							plOut.flush();
							plOut.close();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					// The engine's result goes to the app here, whatever its value;
					// LicenseCheckTask does not notify again when this step returns 10001.
					notifyResult(evResult);
				}
				// 10001 means only that the server accepted the request; for the license-key step,
				// the outcome the app sees is the notification above.
				result = 10001;	/* 성공 */
			}else{	/* 실패, 에러 처리 */
				handler.post(new ErrorCodeToast(this, resultCode));
				if(!TextUtils.isEmpty(lResult.message)){
					errorMessage = lResult.message;
				}
				// The server's own code is returned; LicenseCheckTask forwards it only for the
				// license-key step.
				result = resultCode;
			}
		}
		return result;
	}
	
	
	
	/**
	 * 저장된 cid값 가져오기
	 * @return
	 */
	public static String loadCid()
	{
		SharedPreferences prefs = context.getSharedPreferences("pref:forLicense", Context.MODE_PRIVATE);
		String cId = prefs.getString("PREF_KEY_AUTO_CID", null);
		return cId;
	}
	
	/**
	 * Returns the hex MD5 of src, left-padded to 32 characters because BigInteger drops leading
	 * zeros: a digest starting with byte 0x0a gives 31 digits and gets one "0". It returns null if
	 * MD5 is unavailable.
	 */
	private static String md5Hex(String src) {
		String MD5 = "MD5";
		String result = null;
		try {
			MessageDigest m = MessageDigest.getInstance(MD5);
			m.update(src.getBytes(), 0, src.length());
			result = new BigInteger(1, m.digest()).toString(16);
			while (result.length() < 32) {
				result = "0" + result;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 네트워크 타입 구분
	 * @return int 0 : network 연결 안 됨, 1 : 3G회선, 2: WiFi회선
	 */
	public static int getNetworkType()
	{
		// 연결되지 않았으면 0
		int result = 0;  
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The result is 1 when the active network's type name is mobile and 2 for any other active
		// type; it is 0 only when neither the mobile nor the Wi-Fi network reports connected.
		if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
			String netType = cm.getActiveNetworkInfo().getTypeName();
			// 3G회선 : 1
			if (netType.equals("MOBILE") || netType.equals("mobile")) {
				result = 1;
			} else {  
				// WiFi회선 : 2
				result = 2;
			}
		}
		 
		return result;
	}
		
	/**
	 * 라이센서 키를 가져온다.
	 * @return
	 */
	public static String loadLicenseKey(){
		String licenseKey = null;
		
		SecureFileTree i = new SecureFileTree(licenseFilePath);
		if(i.exists()){
			// Reads the whole file with a single read into a buffer sized to the file length.
			byte[] readBytes = new byte[(int)i.length()];
			try{
				CopyingInputStream in = new CopyingInputStream(i);
				int readBytesNo = in.read(readBytes);
				if(readBytesNo == -1){ // 파일이 empty인 경우
					return licenseKey;
				}
				in.close();
			}catch(Exception e){
				e.printStackTrace();
				return licenseKey;
			}
			
			String licenseStr = new String(readBytes);
			// Example: "licenseKey_ABC/serviceCode_XY" has '_' at index 10 and '/' at 14, which
			// gives "ABC". A K_OFFICE file saved without a service code has no '/', so the key
			// stays null.
			if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE){
				int keyStartIdx = licenseStr.indexOf("_");
				int seperatorIdx = licenseStr.indexOf("/");
				if(keyStartIdx>0 && seperatorIdx>0
						&& TextUtils.equals((licenseStr.subSequence(0, keyStartIdx)), "licenseKey")){
					licenseKey = licenseStr.substring(keyStartIdx+1, seperatorIdx);
				}
			}else{
				// Other vendors never write a service-code part, so everything after the first '_'
				// is the key.
				int keyStartIdx = licenseStr.indexOf("_");
				licenseKey = licenseStr.substring(keyStartIdx+1);
			}
		}
		return licenseKey;
	}
	
	/**
	 * 서비스 코드를 가져온다.
	 * @return
	 */
	public static String loadServiceCode(){
		String serviceCode = null;
		
		SecureFileTree i = new SecureFileTree(licenseFilePath);
		if(i.exists()){
			byte[] readBytes = new byte[(int)i.length()];
			try{
				CopyingInputStream in = new CopyingInputStream(i);
				int readBytesNo = in.read(readBytes);
				if(readBytesNo == -1){ // 파일이 empty인 경우
					return serviceCode;
				}
				in.close();
			}catch(Exception e){
				e.printStackTrace();
				return serviceCode;
			}
			
			String licenseStr = new String(readBytes);
			
			// With the same example, the last '_' is at index 26 and '/' is at 14; the text
			// between them is "serviceCode", so the result is "XY". A file without '/' gives null.
			int kkeyStartIdx = licenseStr.lastIndexOf("_");
			int seperatorIdx = licenseStr.indexOf("/");
			
			if(kkeyStartIdx>0 && seperatorIdx>0
					&& TextUtils.equals((licenseStr.subSequence(seperatorIdx+1, kkeyStartIdx)), "serviceCode")){	
				serviceCode = licenseStr.substring(kkeyStartIdx+1, licenseStr.length());
			}
		}
		return serviceCode;
	}
	
	public static int checkLocalLicense() {
		int result = 5;	// 저장된 라이센스 키 없음
		String key = LicenseManager.loadLicenseKey();
		if(key == null){
			return result;
		}
		EvInterface evI = EvInterface.getInterface();
		// Any engine result is returned, not only 2; startLicenseCheck treats only 2 as finished.
		result = evI.ICheckLicense(key);
		
		return result;
	}
	
	/**
	 * 기본코드 요청/응답 수신
	 * @return
	 */
	final int requestBaseCode(){
		int result = 10002;
		// requestType must be set before fetchServerResponse runs, because it chooses the URL and
		// the headers from it.
		requestType = 0;
		try {
			// Exceptions from the request, including parse failures in handleResponse, end up here
			// as 10002; the toast has already been posted by then.
			result = fetchServerResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 인증코드 요청/응답 수신
	 * @return
	 */
	final int requestAuthCode(){
		int result = 10002;
		// Relies on the cookie and the authToken that requestBaseCode left behind.
		requestType = 1;
		try {
			result = fetchServerResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 서버에 요청/응답 수신하기
	 * @return ;
	 */
	private int fetchServerResponse() throws Exception {
		HttpURLConnection conn = null;
		String response = null;
    	StringBuilder strStream = new StringBuilder();
    	try
		{
    		String urlstr = null;
    		// Only types 0 and 1 have a path; for any other type urlstr stays null and new URL
    		// throws MalformedURLException.
    		if(requestType == 0){
    			urlstr = serverUrl + "/basecode";
    		}else if(requestType == 1){
				urlstr = serverUrl + "/auth";
    		}    		
			URL url = new URL(urlstr);
			
			if(url.getProtocol().toLowerCase().equals("https")){
				this.installTrustAllSsl();
				HttpsURLConnection httpsConn = (HttpsURLConnection)url.openConnection();
				conn = httpsConn;
				httpsConn.setHostnameVerifier(hostnameVerifier);
			}else{
				conn = (HttpURLConnection) url.openConnection();
			}
				
	        conn.setReadTimeout(timeoutMillis);//milliseconds
	        conn.setConnectTimeout(timeoutMillis);//milliseconds
	        conn.setUseCaches(false);
	        conn.setRequestMethod("GET");
	        conn.setDoInput(true);
	        conn.setRequestProperty("Accept","application/xml");
	       
	        if(requestType == 0){
	        	// 기본코드에 대한 Header 쿠키 저장
	        	cookie = conn.getHeaderField("Set-Cookie");
	        }
	        
	        // The auth request sends back the base-code cookie and the token built from the base
	        // code, which is why it has to follow requestBaseCode.
	        if(requestType == 1){
	        	String cookieStr = cookie;
	            if(cookieStr != null && cookieStr.compareTo("JSESSIONID") >= 0)
	            {
	            	conn.setRequestProperty("Cookie", cookieStr);
	            }
	            
	            conn.setRequestProperty("Infra-Auth", authToken);
	        }
	        
	        int responseCode = conn.getResponseCode();
	        
	        if(responseCode == HttpURLConnection.HTTP_OK) {
	        	BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
	    	    char [] buf = new char[4096];
	    	    while (true)
	    	    {
	    	        int read = in.read(buf);
	    	      
	    	        if (-1 == read)
	    	            break;
	    	        strStream.append(buf, 0, read);
	    	    }
	    	    in.close();
	        }else{
	        	throw new Exception();
	        }	 
		} 
		catch(Exception e)
		{
			// Posts the toast and rethrows an exception carrying the original's text, which
			// requestBaseCode or requestAuthCode catch.
			handler.post(new AuthExceptionToast(this, e));
			throw new Exception(e.toString());
		}
    	
		// The body is handed to handleResponse only after the connection has been closed, and any
		// exception it throws propagates to the request method.
		response = strStream.toString();
		conn.disconnect();
		
		/* 서버에서 응답 값 처리 */
		return handleResponse(response);
	}
	
	/* 플랫폼 기본 TrustManager를 사용하는 SSL 소켓 팩토리를 기본 SSL 소켓 팩토리에 설치 */
	private void installTrustAllSsl() {
		
		TrustManager[] allCerts = null;
		try{
			javax.net.ssl.SSLSocketFactory ssf = null;
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, allCerts, new SecureRandom());
			ssf = sc.getSocketFactory();
			
			// This replaces the default factory for every HttpsURLConnection the process opens
			// afterwards, and a new context is built on each request.
			HttpsURLConnection.setDefaultSSLSocketFactory(ssf);
			
		}catch(Exception e){
			
			// On failure, the previous default factory stays in place.
			e.printStackTrace();
		}
		
	}

	@Override
	public void OnGetEncryptedData(String aEncryptedData) {
		// Engine callback; it stores the value that requestLicenseKey sends as serialKey.
		encryptedData = aEncryptedData;
	}

	public final void setHandler(Handler hanlder) {
		this.handler = hanlder;
	}
	
	public final String getErrorMessage() {
		return errorMessage;
	}
	
	public final void startLicenseCheck(){
		// Without a handler no result could be delivered, so nothing is started and no message is
		// sent.
		if(handler == null){
			return;
		}
		
		/*
		 * 라이센스키 요청할 필요가 있는지 체크
		 * 1. 로컬에 저장되어 있는 라이센스 키로 만료 체크(초기 설치 시에는 라이센스키가 없음)
		 * 2. 라이센스 키가 만료가 되었거나 없을 경우,
		 * 3. 네트워크 상태 체크(wifi or 3g 체크)
		 */
		if(!MdmVendorPolicy.isMobileironOrBlackBerry()){	/* mobileiron or blackberry가 아니면 로컬라이센스 체크 */
			// A result of 2 is final; any other local result is kept and reported unchanged if the
			// device is offline.
			int result = LicenseManager.checkLocalLicense(); // 로컬 라이센스 체크
			if(result == 2){ // 만료가 안되었으면 리턴
				notifyResult(result);
				return;
			}
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); // ConnectivityManager의 하나의 시스템서비스 인스턴스를 가져옴
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo(); // 현재 활성 상태인 네트워크 인터페이스를찾아서 반환
			// Mobile, Wi-Fi and Ethernet all count here, unlike getNetworkType, which only looks
			// at mobile and Wi-Fi.
			boolean isConnected = activeNetwork != null && 
					(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
						|| activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
						|| activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) && 
					activeNetwork.isConnected();
			if(!isConnected){ // 모바일 혹은 와이파이가 연결되어있지 않으면 로컬 라이센스 에러 결과를 반환
				notifyResult(result);
				return;
			}
		}
		// Reached directly when the vendor-policy check is true, which skips the local key and
		// network checks. The dialog is shown on the caller's thread and later closed by the
		// worker through dismissProgress.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Wait...");
		progressDialog.setMessage(context.getString(StringIds.licenseCheckProgress));
		progressDialog.show();
		// Fetched before the worker starts so that requestLicenseKey has it; a null value here
		// makes that step fail with 10002.
		encryptedData = evInterface.IGetEncryptedData();
		
		// Each call starts a new thread, and every such thread shares requestType, cookie and
		// authToken on this instance.
		Thread licenseThread = new Thread(new LicenseCheckTask(this));
		licenseThread.start();
	}
	
	/**
	 * 암호화된 시리얼키로 라이센스 키 요청
	 * @return
	 */
	protected final int requestLicenseKey() {
		int result = 10002;
		if (encryptedData == null)
			return result;
		// Set only after the null check, so a missing serial leaves requestType at the previous
		// step's value.
		requestType = 2;
		try {
			Hashtable deviceInfo = new Hashtable();
			deviceInfo.put("serialKey", encryptedData);
			// Sent as an empty element, <email_address></email_address>.
			deviceInfo.put("email_address", "");
			String xmlData = buildDeviceInfoXml(deviceInfo);
			xmlData = postXml(xmlData);
			// postXml rethrows on any transport or status failure, so handleResponse only sees
			// bodies from HTTP 200 replies.
			result = handleResponse(xmlData);	/* 서버로 부터 응답받고 처리 */
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final void dismissProgress() {
		// Does nothing when no dialog was created or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
