/*
 * Slide editor gesture handling built on SlideEditorView that changes the screen only while the
 * fragment's engine interface is the current one, and syncs the interface handle on each
 * touch-down before the superclass sees it. The other overrides just call the superclass.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.view.PhSurfaceView;

public final class SecSlideEditGestureListener extends SlideEditorView {
	private final String tag2 = "SecSlideEditGesture";
	private SecSlideEditFragment editFragment = null;
	
	public SecSlideEditGestureListener(DocumentFragment fragment, PhSurfaceView surfaceView) {
		super(fragment, surfaceView);
		// editFragment stays null when the fragment is not a SecSlideEditFragment.
		if (fragment instanceof SecSlideEditFragment) {
			editFragment = (SecSlideEditFragment)fragment;
		}
	}

	@Override
   protected final void changeScreen(int x, int y, int eventType) {
		// Screen changes are dropped entirely while another interface is current; the fragment
		// must be an EvBaseViewerFragment or the cast throws.
		if (((EvBaseViewerFragment)this.fragment).isInterfaceCurrent()) {
			super.changeScreen(x, y, eventType);
		}
	}
	
	@Override
   public final void onSurfaceSizeChanged(int region, int x, int y, int eventType) {
		super.onSurfaceSizeChanged(region, x, y, eventType);
	}
	
	@Override
   protected final void updateKeyboard(boolean show) {
		super.updateKeyboard(show);
	}
	
	@Override
   public final void onLongPress(MotionEvent e) { super.onLongPress(e); }
	
	@Override
   public final boolean onDown(MotionEvent e) {
		((EvBaseViewerFragment)this.fragment).syncInterfaceHandle();
		// Runs after syncInterfaceHandle, so the superclass handles the down event only once the
		// fragment's handle is synced.
		return super.onDown(e);
	}
}
