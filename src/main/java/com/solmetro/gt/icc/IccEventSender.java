/*
 * Declares ICC event sending: setting an activation-policy callback, cancelling by remote app, and
 * sending Bundle events with a foreground preference and flags.
 */
package com.solmetro.gt.icc;

import android.os.Bundle;

public interface IccEventSender{

	public void setCallback(InterDeviceActivationPolicy callback) throws GeneralICCException;
	
	public void cancel(String remoteApp) throws ICCException;
	
	public void sendEvent(String remoteApp, Bundle bundle, ForegroundPreference pref, String[] flags, String jsonFromBundle) throws ICCException;
}
