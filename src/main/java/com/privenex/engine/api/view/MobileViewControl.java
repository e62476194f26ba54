/*
 * Declares the mobile-view and print-mode switching API and lazily creates one shared
 * MobileViewControlImpl in getInstance.
 */
package com.privenex.engine.api.view;

import android.graphics.Bitmap;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class MobileViewControl extends DocumentTypeHelper {
	
	private static volatile MobileViewControl mInstance;

    /**
     * <p>모바일 뷰 모드 적용 여부</p>
     */
    protected boolean mobileMode = false;
	
	/**
	 * The second null check inside the lock stops two racing threads from each creating an
	 * instance.
	 */
	public static MobileViewControl getInstance() {
    	
    	if (mInstance == null) {
    		
    		synchronized (MobileViewControl.class) {

    			if (mInstance == null) {
    				mInstance = new MobileViewControlImpl();
    			}
    		}
    	}
    	
    	return mInstance;
	}
	
	abstract public void requestNextBitmap(final int nVPPageNum);
	
	abstract public void enableMobileView();
    
    abstract public void enablePrintMode();
    
    abstract public Bitmap getSelectedFrameBitmap();
    
    abstract public boolean isMobileViewMode();
}
