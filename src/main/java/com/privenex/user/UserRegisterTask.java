/*
 * Runnable, run by the register handler, that builds a registration request from the saved e-mail,
 * the default locale, the time zone and the device build fields. It posts the request on a
 * separate thread and blocks until the completion signal fires. It then closes the input dialog if
 * it is shown and reports through the owner's handler: code 1 marks success and sends 1100, code 6
 * sends 1400, and any other code sends 1200. The last two also store the code on the owner.
 */
package com.privenex.user;

import android.os.Build;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sends the registration request and reports the result to the handler.
 */
final class UserRegisterTask implements Runnable
{
	final RegisterHandler owner;
	
	UserRegisterTask(RegisterHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		String os_url = UserRegister.getRegisterUrl();
		String os_locale = Locale.getDefault().toString();
		String os_timezone = Calendar.getInstance().getTimeZone().getID();
		String os_productName = Build.BRAND;
		String os_deviceBrand = Build.DEVICE;
		String os_deviceName = Build.MODEL;
		String os_osVersion = Build.VERSION.RELEASE;
		
		// The request calls back through this signal when it is done. The await below blocks the
		// thread running this task until then.
		CompletionSignal os_signal = new CompletionSignal();

		RegisterRequest os_request = new RegisterRequest();
		os_request.setUsername("HongKilDong");
		os_request.setEmail(owner.register.savedEmail);
		os_request.setLocale(os_locale);
		os_request.setTimezone(os_timezone);
		os_request.setKField(os_deviceName);
		os_request.setProductName(os_productName);
		os_request.setDeviceBrand(os_deviceBrand);
		os_request.setDeviceName(os_deviceName);
		os_request.setOsVersion(os_osVersion);
		os_request.setCallback(os_signal);
		
		
		RegisterPostThread os_thread = new RegisterPostThread(os_request, os_url.toString());
		os_request.setWorker(os_thread);
		
		//start
		os_thread.start();
	
		// wait until the request has finished
		os_signal.await();
		
    	// This is read only after the wait, so it holds the value the post thread left.
    	int nResultCode = os_request.resultCode;
    	
    	//close dialog before display message
		if(owner.register.inputDialog != null && owner.register.inputDialog.isShowing())
			owner.register.inputDialog.cancel();

    	if( nResultCode == 1 )
    	{
    		owner.register.registrationSuccess = true;
    		owner.register.handler.sendEmptyMessage(1100);
    	}
	 	else if(nResultCode == 6)
	 	{
	 		owner.register.resultCode = nResultCode;
	 		owner.register.registrationSuccess = false;
	 		owner.register.handler.sendEmptyMessage(1400);
	 	}
	 	else
	 	{
	 		owner.register.resultCode = nResultCode;
	 		owner.register.registrationSuccess = false;
	 		owner.register.handler.sendEmptyMessage(1200);
	 	}
	}

}
