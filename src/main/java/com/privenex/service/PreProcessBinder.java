/*
 * Binder holding its PreProcessService; that service's onBind returns it.
 */
package com.privenex.service;

import android.os.Binder;

public final class PreProcessBinder extends Binder {
	
	final PreProcessService service;
	public PreProcessBinder(PreProcessService service)
	{
		this.service = service;
	}
}
