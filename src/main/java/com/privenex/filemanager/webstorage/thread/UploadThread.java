/*
 * Sends each local path in fileItems to the remote destination fileItem through
 * WebStorageAPI.createItemTracked, stopping at the first result other than 1. Progress messages go
 * to OperationState's handler, and the final callback goes to the handler given to setCallbacks.
 * After each success the API's static sourceItem, if set, is saved to the web file cache under
 * CloudStorageHelper.currentPath.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.uxcontrol.uiunit.UiCommand;

public class UploadThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	public UploadThread(int operationType, String targetPath) {
		super("UPLOAD");
		this.threadName = "UPLOAD";
		this.operationType = operationType;
		this.targetPath = targetPath;
	}
	
	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run()
	{		
    	if( this.fileItems != null && this.fileItems.size() > 0 )
    	{
    		WebStorageAPI api = WebStorageAPI.getInstance();
    		int nResult = 1;
    		
    		Handler handler = OperationState.getHandler();
    		Message msg = null;
    		
    		//do upload
    		new StringBuilder("uplaod thread upload file count : ").append(this.fileItems.size());
    		for( int i = 0; i < this.fileItems.size(); i++ )
    		{
    			FmFileItem item = (FmFileItem) this.fileItems.get(i);
				if(handler != null)
				{
					msg = Message.obtain();
					msg.what = 19;
					msg.obj = item.getFullPath();
					
		            new StringBuilder("uplaod thread upload complete file  : ").append(item.getFullPath());
					handler.sendMessage(msg);
				}
    			
				new StringBuilder("uplaod thread upload file  : ").append(item.getFullPath());
	    		// The destination is the same fileItem on every pass; only the source path
	    		// changes.
	    		nResult = api.createItemTracked(this.context,operationType, this.targetPath, this.fileItem, item.getFullPath(), this);
				if( nResult == 1 )
    			{
					if (WebStorageAPI.sourceItem != null) 
						WebFileCache.getInstance(this.context).save(WebStorageAPI.sourceItem, CloudStorageHelper.currentPath);
    				if(handler != null)
    				{
    					OperationState.incrementSuccess();
    					// When the UI unit is eUC_FileCloudCopy, the success count still rises but
    					// the OperationState cursor does not advance.
    					if(OperationState.getUiUnit() != UiCommand.eUC_FileCloudCopy && OperationState.hasNext()){
    						OperationState.next();
    					}

    		    		msg = Message.obtain();
    		    		msg.what = 18;
    			    	msg.arg1 = -3;
    		    		handler.sendMessage(msg);
    		    	}
    				
    				// An interrupt during this pause is printed and the loop continues.
    				try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }
    			}
    			else///< operation stop(error, cancelled)
    			{	
    				break;
    			}
    		}
    		
    		// Example: if the first of two items returns 0, the second is never tried and the
    		// phase becomes 0.
    		OperationState.setPhase(nResult);
    		
 			if(nResult == 1)
    		{
    			if(this.onSuccess != null) this.handler.post(this.onSuccess);
    		}
    		else
    		{
    			if(isCancelled() == true){
    				if(this.onCancel != null) this.handler.post(this.onCancel);
    				WebStorageData.cancelled = false;
    			}else{
    				if(this.onFailure != null) this.handler.post(this.onFailure);
    			}
    		}
 			super.markFinished();
    	
    	}
    	else
    	{
			// A null or empty list posts onFailure without setting any phase.
			if(this.onFailure != null) this.handler.post(this.onFailure);
    		super.markFinished();
		}		
	}	
}
