/*
 * Runs the three license-server steps in order on the worker thread that startLicenseCheck starts,
 * stops at the first step that does not return 10001, and reports through
 * LicenseManager.notifyResult.
 */
package com.privenex.office.license;

final class LicenseCheckTask implements Runnable {
	final LicenseManager manager;
	
	LicenseCheckTask(LicenseManager licensemanager) {
		manager = licensemanager;
	}
	
	
    public final void run()
    {
    	// 기본코드 -> 인증코드 -> 라이센스 키 순서로 요청 (10001 : 성공, 10002 : 실패)
    	if (manager.requestBaseCode() != 10001) {
    		manager.dismissProgress();
    		// The server's own code from this step is not passed on; any failure here is reported
    		// as 10002.
    		manager.notifyResult(10002);
    		return;
    	}
    	try {
    		// An interruption is only logged, and the next step still runs.
    		Thread.sleep(100);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	if (manager.requestAuthCode() != 10001) {
    		manager.dismissProgress();
    		manager.notifyResult(10002);
    		return;
    	}
    	try {
    		Thread.sleep(100);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	int result = manager.requestLicenseKey();
    	if (result != 10001) {
    		manager.dismissProgress();
    		// Unlike the earlier steps, this passes on the server error code that
    		// requestLicenseKey returns.
    		manager.notifyResult(result);
    		return;
    	}
    	// There is no notifyResult here because, on success, handleResponse has already sent the
    	// engine's ICheckLicense result for the received key.
    	manager.dismissProgress();
    }

}
