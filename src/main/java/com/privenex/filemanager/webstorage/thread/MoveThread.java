/*
 * Processes fileItems one at a time through WebStorageAPI.copyFileTracked with fileItem as the
 * destination, then updates the web file cache so each processed item is listed under the
 * destination. Progress goes to OperationState's handler, and the final callback goes to the
 * handler from setCallbacks. The first result other than 1 ends the loop and decides the phase and
 * the callback.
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

public class MoveThread extends AbstractThread {
	
 	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------ 	
	public MoveThread(int operationType, String targetPath) {
		super("MOVE");
		this.threadName = "MOVE";
		this.operationType = operationType;
		this.targetPath = targetPath;
	}
	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------	
	public void run()
	{
		// When the list has items, fileItem must also be non-null, because each success reads its
		// sourcePath and full path.
		if( this.fileItems != null && this.fileItems.size() > 0 )
    	{
    		WebStorageAPI api = WebStorageAPI.getInstance();
    		int nResult = 1;
    		
    		Handler handler = OperationState.getHandler();
    		Message msg = null;
    		
    		//do move
    		new StringBuilder("move thread move file count : ").append(this.fileItems.size());
    		for( int i = 0; i < this.fileItems.size(); i++ )
    		{
    			FmFileItem item = (FmFileItem) this.fileItems.get(i);
    			
    			if(handler != null){
        			msg = Message.obtain();
        			msg.what = 19;
        			msg.obj = item.getFullPath();
        			
                    new StringBuilder("move thread upload complete file  : ").append(item.getFullPath());
        			handler.sendMessage(msg);
        		}
    			
    			new StringBuilder("move thread upload file  : ").append(item.getFullPath());
    			
    			nResult = api.copyFileTracked(this.context,operationType, this.targetPath, item, this.fileItem, this);
    			if( nResult == 1 )
    			{
    				//delete local cache    				    	 				
    				WebFileCache.getInstance(this.context);
    				// The old entry is removed first, while the item still carries its paths from
    				// before the changes below.
    				WebFileCache.deleteItem(item, CloudStorageHelper.currentPath );  				
    				
    				//update cache to destination
    				item.downloadPath = this.fileItem.sourcePath;
    				item.parentPath   = this.fileItem.getFullPath();
    				// Example: an item whose parentPath was /A, with a destination whose full path
    				// is /B, ends with parentPath /B before it is saved again.
    				WebFileCache.getInstance(this.context).save( item, CloudStorageHelper.currentPath );
    						    				
    				if(handler != null){
    					// Success counts and the OperationState cursor advance only when a
    					// progress handler exists.
    					OperationState.incrementSuccess();
    					if(OperationState.hasNext()){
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
