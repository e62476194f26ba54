package com.privenex.user;

import com.privenex.base.DebugLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds the registration data and state shared between the UI and the worker threads. connected
 * and resultCode are written in the background and read after the callback fires.
 */
public final class RegisterRequest {

    /** 서버 연결확인 ********************************/
    private final String tag = "RegisterNetworkConnect";
    
    /** 서버 연결결과 ********************************/
    /** worker는 Thread객체, connected는 연결확인 정보 */
    private RegisterPostThread worker = null;
    boolean connected = false;
    
    /** 완료후 호출할 Callback object */
    CompletionSignal callback = null;
    
    String username = null;
    String email = null;
    String serverUrl = null;
    String locale = null;
    String timezone = null;
    String kField = null;
    String productName = null;
    String deviceBrand = null;
    String deviceName = null;
    String osVersion = null;
    public int resultCode = 0;

    /*************************************************************************************************
     * 
     * Public Interface
     * 
     * setXXXX() - 각 설정에 필요한 정보들을 담는 멤버변수
     * isXXX() - 현재 상태 정보를 반환
     *************************************************************************************************/
    public RegisterRequest() {
        init();
    }
    
    private void init() {
        this.worker = null;
        this.connected = false;
        
        username = null;
        email = null;
        serverUrl = null;
        locale = null;
        timezone = null;
        kField = null;
        productName = null;
        deviceBrand = null;
        deviceName = null;
        osVersion = null;
        resultCode = 0;
    }
    
    /** 작업 Thread를 설정한다 **/
    public final synchronized void setWorker(RegisterPostThread worker) {
        // Any earlier worker is interrupted before it is replaced, so only the latest one is
        // tracked.
        if(this.worker != null) this.worker.interrupt();
        this.worker = worker;
    }
    
    /** 작업이 끝난 후 알려줄 대상 */
    public final void setCallback(CompletionSignal signal) { this.callback = signal; }
    /** 이름 정보를 설정한다 */
    public final void setUsername(String name) { this.username = name; }
    /** 서버 연결정보를 반환한다 */
    public final boolean isConnected() { return connected; }
    /** 이메일 정보를 설정한다 */
    public final void setEmail(String email) { this.email = email; }    
    /** 언어 정보를 설정한다 */    
    public final void setLocale(String locale) { this.locale = locale; }
    /** 시간정보를 설정한다 */
    public final void setTimezone(String timezone) { this.timezone = timezone; }
    /** K 정보를 설정한다 */
    public final void setKField(String kField) { this.kField = kField; }
    /** 제품명 정보를 설정한다 */
    public final void setProductName(String productName) { this.productName = productName; }
    /** 제품 브랜드 정보를 설정한다 */
    public final void setDeviceBrand(String brand) { this.deviceBrand = brand; }
    /** 모델명 정보를 설정한다 */
    public final void setDeviceName(String model) { this.deviceName = model; }
    /** OS 버전 정보를 설정한다 */
    public final void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    
    
    /** 서버 연결을 요청한다 */
    public final void checkServerReachable(String url) {
        // url must not be null: toString() runs before the try, so a null url throws and no
        // callback is called. The check runs on the calling thread and can block for up to the
        // 10-second connect timeout.
        RegisterConnectionCheck req = new RegisterConnectionCheck(this, url.toString());
        
        // 서버 URL에 연결되는지 확인한다
        try {
            DebugLog.trace();
            URL tmpUrl = new URL(req.url);
            URLConnection connect = tmpUrl.openConnection();
            connect.setConnectTimeout(10000);            
            connect.connect();
            if (connect instanceof HttpURLConnection) ((HttpURLConnection) connect).disconnect();
            DebugLog.trace();
            req.owner.connected = true;
        
        } catch (Exception e) {
            DebugLog.trace();
            // Any failure, including a timeout, sets resultCode 3 and connected false.
            req.owner.resultCode = 3;
            req.owner.connected = false;
        }
        
        // connected에 따라 후 작업을 결정하기 위해 callback을 호출한다
        if(req.owner.callback != null) {
            // The callback fires after both success and failure, so the waiter reads connected to
            // decide what comes next.
            DebugLog.trace();
            req.owner.callback.signal();
        }
    }
}
