/*
 * Receiver that the dispatcher registers for the WIFI_DISPLAY action. It passes state 1 or 0 as a
 * Boolean, true for 1, to each listener whose flags include 0x2.
 */
package com.privenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.Set;

final class WifiDisplayReceiver extends BroadcastReceiver
{
	final WifiDisplayDispatcher owner;
	
	WifiDisplayReceiver(WifiDisplayDispatcher dispatcher)
	{
		super();
		owner = dispatcher;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
	    if(!"android.intent.action.WIFI_DISPLAY".equals(intent.getAction()))
	    	return;
	    
	    // A missing extra yields -1 and, like any value other than 0 and 1, is ignored.
	    int currentData = intent.getIntExtra("state", -1);
	    if((currentData == 1 || currentData == 0) && owner.listeners != null) {
		    
	    	Set keys = owner.listeners.keySet();
			for(Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
				DispatchListener dispatchListener = (DispatchListener)keyIt.next();
				
				if((((ListenerEntry)owner.listeners.get(dispatchListener)).flags & 0x2) != 0)
					dispatchListener.onEvent(DispatchListener.WIFI_DISPLAY_STATE_CHANGED, currentData == 1);		
			}
	    		
	    }
	}	
}
