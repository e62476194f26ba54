/*
 * Runs a batch over fileItems one item at a time through WebStorageAPI.moveItemTracked, with
 * fileItem as the destination. Progress messages go to the handler from OperationState, while the
 * final callback goes to the handler given to setCallbacks, so the two can be different threads.
 * The loop stops at the first result other than 1, and that result becomes the phase and picks the
 * callback. After each success the API's static targetItem, if set, is saved to the web file cache
 * under CloudStorageHelper.currentPath.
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

public class CopyThread extends AbstractThread {
	
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	public CopyThread(int operationType, String targetPath) {
		super("COPY");
		this.threadName = "COPY";
		this.operationType = operationType;
		this.targetPath = targetPath;
	}
	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run()
	{
		// A null or empty list posts onFailure without setting any phase.
		if( this.fileItems != null && this.fileItems.size() > 0 )
    	{
    		WebStorageAPI api = WebStorageAPI.getInstance();
    		int nResult = 1;
    		
    		// This local shadows the inherited handler field; only the progress messages below use
    		// it.
    		Handler handler = OperationState.getHandler();
    		Message msg = null;
    		
    		//do copy
    		new StringBuilder("copy thread move file count : ").append(this.fileItems.size());
    		for( int i = 0; i < this.fileItems.size(); i++ )
    		{
    			FmFileItem item = (FmFileItem) this.fileItems.get(i);
    			
    			// Message code 19 carrying the item's full path is sent before each item is
    			// processed.
    			if(handler != null){
        			msg = Message.obtain();
        			msg.what = 19;
        			msg.obj = item.getFullPath();

                    new StringBuilder("copy thread upload complete file  : ").append(item.getFullPath());
        			handler.sendMessage(msg);
        		}
    			
    			new StringBuilder("copy thread upload file  : ").append(item.getFullPath());
    			// The thread passes itself along with the destination fileItem.
    			nResult = api.moveItemTracked(this.context,operationType, this.targetPath, item, this.fileItem, this);
    			
    			if( nResult == 1 )
    			{
					if (WebStorageAPI.targetItem != null)
						WebFileCache.getInstance(this.context).save(WebStorageAPI.targetItem, CloudStorageHelper.currentPath);
    				// Success counts and the OperationState cursor advance only when a progress
    				// handler exists.
    				if(handler != null){
    					OperationState.incrementSuccess();
    					if(OperationState.hasNext()){
    						OperationState.next();
    					}

    		    		msg = Message.obtain();
    		    		msg.what = 18;
    			    	msg.arg1 = -3;
    		    		handler.sendMessage(msg);
    		    	}
    				
    				// An interrupt during this pause is printed and the loop goes on to the next
    				// item.
    				try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }
    			}
    			else///< operation stop(error, cancelled)
    			{	
    				break;
    			}
    		}
    		
    		// Example: with three items where the second returns 0, the third is never tried, the
    		// phase becomes 0, and onCancel or onFailure fires depending on the cancel flag.
    		OperationState.setPhase(nResult);
    		
 			if(nResult == 1)
    		{
    			if(this.onSuccess != null) this.handler.post(this.onSuccess);
    		}
    		else
    		{
    			if(isCancelled() == true){
    				if(this.onCancel != null) this.handler.post(this.onCancel);
    				// Clears the shared cancel flag after reporting, so a later operation does not
    				// start with it still set.
    				WebStorageData.cancelled = false;
    			}else{
    				if(this.onFailure != null) this.handler.post(this.onFailure);
    			}
    		}
 			super.markFinished();
    	
    	}
    	else
    	{
			if(this.onFailure != null) this.handler.post(this.onFailure);
    		super.markFinished();
		}		
	}	


}
