/*
 * Declares the ICC request side: sending a Bundle to a host app for a String result, disconnecting
 * from it, and registering an auth-policy listener.
 */
package com.solmetro.gt.icc;

import android.os.Bundle;

public interface IccRequestSender {
	public String sendRequest(String hostApp, String protocol, String iccVersion, String pkg, Bundle bundle, String[] flags, ForegroundPreference pref) throws ICCException;
	
	public void disconnect(String hostApp) throws ICCException;
	
	public void registerListener(InterDeviceAuthPolicy listener) throws GeneralICCException;
}
