/*
 * Turns slide gestures from a SlideGestureDetector on the touch target into pointer drawing or
 * engine HID actions, depending on the mode set by the activity. In mode 2, down and move events
 * go only to the PointerDrawView. In other modes they are sent to the engine as actions 0 and 2,
 * and a down in mode 7 drops the activity back to mode 1. Up events always reach the engine as
 * action 1. A single tap on a hyperlink repositions a PdfActionPopup and posts its
 * PopupRefreshTask 300 ms later.
 */
package com.privenex.document.pdf;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.document.slide.SlideGestureCallback;
import com.privenex.document.slide.SlideGestureDetector;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;

public final class PresentationTouchHandler
    implements SlideGestureCallback, E.EV_HID_ACTION, E.EV_KEY_TYPE
{
	private SlideGestureDetector gestureDetector = null;
	private PdfActionPopup popupHelper = null;
	private PointerDrawView pointerView = null;
    private PdfPresentationActivity activity;
    private int mode;

	/**
	 * Registers the gesture detector as the touch listener of touchTarget, so touches on that view
	 * reach these callbacks; the link popup is anchored to the same view.
	 */
	public PresentationTouchHandler(PdfPresentationActivity activity, View touchTarget, PointerDrawView pointerView)
	{
        this.gestureDetector = null;
        this.mode= 0;
        this.pointerView = null;
        this.popupHelper = null;
		this.gestureDetector = new SlideGestureDetector(activity, this);
		this.pointerView = pointerView;
        touchTarget.setOnTouchListener(this.gestureDetector);
        this.activity = activity;
        this.popupHelper = new PdfActionPopup(activity, touchTarget);
	}

	/**
	 * The value is only stored here, and each later event is routed by it. It starts at 0, so
	 * events go to the engine until a mode is set.
	 */
	public final void setMode(int nMode) {
		mode = nMode;
	}

	/**
	 * Long press, fling and double tap are not handled here and return false.
	 */
	@Override
	public final boolean onLongPress() {
		return false;
	}

	@Override
	public final boolean onFling(float v, float v2) {
		return false;
	}

	@Override
	public final boolean onTouchDown(MotionEvent e) {
		
		if( mode == 2 ) {
			pointerView.handleMotion(e);
		}
		else {
			// Coordinates and event time are truncated to int; the tool type comes from
			// DisplayUtil, with -1 as its second argument.
			EvInterface.getInterface().IHIDAction(0, (int)e.getX(), (int)e.getY(), 1, (int)e.getEventTime(), DisplayUtil.getToolType(e, -1));
			if( mode == 7) {				// 어노테이션 필기 모드에서 화면을 탭하면 기본 모드로 강제 설정
				activity.setMode( 1 );
			}
		}
		return true;
	}

	@Override
	public final boolean onDoubleTap() {
		return false;
	}

	@Override
	public final boolean onTouchMove(MotionEvent e) {

		if( mode == 2 ) {
			pointerView.handleMotion(e);
		}
		else {
			EvInterface.getInterface().IHIDAction(2, (int)e.getX(), (int)e.getY(), 2, (int)e.getEventTime(), DisplayUtil.getToolType(e, -1));
		}
		// The annotation buttons are refreshed on every move, in any mode.
		activity.refreshAnnotationButtons();
		return true;
	}

	@Override
	public final boolean onTouchUp(MotionEvent e) {

		if( mode == 2 ) {
			pointerView.handleMotion(e);
		}
		// Unlike down and move, the end action reaches the engine even in mode 2, after the
		// pointer view.
		EvInterface.getInterface().IHIDAction(1, (int)e.getX(), (int)e.getY(), 1, (int)e.getEventTime(), DisplayUtil.getToolType(e, -1));
		// Returns false even though the event was handled, unlike down and move.
		return false;
	}
	
	@Override
	public final boolean onSingleTap(MotionEvent e) {
		// Only with a hyperlink: records the tap point and URL, and clears the activity's link
		// afterwards.
		if( activity.hasHyperlink() ) {
			PdfActionPopup popup = this.popupHelper;
			int x = (int)e.getX();
			int y = (int)e.getY();
			// The tap point is stored both as the popup offset and as its content size.
			popup.offsetLeft = x;
			popup.offsetTop = y;
			popup.contentWidth = x;
			popup.contentHeight = y;
			this.popupHelper.linkUrl = activity.getHyperlinkUrl();

			// restart the delayed show of the link popup at the new point
			PdfActionPopup shownPopup = this.popupHelper;
			if( shownPopup.rootLayout != null && shownPopup.anchorView != null ) {
				if( shownPopup.isShowing() ) {
					if( shownPopup.updateTask != null )
						shownPopup.handler.removeCallbacks(shownPopup.updateTask);
					if( shownPopup.dismissTask != null )
						shownPopup.handler.removeCallbacks(shownPopup.dismissTask);
					shownPopup.dismiss();
				}
				// With no task yet, a new PopupRefreshTask is created and posted. Otherwise the
				// existing task and any dismiss task are removed before it is posted again, so
				// only one refresh stays pending.
				if( shownPopup.updateTask == null ) {
					shownPopup.updateTask = new PopupRefreshTask(shownPopup);
					shownPopup.handler.postDelayed(shownPopup.updateTask, 300L);
				} else {
					shownPopup.handler.removeCallbacks(shownPopup.updateTask);
					if( shownPopup.dismissTask != null )
						shownPopup.handler.removeCallbacks(shownPopup.dismissTask);
					shownPopup.handler.postDelayed(shownPopup.updateTask, 300L);
				}
			}
			activity.clearHyperlink();
		}
		return false;
	}
}
