package com.privenex.engine.api.view;

import android.graphics.Bitmap;

/**
 * <pre>
 * 모바일 페이지 간편보기 제어
 * </pre>
 * 
 */
public final class MobileViewControlImpl extends MobileViewControl {
	
	/**
	 * <pre>
	 * 다음 페이지 간편보기 비트맵 요청
	 * </pre>
	 */
	@Override
	public final void requestNextBitmap(final int nPageNum) {
		
		evInterface.IGetNextBitmapForMobileView(nPageNum);
	}
	
	/**
	 * <pre>
	 * 모바일 페이지 간편보기 모드 설정
	 * </pre>
	 */
	@Override
	public final void enableMobileView() {
	    // Only enableMobileView and enablePrintMode change this flag, each just before its engine
	    // call, so isMobileViewMode reflects the last of them called.
	    mobileMode = true;
		evInterface.ISetMobileViewMode();
	}
    
	/**
	 * <pre>
	 * 페이지 인쇄 모드 설정
	 * </pre>
	 */
	@Override
	public final void enablePrintMode() {
	    mobileMode = false;
		evInterface.ISetPrintMode();
	}
    
    /**
     * <pre>
     * 선택된 Frame의 Bitmap
     * </pre>
     */
	@Override
	public final Bitmap getSelectedFrameBitmap() {
		
		return evInterface.IGetSelectedFrameBitmap();
	}
	
	@Override
    public final boolean isMobileViewMode() {
        return mobileMode;
    }
}
