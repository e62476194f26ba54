/*
 * A Runnable that fetchServerResponse posts to the manager's handler when a GET request fails; on
 * the handler's thread it shows a long toast with the request type and the exception class.
 */
package com.privenex.office.license;

import android.widget.Toast;

final class AuthExceptionToast implements Runnable {
	final LicenseManager manager;
	
	AuthExceptionToast(LicenseManager licensemanager, Exception exception)
    {
        manager = licensemanager;
        this.exception = exception;
    }

    public final void run()
    {
    	// requestType is read when run executes, not when the toast was posted.
    	Toast.makeText(LicenseManager.context, "req:" + manager.requestType + "\n[" + exception.getClass().getName() + "]", Toast.LENGTH_LONG).show();
    }

    private final Exception exception;
}
