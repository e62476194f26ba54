/*
 * Provides one lazily created IntentActionsImpl through double-checked locking on a volatile
 * field. Its actions hand selected document text or the current frame image to other apps through
 * a Context, and it also offers a spelling lookup by index.
 */
package com.privenex.engine.api;

import android.content.Context;

public abstract class IntentActions extends DocumentTypeHelper {
	private static volatile IntentActions	instance;
	
	IntentActions(){}
	
	public static IntentActions getInstance() {
		if(instance == null) {
			synchronized(IntentActions.class) {
				if(instance == null) {
					instance = new IntentActionsImpl();
				}
			}
		}
		return instance;
	}
	
	abstract public void shareImage(Context context);
	abstract public void webSearch(Context context, String selectedData);
	abstract public void sendSms(Context context, String selectedData);
	abstract public void call(Context context, String selectedData);
	abstract public void sendEmail(Context context, String selectedData);
	abstract public void addContact(Context context, String selectedData);
	abstract public void openWikipedia(Context context, String selectedData);
	abstract public void shareText(Context context, String selectedData);
	abstract public void translateText(Context context, String selectedData);
	/**
	 * Unlike the Context actions, this returns a string taken from the engine for the given index
	 * and dialog value.
	 */
	abstract public String getWrongSpell(int iIdx, int iDlg);
}
