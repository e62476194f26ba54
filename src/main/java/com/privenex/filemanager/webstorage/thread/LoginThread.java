/*
 * Signs in to a web storage account through WebStorageAPI.loginTracked, or clears the session when
 * loginType is 2, then posts one callback. The cancel flag is checked before the result, so a
 * cancelled thread reports onCancel even if the API returned 1. Unlike the other threads here, it
 * does not reset WebStorageData.cancelled.
 */
package com.privenex.filemanager.webstorage.thread;

import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;

public class LoginThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private int loginType = 1;
	
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------	
	public LoginThread( int operationType, String targetPath ) {
		super("LOGIN");
		this.threadName   = "LOGIN";
		this.operationType = operationType;
		this.targetPath   = targetPath;
    }
	
	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------	
	public void run()
	{	
		WebStorageAPI api = WebStorageAPI.getInstance();
		int nResult = 1;		
				
		if( this.loginType == 2 )
		{
			// A true result from clearSession maps to 1 and false to 0, matching the success code
			// of the login branch.
			if( api.clearSession( operationType, targetPath, this) )
				nResult = 1;
			else
				nResult = 0;
		}
		else///< login
		{
			// destinationPath is passed as the fourth argument, so setDestinationPath has to be
			// called before start.
			nResult = api.loginTracked( this.context, operationType, targetPath, this.destinationPath, this );
		}
		
		OperationState.setPhase(nResult);
		
		if( isCancelled() == true )///< user cancelled
		{
			if(onCancel != null) handler.post(onCancel);
		}
		else
		{
			if(nResult == 1)///< success
	        {
				if(onSuccess != null) handler.post(onSuccess);
	        }
	        else///< error
	        {
	        	if(onFailure != null) handler.post(onFailure);
	        }
		}
		super.markFinished();
	}
}
