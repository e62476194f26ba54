/*
 * A Runnable that handleResponse posts to the handler when the server's result code is not 1000;
 * it shows that code in a long toast on the handler's thread.
 */
package com.privenex.office.license;

import android.widget.Toast;

final class ErrorCodeToast implements Runnable {
	final LicenseManager manager;
	
	ErrorCodeToast(LicenseManager licensemanager, int errorCode)
    {
		manager = licensemanager;
        this.errorCode = errorCode;
    }

    public final void run()
    {
    	Toast.makeText(LicenseManager.context, "errorCode : " + this.errorCode, Toast.LENGTH_LONG).show();
    }

    private final int errorCode;
}
