/*
 * Touch controller for the HWP editing surface that changes two inherited behaviours. Screen
 * changes pass to the base class only while the fragment, cast to EvBaseViewerFragment, reports
 * isInterfaceCurrent. Each down event first calls syncInterfaceHandle and only then is handled by
 * the base class. The remaining overrides forward to the base class unchanged.
 */
package com.privenex.document.hwp;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;

public final class HwpEditGesture extends HwpTouchController {
	
	private final String tagName;
	
	/**
	 * Constructor
	 */
	public HwpEditGesture(DocumentFragment fragment, PhSurfaceView view) {
		super(fragment, view);
		tagName = "SecHwpEditGesture";
	}
	
	@Override
	protected final void changeScreen(int toolID, int btnID, int status) {
		if( ((EvBaseViewerFragment)fragment).isInterfaceCurrent() )
		{
			super.changeScreen( toolID, btnID, status );
		}
	}
	
	@Override
	public final void onSurfaceSizeChanged( int pageNum, int x, int y, int offset ) {
		super.onSurfaceSizeChanged(pageNum, x, y, offset);
	}
	
	@Override
	protected final void updateKeyboard(boolean isShowMiniMap) {
		super.updateKeyboard( isShowMiniMap );
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		((EvBaseViewerFragment)fragment).syncInterfaceHandle();
		return super.onDown(e);
	}
	
}
