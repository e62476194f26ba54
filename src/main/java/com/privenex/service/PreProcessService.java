/*
 * Bound service that loads the system fonts each time onBind runs, then returns its single
 * PreProcessBinder.
 */
package com.privenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.privenex.font.SystemFontLoader;

public class PreProcessService extends Service {
	private final IBinder binder = new PreProcessBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		SystemFontLoader.loadSystemFonts();
		return binder;
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
