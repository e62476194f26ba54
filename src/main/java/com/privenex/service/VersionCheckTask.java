/*
 * Runs UpdateService.checkUpdate on the thread that onBind starts. A MalformedURLException,
 * IOException or IllegalArgumentException is turned into the network-error broadcast, running is
 * cleared and the service stops.
 */
package com.privenex.service;

import android.content.Intent;

import com.privenex.base.DebugLog;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Version check task.
 */
final class VersionCheckTask implements Runnable{
	
	/**
	 * The service whose checkUpdate this task calls and whose flags it clears.
	 */
	final UpdateService service;
	
	VersionCheckTask(UpdateService service)
	{
		this.service = service;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try{
			service.checkUpdate();
		}catch (MalformedURLException exception) {
		    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		    service.sendBroadcast(intent);
		    // Only these failure paths clear running; after a normal check it stays true, so later
		    // binds start no new check.
		    service.running = false;
		    service.stopSelf();		    
		}catch (IOException exception) {		
		    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		    service.sendBroadcast(intent);
		    service.running = false;
		    service.stopSelf();		    
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		}catch (IllegalArgumentException exception) {		
		    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		    service.sendBroadcast(intent);
		    service.running = false;		    
		    service.stopSelf();		    
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		}		
	}
	
}
