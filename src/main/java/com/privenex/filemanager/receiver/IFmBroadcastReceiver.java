/*
 * Base receiver that keeps the file list and context passed at construction and shows short toasts
 * through one reused Toast. On each broadcast it notifies an optional ReceiverListener. Subclasses
 * supply their own filter through getIntentFilter and call super.onReceive before their own
 * handling.
 */
package com.privenex.filemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.privenex.filemanager.folder.UiLocalFileList;

abstract public class IFmBroadcastReceiver extends BroadcastReceiver
{
    private ReceiverListener listener;
    protected UiLocalFileList fileList = null;
    protected Context context = null;
    int receiverState;
    Toast toast = null;
    
    /**
     * Returns null here; each subclass in this package overrides it with its own filter.
     */
    public IntentFilter getIntentFilter()
    {
        return null;
    }
    
	public IFmBroadcastReceiver(Context context, UiLocalFileList pFileList)
	{
		fileList = pFileList;
		this.context = context;
	}
	
	// Reuses a single toast so a new message replaces the one still showing.
	public final void showToast(String message)
	{
		if(context != null)
		{
    		if (null == toast)
	    		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
	    	else
	    	{	
	    		toast.setText(message);
	    		// Cancelling a toast that is still on screen makes the following show() start it
	    		// again with the new text.
	    		if(toast.getView() != null && toast.getView().isShown())
	    		{
	    			toast.cancel();
	    		}
	    	}	
    		toast.show();
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
        if (listener != null)
            listener.onStatusChanged();
	}
}
