/*
 * Adjusts the shared PDF gesture handling for a viewer fragment. Before a touch sequence it syncs
 * the fragment's engine interface handle, and it passes screen changes through only while that
 * interface is current. On a long press it logs traces and turns off the external bitmap before
 * the base handling runs. The fragment must be an EvBaseViewerFragment, since two overrides cast
 * to it.
 */
package com.privenex.document.pdf;

import android.view.MotionEvent;

import com.privenex.base.DebugLog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.viewer.PdfGestureHandler;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;

public final class PdfViewerGestureHandler extends PdfGestureHandler {

	private final String logTag = "SecPdfViewGesture";
	
	public PdfViewerGestureHandler(DocumentFragment documentFragment, PhSurfaceView surfaceView) {
		super(documentFragment, surfaceView);

	}	
	
	@Override
	protected final void changeScreen(int offset, int direction, int itemIndex) {
		
		// Screen changes are dropped while this fragment's interface is not the current one.
		if (((EvBaseViewerFragment)documentFragment).isInterfaceCurrent()) {
			
			super.changeScreen(offset, direction, itemIndex);
		}
	}

	@Override
	public void onSurfaceSizeChanged(int offset1, int offset2, int page, int itemIndex) {
		
		super.onSurfaceSizeChanged(offset1, offset2, page, itemIndex);
	}	
	
	@Override
	public final void onLongPress(MotionEvent e) {
		
		DebugLog.trace();
		
		e.getX();
		e.getY();	
		new StringBuilder(" mEvObjectProc.GetObjCtrlType() = ").append(docEditController.getEditState());
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().startPoint.x).append(" y: ").append(docEditController.getObjectInfo().startPoint.y);
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().endPoint.x).append(" y: ").append(docEditController.getObjectInfo().endPoint.y);
		DebugLog.trace();
		
		// External bitmap use is switched off before the base long-press handling runs.
		EvInterface evInterface = EvInterface.getInterface();
		evInterface.setUseExtBitmap(false);
		
		super.onLongPress(e);
	}

	/**
	 * Syncs the fragment's interface handle first, so the base down handling runs after the sync.
	 */
	@Override
	public final boolean onDown(MotionEvent e) {
		
		((EvBaseViewerFragment)documentFragment).syncInterfaceHandle();
		return super.onDown(e);
	}	
	
}
