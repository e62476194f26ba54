/*
 * Runs an account login through the web-storage file operator and turns its callbacks into
 * listener results. setup must be called first to supply the Activity and listener. startOperation
 * then records the account in static fields and starts loginAccount with this object as the
 * callback, and notifyResult later reads those fields. Results are routed first by target_id and
 * then by caller_id 10 or 21.
 */
package com.privenex.filemanager.webstorage.operation;

import android.app.Activity;
import android.widget.Toast;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperatorListener;
import com.privenex.filemanager.operator.WebStorageFileOperator;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class WebStorageOperation implements OperatorListener {
	// singleton
	private static WebStorageOperation instance = new WebStorageOperation();
	public static WebStorageOperation getInstance() { return instance; }
	private WebStorageOperation() {}	
	
	static Activity activity;
	static WebStorageOperationListener listener;
	public static void setup(Activity act, WebStorageOperationListener l) {
		activity = act;
		listener = l;
	}

	/**
	 * Static flag set by requestStop; this class never resets it to false.
	 */
	static boolean stopRequested = false;
	public static void requestStop() { stopRequested = true; }
	public static boolean isStopRequested() { return stopRequested; }
	
	Toast toast = null;
	
	/**
	 * Account from the last startOperation call, kept static so notifyResult can use it; a second
	 * call before the first result overwrites these fields.
	 */
	static String serviceName;
	static int serviceType;
	static String userId;
	static String fileId;
	
	public final void startOperation(final int service, final String id, final String file) {
		serviceName = (String)WebStorageAPI.getInstance().names.get(service);
		serviceType = service;
		userId = id;
		fileId = file;
									
		// Reuses the operator of type 6 if OperatorManager already has one, otherwise creates it
		// with the stored activity; the cast requires it to be a WebStorageFileOperator.
		FileOperator operator = OperatorManager.getInstance().getOperator(6);
		if (operator == null) {operator = OperatorManager.getInstance().createOperator(activity, 6);}
		
		((WebStorageFileOperator)operator).getTransferHelper(this).loginAccount(activity, userId, fileId, serviceType);
	}

	// target_id 1: completed, 3: failed, otherwise result carries the error code
	@Override
	public final void notifyResult(int target_id, int caller_id, int result) {
		String msg = null;
		if(target_id == 1) {
			switch(caller_id) {
				// Caller 10 reports success through onResultMessage with no text; any caller id
				// other than 10 or 21 does nothing on success.
				case 10: {
					if(listener != null)
						listener.onResultMessage(true, null);
				}
				break;

				case 21: {
					// Registers the account and reloads the stored items before onResult(true), so
					// the listener sees the updated list.
					CloudStorageHelper.addItem(activity, serviceName, userId, fileId);
					CloudStorageHelper.loadItems(activity);
					if(listener != null)
						listener.onResult(true);
				}
				break;
			}
		}
		else if(target_id == 3) {
			// Hides the progress display and sends the generic failure text; activity must have
			// been set by setup, because getText is called on it.
			if(caller_id == 10 || caller_id == 21) {
				FileOperationDisplay.hideAll();
				msg = (String)activity.getText(StringIds.msg_operation_failed);
				if(listener != null)
					listener.onResultMessage(false, msg);
			}
		}
		else if(caller_id == 10) {
			// Each known code (-7, -5 or -1) picks its own message and any other code picks the
			// default; every branch hides the display.
			switch(result) {
				case (int)-7: {
					msg = (String)activity.getText(StringIds.msg_error_minus7);
					FileOperationDisplay.hideAll();
				}
				break;
				
				case (int)-5: {
					msg = (String)activity.getText(StringIds.msg_error_minus5);
					FileOperationDisplay.hideAll();
				}
				break;
				
				case (int)-1: {
					msg = (String)activity.getText(StringIds.msg_error_minus1);
					FileOperationDisplay.hideAll();
				}
				break;
				
				default: {
					msg = (String)activity.getText(StringIds.msg_error_default);
					FileOperationDisplay.hideAll();
				}
				break;
			}
			
			if(msg != null && listener != null) {
				listener.onResultMessage(false, msg);
			}
		}
		else if(caller_id == 21) {
			// Caller 21 reports only a boolean, so the chosen string is never passed on; a
			// non-null msg only triggers the onResult(false) call below.
			switch(result) {
				case (int)-7: {
					msg = (String)activity.getText(StringIds.msg_error_minus7);
					FileOperationDisplay.hideAll();
				}
				break;
				
				case (int)-5: {
					// Code -5 calls onResult(false) directly and leaves msg null, so the check
					// below does not report it twice.
					FileOperationDisplay.hideAll();
					
					if(listener != null) {
						listener.onResult(false);
					}
				}
				break;

				case (int)-1: {
					msg = (String)activity.getText(StringIds.msg_error_minus1);
					FileOperationDisplay.hideAll();
				}
				break;

				default: {
					msg = (String)activity.getText(StringIds.msg_error_minus5);
					FileOperationDisplay.hideAll();
				}
				break;
			}
			
			if(msg != null && listener != null) {
				listener.onResult(false);
			}
		}
	}
	
	/**
	 * Refresh notifications are ignored.
	 */
	@Override
	public final void notifyRefresh() {
	}
}
