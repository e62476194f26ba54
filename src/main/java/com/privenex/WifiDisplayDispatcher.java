/*
 * Fans out configuration and Wi-Fi display events to DispatchListener objects, each mapped to a
 * ListenerEntry whose bit flags pick the events it receives. register installs a
 * WifiDisplayReceiver for the WIFI_DISPLAY action, which reads this object's listeners map
 * directly. unregister removes the receiver and sets the map to null, after which adding, removing
 * and dispatching do nothing.
 */
package com.privenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class WifiDisplayDispatcher {  

	private BroadcastReceiver receiver;
	/**
	 * Keys are DispatchListener objects and values their ListenerEntry; null only after
	 * unregister.
	 */
	Map listeners = new HashMap();
	
	
	public final void register(Context context) {
		IntentFilter filter = new IntentFilter();
	    filter.addAction("android.intent.action.WIFI_DISPLAY");
	    receiver = new WifiDisplayReceiver(this);
	    context.registerReceiver(this.receiver, filter);
	}

	public final void dispatchConfigChanged(Configuration configuration) {
		if(listeners == null)
			return;
	
		Set keys = listeners.keySet();
		for(Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
			DispatchListener dispatchListener = (DispatchListener)keyIt.next();
			// Bit 0x1 matches DISPATCH_CONFIGURATION, which neither the ListenerEntry constructor
			// nor addListener sets.
			if((((ListenerEntry)listeners.get(dispatchListener)).flags & 0x1) != 0)
				dispatchListener.onEvent(DispatchListener.CONFIGURATION_CHANGED, configuration);
					
		}
	}
	
	public final void addListener(DispatchListener dispatchListener) {
	    if(listeners == null || dispatchListener == null)
	    	return;
	    
	    // Adding a listener that is already present keeps its entry and only ORs in the Wi-Fi
	    // display bit.
	    ListenerEntry listenerEntry = (ListenerEntry) listeners.get(dispatchListener);
	    if(listenerEntry == null)
	    	listeners.put(dispatchListener, new ListenerEntry(this));
	    else
	    	listenerEntry.flags |= ListenerEntry.DISPATCH_WIFIDISPLAY;
	}
	
	public final void unregister(Context context) {	
		// Must follow register and run only once: a second call reaches the null map.
		context.unregisterReceiver(receiver);
		listeners.clear();
		listeners = null;
	}
	
	public final void removeListener(DispatchListener dispatchListener) {
	    
		if(listeners == null || dispatchListener == null)
	    	return;
	    
	    ListenerEntry listenerEntry = (ListenerEntry) listeners.get(dispatchListener);
	    if(listenerEntry == null)
	    	return;
	    
	    // Both bits are cleared together, so any call with a known listener removes it completely.
	    listenerEntry.flags &= ~(ListenerEntry.DISPATCH_CONFIGURATION | ListenerEntry.DISPATCH_WIFIDISPLAY);
	    if(listenerEntry.flags == 0)
	    	listeners.remove(dispatchListener);
	}
	
	public static final int WIFI_DISPLAY_STATE_CHANGED = 2;
}
