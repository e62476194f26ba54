/*
 * Downloads the single fileItem into localDir through WebStorageAPI.downloadToPathTracked. Before
 * the transfer it sends progress messages to the OperationState handler. On success it posts
 * onSuccess to the callback handler after a 500 ms delay. A failed result is reported as a cancel
 * or a failure depending on the thread's cancel flag, and a missing fileItem goes straight to
 * onFailure.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.bookclip.BookClipStore;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

public class DownloadThread extends AbstractThread {
	
 	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	public DownloadThread(int operationType, String targetPath) {
		super("DOWNLOAD");
		this.threadName = "DOWNLOAD";
		this.operationType = operationType;
		this.targetPath = targetPath;
	}
	
	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run()
	{
		if( this.fileItem != null )
    	{
			WebStorageAPI api = WebStorageAPI.getInstance();
			int result = 1;
			
    		FmFileItem item = this.fileItem;
    		Handler handler = OperationState.getHandler();
    		Message msg = null;
    			
			if(handler != null){
		    	msg = Message.obtain();
				msg.what = 19;
				msg.obj = item.getFullPath();
				new StringBuilder("downlaod thread file name : ").append(item.getFullPath());
    	    	handler.sendMessage(msg);
			}
			
			// Code 31 with localDir is sent only when the item's display name differs from the
			// name FileManagerUtils.getFileName returns for localDir.
			if(handler != null && !item.getDisplayName().equals(FileManagerUtils.getFileName(this.localDir))){
				msg = Message.obtain();
				msg.what = 31;
				msg.obj = this.localDir;
    	    	handler.sendMessage(msg);				
			}
    	    			    		
			new StringBuilder("downlaod thread file name : ").append(item.getFullPath());
        	//do download
        	result = api.downloadToPathTracked(this.context,operationType, this.targetPath, item, this.localDir, this);
        	// The phase is set from the raw result before any branch is chosen.
        	OperationState.setPhase(result);
			if(result == 1)
			{	//complete
				if(handler != null)
				{
					msg = Message.obtain();
					msg.what = 18;
					msg.arg1 = -3;
					handler.sendMessage(msg);
				}
				
				// The clip-store removal happens only when a success callback is set.
				if (this.onSuccess != null) { 
					BookClipStore store = new BookClipStore();
					store.remove(this.remotePath);
					// The callback is posted after 500 ms, while the completion message above is
					// sent at once.
					this.handler.postDelayed(this.onSuccess, 500);
				}
				
				try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }
			}
			else///< operation stop(error, cancelled)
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
			// A null fileItem reports failure without setting a phase.
			if(this.onFailure != null) this.handler.post(this.onFailure);
			super.markFinished();
		}		
	}	
}
