/*
 * Turns touch, pinch and stylus input on the document surface into engine calls, driven by the
 * gestureType state inherited from the base detector. onDown moves NONE to DOWN and sends action
 * 0; onScroll promotes to DRAG and sends action 1; onUp sends action 2, decides whether the edit
 * popup shows, and resets to NONE. Pinching runs onScaleBegin, then onScale, then onScaleEnd,
 * sharing startSpan and startZoomRatio; in pen modes it first passes through CHANGE_SCALE_DOWN to
 * choose between panning and zooming. setObjectEditOverlay and setEditController must run before
 * gestures arrive, since the handlers dereference both without null checks.
 */
package com.privenex.office.docview.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.focus.TooltipController;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.util.FileNameUtil;
import com.privenex.office.EditMode;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.docview.view.ScrollIndicator;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.ThumbnailListActivity;

import java.util.GregorianCalendar;

public abstract class DocViewGestureHandler extends GestureDetectorBase
{
	protected Activity 				activity;
	protected ObjectEditOverlay 		docEditController;
	protected EditPopupCallback 		popupController;

	protected PhSurfaceView			surfaceView;
	protected ScrollIndicator		scrollController;

	/**
	 * Cached lazily in onDown; the other methods call EvInterface.getInterface() directly.
	 */
	EvInterface engine = null;

	/**
	 * Static, so it is computed once from the first activity's display metrics and shared by every
	 * instance.
	 */
	private static int pinchThresholdPx = 0;

	public DocViewGestureHandler(PhSurfaceView surfaceView)
	{
		super(surfaceView.getContext(), surfaceView);

		// The surface's context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)surfaceView.getContext();
		this.surfaceView = surfaceView;
		this.scrollController = new ScrollIndicator(surfaceView);
	}

	/**
	 * Before the engine changes screen, an in-progress drag is ended with action 2 at the last
	 * touch point, and the pending long press is cancelled, so no half-finished drag spans the
	 * change.
	 */
	protected void changeScreen(int orientation, int x, int y)
	{
		if( gestureType == GestureType.DRAG && gestureDetector.isTouchInProgress() )
		{
			EvInterface.getInterface().IHIDAction( 2, (int)gestureDetector.getLastTouchX(), (int)gestureDetector.getLastTouchY(), 0, 1, 1 );
			gestureType = GestureType.NONE;
			gestureDetector.cancelLongPress();
		}
		EvInterface.getInterface().IChangeScreen(orientation, x, y, 0);
	}

	public void onSurfaceSizeChanged(int oldWidth, int oldHeight, int width, int height)
	{
		// Orientation is 1 for landscape and 0 for anything else.
		int orientation = 0;
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			orientation = 1;

		if (pinchThresholdPx == 0)
			pinchThresholdPx = DisplayUtil.dpToPx(activity, 14.0f);

		// For doc type 2, a resize is only handled when scrolling is blocked, the width changed,
		// or the new height exceeds the threshold. For example, with a 42 px threshold, an
		// unchanged width and a height of 30 px, only command 5 below is sent. Other doc types
		// need only height > 1.
		if (height > 1 && (surfaceView.getDocumentState().getDocType() != 2 || isScrollBlocked()
				|| height > pinchThresholdPx || oldWidth != width))
		{
			// Doc type 2 in page mode gets command 70 with orientation and new size instead of a
			// screen change.
			if (surfaceView.getDocumentState().getDocType() == 2 && surfaceView.isPageMode())
			{
				surfaceView.getViewCallback().onEngineCommand(70, orientation, width, height, 0, null);
			}
			else
			{
				// in TTS mode the orientation follows the proportions of the new size
				if (surfaceView.getViewInfo() == EditMode.TTS)
				{
					// Example: a landscape configuration with a 600x900 surface gives orientation
					// 0.
					if (orientation == 1 && width < height)
						orientation = 0;
					if (orientation == 0 && width > height)
						orientation = 1;
				}
				// Command 12 goes out first, then the external bitmap is turned off, then
				// changeScreen runs.
				surfaceView.getViewCallback().onEngineCommand(12, oldWidth, oldHeight, width, height, null);
				EvInterface.getInterface().setUseExtBitmap(false);
				changeScreen(orientation, width, height);
			}

			// The toolbar is closed after a handled resize; a More menu it opened stays open.
			if (popupController.isShowing())
				popupController.dismiss();
		}
		// Sent on every size change, whether or not the branch above handled it.
		surfaceView.getViewCallback().onEngineCommand(5, oldWidth, oldHeight, width, height, null);
	}

	/**
	 * The popup may receive a null overlay here; setObjectEditOverlay passes it again, so the
	 * popup ends up bound in either call order.
	 */
	public final void setEditController(EditPopupCallback controller)
	{
		popupController = controller;
		popupController.setDocumentState(docEditController);
	}

	public final void setObjectEditOverlay(ObjectEditOverlay control)
	{
		docEditController = control;
		if (popupController != null)
			popupController.setDocumentState(docEditController);

		docEditController.setEditMode(surfaceView.getDocumentState().getDocType());
	}

	//****************************************************************************
	// Gesture Override
	//****************************************************************************

	protected int savedPenType = 0;
	/**
	 * When false, onScaleBegin and onScale return false at once, so no zoom starts.
	 */
	protected boolean gestureEnabled = true;
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		if(surfaceView.getViewInfo() == EditMode.TTS || !gestureEnabled)
			return false;

		// A nonzero scaleLock consumes the pinch without zooming; onScale and onScaleEnd test the
		// same flag.
		if( docEditController.getObjectInfo().scaleLock != 0 )
			return true;

		if (surfaceView.getDocumentState().getDocType() != 2)
		{

			// Outside doc type 2, a non-zero pen type is switched to 0 and direct drag is turned
			// off during the pinch; onScaleEnd restores the pen type.
			savedPenType = EvInterface.getInterface().IGetPenType();
			if (savedPenType != 0)
			{
				EvInterface.getInterface().ISetPenMode(0, true);
				gestureDetector.backupDirectDrag();
				gestureDetector.setDirectDrag(false);
			}
		}

		//Prev. gesture state is changeable?
		switch( gestureType )
		{
			// Only NONE or DOWN can start a zoom. A pinch beginning in any other state, such as
			// LONG_PRESS, returns false.
			case NONE:
			case DOWN:
				gestureType = GestureType.DRAG;
				break;
			default:
				break;
		}

		if (gestureType == GestureType.DRAG)
		{
			focusPoint.set(detector.getFocusX(), detector.getFocusY());

			// onScale scales startZoomRatio by currentSpan / startSpan, so both are fixed here at
			// pinch start.
			lastSpan = startSpan = detector.getCurrentSpan();
			startZoomRatio = configInfo.nZoomRatio;

			gestureType = GestureType.CHANGE_SCALE;
			// Pen and table modes may replace CHANGE_SCALE here.
			startScaleMode( detector );
			return true;
		}
		return false;
	}

	/**
	 * Pen modes enter CHANGE_SCALE_DOWN and record the time and span, so onScale can decide later
	 * whether the two fingers pan or zoom. Table modes zoom at once but also record the time and
	 * span.
	 */
	protected final void startScaleMode( ScaleGestureDetector detector)
	{
		switch( surfaceView.getViewInfo() )
		{
			case PEN_DRAW:
			case PEN_HIGHLIGHT:
			case PEN_RULER:
			case PEN_LASSO:
			case PEN_EREASE:
				gestureType = GestureType.CHANGE_SCALE_DOWN;
				scaleDownTime = detector.getEventTime();
				scaleDownSpan = detector.getCurrentSpan();

				// Doc type 2 sends action 0 at the focus with input flags 0xFF. Other doc types
				// set infra pen draw mode 3, which onScaleEnd returns to 1.
				if (surfaceView.getDocumentState().getDocType() == 2)
					onViewportChanged(0, (int)detector.getFocusX(),
							(int)detector.getFocusY(), 0, (int)scaleDownTime, 0xFF);
				else
					EvInterface.getInterface().ISetInfraPenDrawMode(3);
				break;

			case EDIT_DRAW_TABLE:
			case EDIT_DELETE_TABLE:
				gestureType = GestureType.CHANGE_SCALE;
				scaleDownTime = detector.getEventTime();
				scaleDownSpan = detector.getCurrentSpan();
				TableController.getInstance().usePenDraw();
				break;

			default:
				break;
		}
	}

	@Override
	public void release()
	{
		// Cleared before the base releases, so onDown skips its dialog dismissal afterwards.
		activity = null;
		super.release();
	}

	@Override
	public boolean onSecondPointerDown(MotionEvent event){ return false; }

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		if( surfaceView.getViewInfo() == EditMode.TTS || !gestureEnabled )
			return false;

		if( docEditController.getObjectInfo().scaleLock != 0 )
			return true;

		if (gestureType == GestureType.CHANGE_SCALE)
		{
			float nCurSpan = detector.getCurrentSpan();
			// Spans of 10 px or less are ignored but still consumed.
			if (nCurSpan > 10.0f)
			{
				PointF focusPoint = new PointF(detector.getFocusX(), detector.getFocusY());

				// The zoom is relative to pinch start, not the previous event. Example: start
				// ratio 100 and span 200 growing to 300 gives 150, truncated to int, then clamped
				// to getMinZoom() and nMaxZoom.
				float zoomf = nCurSpan / startSpan;
				int zoomRatio = startZoomRatio;
				zoomRatio = (int) (zoomRatio * zoomf);
				zoomRatio = clamp(zoomRatio, getMinZoom(), configInfo.nMaxZoom);

				// The engine is only called when the ratio actually changes.
				if (configInfo.nZoomRatio != zoomRatio)
				{
					EvInterface.getInterface().ISetZoom(0, zoomRatio, 0, 0, 0, 0,
							1, 0, 1, (int) focusPoint.x, (int) focusPoint.y);
				}

				lastSpan = nCurSpan;
				scaleCounter = 0;
			}
			return true;
		}
		else if( gestureType == GestureType.CHANGE_SCALE_DOWN )
		{
			// 일정 시간 지났는지 체크한다.
			long diff = detector.getEventTime() - scaleDownTime;
			// Nothing is decided in the first 200 ms. After that, a ratio inside the window means
			// panning. Example: a down span of 500 with current 490 gives about 1.020, so it pans;
			// 450 gives 1.111, so it zooms. The window is lopsided: spreading by more than about
			// 0.2 percent zooms, while closing by up to about 4.4 percent still pans.
			if (diff > 200)
			{
				float ratio = scaleDownSpan / detector.getCurrentSpan();
				if (ratio < 1.0464 && ratio > 0.99789)
				{
					gestureType = GestureType.PEN_PANNING;
				}
				else
					gestureType = GestureType.CHANGE_SCALE;
			}
			return true;
		}
		else if( gestureType == GestureType.PEN_PANNING )
		{
			PointF focusPoint = new PointF(detector.getFocusX(), detector.getFocusY());
			// While panning, each scale event is sent as action 1 at the focus point.
			onViewportChanged(1, (int)focusPoint.x, (int)focusPoint.y, 0, (int)detector.getEventTime(), 0);

			return true;
		}

		return false;
	}


	/**
	 * The single path to the base's HID sender; onDown, onScroll and onUp send actions 0, 1 and 2
	 * through it.
	 */
	public void onViewportChanged(int action, int x, int y, int modifier, int time, int inputFlags)
	{
		super.sendHidAction(action, x, y, modifier, time, inputFlags);
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent event){ return false; }

	@Override
	public boolean onDown(MotionEvent event)
	{
		if (engine == null)
			engine = EvInterface.getInterface();

	    if (activity != null && surfaceView.getViewInfo() == EditMode.FIND )
		    DocumentDialog.dismiss(activity);

	    // Sent on every down, before the gesture state is checked.
	    surfaceView.getViewCallback().onEngineCommand(3, 0, 0, 0, 0, null);

	    // Offset and velocity state are reset even when gestureType is not NONE.
	    offsetActive = false;

	    velocityPending = false;
		downPoint.set(0, 0);

		if( gestureType == GestureType.NONE )
		{
			gestureType = GestureType.DOWN;

			int focusx = (int)event.getX();
			int focusy = (int)event.getY();

			// Only marks multi-select as pending; onUp turns it on if the key combination still
			// holds on release.
			if (docEditController.getEditState() == 2 && isMixedToolEvent(event))
			{
				surfaceView.getViewInfo();
				EditMode multiViewInfo = EditMode.MULTI_SELECT;
				multiSelectPending = true;
			}

			downPoint.set(focusx, focusy);

			boolean checkFling = true;
			// A result of 1 means the overlay took the touch, so no engine down action is sent.
			if( docEditController.handleTouchDown(focusx, focusy, Boolean.valueOf(checkFling)) == 1 )
				return true;

            if (surfaceView.getViewInfo() != EditMode.INSERT_FREEFORM_SHAPES)
			{
				// The pen mode follows the tool. A stylus maps pen type 2 to mode 1 and 5 to 4. A
				// finger maps 1 to 2 (except doc type 5) and 4 to 5.
				if( event.getToolType( 0 ) == MotionEvent.TOOL_TYPE_STYLUS )
				{
					if (EvInterface.getInterface().IGetPenType() == 2)
					EvInterface.getInterface().ISetPenMode(1, true);
					if (EvInterface.getInterface().IGetPenType() == 5)
						EvInterface.getInterface().ISetPenMode(4, true);
				}
				else
				{
					if (EvInterface.getInterface().IGetPenType() == 1 && surfaceView.getDocumentState().getDocType() != 5)
					EvInterface.getInterface().ISetPenMode(2, true);
					if (EvInterface.getInterface().IGetPenType() == 4)
						EvInterface.getInterface().ISetPenMode(5, true);
				}
			}
			onViewportChanged(0, focusx, focusy, 0, (int)event.getEventTime(), DisplayUtil.getInputFlags(event, -1));

			if (docEditController.getObjectType() != 0	&&
					docEditController.hitTestObjectRect(focusx, focusy))
			{
				// Touching a selected object's rect while not cropping arms the speed check in
				// onScroll and stamps the start time it measures from.
				if( EvInterface.getInterface().IGetCroppingMode() == false )
				{
					velocityPending = true;
					startTime = new GregorianCalendar().getTimeInMillis();
				}
				else
					velocityPending = false;
			}
			if( docEditController.handleTouchDown(focusx, focusy, Boolean.valueOf(checkFling)) == 1 ||
					velocityPending == true )
				return true;

			// Edit panning also arms the check, so the first scroll forces offset mode in
			// onScroll.
			if( surfaceView.getViewInfo() == EditMode.EDIT_PANNING )
				velocityPending = true;

		}
		return true;
	}

	/**
	 * Set in onDown, cleared by a scroll outside MULTI_SELECT, read in onUp.
	 */
	boolean multiSelectPending = false;
	/**
	 * True when exactly one of Shift and Sym is held and Alt is not.
	 */
	private static boolean isMixedToolEvent(MotionEvent event)
	{
		return (TooltipController.isShiftPressed(event) && !TooltipController.isAltPressed(event) &&
				!TooltipController.isSymPressed(event)) ||
				(!TooltipController.isShiftPressed(event) && !TooltipController.isAltPressed(event) &&
						TooltipController.isSymPressed(event));
	}

	@Override
	public void onLongPress(MotionEvent event)
	{
		// onUp reads this to keep the popup hidden after a long press on object type 2.
		gestureType = GestureType.LONG_PRESS;
	}

	@Override
	public boolean onLongPressTimeout(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onUp(MotionEvent event)
	{
		if (multiSelectPending && (surfaceView.getViewInfo() != EditMode.MULTI_SELECT) && isMixedToolEvent(event))
		{
			ImageEffectManager.getInstance().setMultiSelect(true);
		}

		int focusx = (int)event.getX();
		int focusy = (int)event.getY();

		// In caret mode 1 the release becomes a tap at the point, the popup is shown, and no
		// action 2 is sent.
		if( docEditController.isCaretVisible() &&
				docEditController.getObjectInfo().caretMode == 1 )
		{
			docEditController.updateCaret(null);
			ObjectEditOverlay.sendTapAt(EvInterface.getInterface(), focusx, focusy);
			popupController.show();
		}
		else
		{
			if(gestureType == GestureType.DOWN)
			{
				// A single-pointer release more than 10 px from the down point on either axis
				// flicks by the down-minus-up offset. Example: down at (100,200) and up at
				// (100,150) calls IFlick(0, 50). It returns early, skipping the toolbar update.
				if( flickEnabled && event.getPointerCount() == 1 && (Math.abs(downPoint.x - focusx) > 10 || Math.abs(downPoint.y - focusy) > 10) )
				{
					docEditController.handleTouchDown(focusx, focusy, false);

					EvInterface.getInterface().IFlick(downPoint.x - focusx, downPoint.y - focusy);
					gestureType = GestureType.NONE;
					return true;
				}
				gestureType = GestureType.DRAG;
			}

			if( gestureType == GestureType.DRAG || gestureType == GestureType.LATE_DRAG )
			{
				// In offset mode the release is shifted by -3000 to match the shifted down and
				// moves from onScroll. PEN_OPTION without offset sends no release.
				if(offsetActive)
					onViewportChanged(2, focusx-3000, focusy-3000, 0, (int)event.getEventTime(), DisplayUtil.getInputFlags(event, -1) );
				else if (surfaceView.getViewInfo() != EditMode.PEN_OPTION)
					onViewportChanged(2, focusx, focusy, 0, (int)event.getEventTime(), DisplayUtil.getInputFlags(event, -1) );

				switch (surfaceView.getViewInfo())
				{
					case NORMAL:
					case MULTI_SELECT:
						if(docEditController.isTouchOnObject(focusx, focusy))
						  popupController.show();
						break;
					default:
						break;
				}
				docEditController.handleTouchDown(focusx, focusy, false);
			}
			else if( gestureType == GestureType.DOUBLE_TAP )
			{
				offsetActive = false;
				onViewportChanged(2, focusx, focusy, 0, (int)event.getEventTime(), DisplayUtil.getInputFlags(event, -1) );
			}
		}

		offsetActive = false;

		// Edit panning only resets the state. Other non-fling gestures take focus and refresh both
		// toolbars. A fling on doc type 3 hides the popup.
		if( surfaceView.getViewInfo() == EditMode.EDIT_PANNING )
			gestureType = GestureType.NONE;
		else if( gestureType != GestureType.FLING )
		{
			if(activity.getCurrentFocus() != surfaceView)
				surfaceView.requestFocus();

			updateToolbar(true, true);
		}
		else if( surfaceView.getDocumentState().getDocType() == 3 )
			popupController.hide();

		switch(surfaceView.getViewInfo()) {

			case NORMAL:
			case MULTI_SELECT:
				// Doc type 2 never reopens the popup here; it only hides one flagged visible.
				if (surfaceView.getDocumentState().getDocType() == 2) {
					if (popupController.getVisibleFlag()) {
						popupController.setVisibleFlag(false);
						popupController.hide();
					}
					break;
				}

				if (docEditController.getObjectType() == 16) {
					popupController.hide();
					break;
				}

				// A long press on object type 2 keeps the popup closed. It never reopens in CROP;
				// in multi-select on doc type 1 it needs at least two handles, and elsewhere it is
				// suppressed in mobile view mode.
				boolean flagRemoveHandle  = (docEditController.getObjectType() == 2 && gestureType == GestureType.LONG_PRESS);
				if(popupController.getVisibleFlag() && flagRemoveHandle != true)
				{
					if(surfaceView.getViewInfo() != EditMode.CROP)
					{
						if(surfaceView.getDocumentState().getDocType() == 1
								&& surfaceView.getViewInfo() == EditMode.MULTI_SELECT )
						{
							if(docEditController.getHandleInfoPool().count >= 2)
							{
								popupController.setVisibleFlag(false);
								popupController.show();
							}
						}
						else if(!MobileViewControl.getInstance().isMobileViewMode()) {
							popupController.setVisibleFlag(false);
							popupController.show();
						}
					}
				}
				break;

			default:
				break;
		}

		// Every path that reaches here ends with gestureType NONE.
		gestureType = GestureType.NONE;
		return true;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public boolean onSecondPointerUp(MotionEvent event){ return false; }

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
	{
		if (surfaceView.getViewInfo() != EditMode.MULTI_SELECT)
			multiSelectPending = false;

		if(gestureType == GestureType.DOWN)
			gestureType = GestureType.DRAG;

		int focusx = (int)event2.getX();
		int focusy = (int)event2.getY();

		// A late drag first sends its own down action with modifier 27 at the current point,
		// unless the overlay takes the touch.
		if( gestureType == GestureType.LATE_DRAG )
		{
			gestureType = GestureType.DRAG;
			if( docEditController.handleTouchDown(focusx, focusy, true) == 1 )
				return true;
			onViewportChanged(0, focusx, focusy, 27, (int)event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1));
		}
		else if( gestureType == GestureType.DRAG || gestureType == GestureType.DOUBLE_TAP )
		{
			boolean bPenTool = false;

			if( (surfaceView.getViewInfo() == EditMode.PEN_DRAW) || (surfaceView.getViewInfo() == EditMode.PEN_LASSO) ||
				(surfaceView.getViewInfo() == EditMode.PEN_EREASE) || (surfaceView.getViewInfo() == EditMode.EDIT_DRAW_TABLE) ||
				(surfaceView.getViewInfo() == EditMode.EDIT_DELETE_TABLE) || (surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT ) || (surfaceView.getViewInfo() == EditMode.PEN_RULER ))
			{
				bPenTool = true;
			}

			// Runs once per gesture, since velocityPending is cleared below. Speed is px/ms from
			// the down time, and distances of 5 px or less count as 0. Example: distanceY 12 px
			// after 10 ms gives 1.2, which is above 0.6. Then the touch is released at the down
			// point and pressed again 3000 px up-left, so later moves and the release use the same
			// shift. With a zero time gap, a nonzero distance divides to Infinity and passes,
			// while 0/0 gives NaN and fails.
			if( (surfaceView.getDocumentState().getDocType() != 2 || bPenTool == false) && velocityPending )
			{
				long currentTime = new GregorianCalendar().getTimeInMillis();
				long timeGap = currentTime - startTime;
				double diffX;
				double diffY;

				if( Math.abs(distanceX) > 5.0f )
					diffX = distanceX;
				else
					diffX = 0;

				if( diffX < 0 )
					diffX = -diffX;

				if( Math.abs(distanceY) > 5.0f )
					diffY = distanceY;
				else
					diffY = 0;

				if( diffY < 0 )
					diffY = -diffY;

				double velocityX = diffX / (double)timeGap;
				double velocityY = diffY / (double)timeGap;

				if( velocityX > 0.6 || velocityY > 0.6)
				{
					offsetActive = true;
					docEditController.clearTouchState();
                    onViewportChanged(2, downPoint.x, downPoint.y, 0, (int)event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1) );
                    onViewportChanged(0, downPoint.x-3000, downPoint.y-3000
                                        , 0, (int)event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1) );
				}
				else
				{
					offsetActive = false;
				}

				// Edit panning switches to offset mode whatever the speed.
				if (offsetActive == false && (surfaceView.getViewInfo() == EditMode.EDIT_PANNING)) {
					offsetActive = true;
					docEditController.clearTouchState();
					onViewportChanged(2, downPoint.x, downPoint.y, 0, (int) event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1));
					onViewportChanged(0, downPoint.x - 3000, downPoint.y - 3000
							, 0, (int) event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1));
				}

				velocityPending = false;
			}

			//카르텟 펜
			if( docEditController.isCaretVisible() &&
					docEditController.getObjectInfo().caretMode == 1  )
			{
				// In caret mode 1 each scroll point is sent as a tap, not a move.
				ObjectEditOverlay.sendTapAt(EvInterface.getInterface(), focusx, focusy);
			}

			else if ((surfaceView.getViewInfo() == EditMode.PEN_DRAW ||
					 surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT ||
					 surfaceView.getViewInfo() == EditMode.PEN_RULER ||
					 surfaceView.getViewInfo() == EditMode.PEN_OPTION ))
			{
				// PEN 사용시 Move를 안보내줌 ( 드래그는 선긋기로 사용 )
			}
			else
			{
				if(offsetActive)
				{
					focusx -= 3000;
					focusy -= 3000;

					onViewportChanged(1, focusx, focusy, 0, (int) event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1));
				}
				else
					onViewportChanged(1, focusx, focusy, 0, (int)event2.getEventTime(), DisplayUtil.getInputFlags(event2, -1) );
			}
		}
		// Clears the end-of-pinch state on the first scroll after it, so the remaining finger
		// cannot resume a drag.
		if(gestureType == GestureType.CHANGE_SCALE_END )
			gestureType = GestureType.NONE;

		return true;
	}

	@Override
	public void onScaleEnd()
	{
		if( docEditController.getObjectInfo().scaleLock == 0 )
		{
    		// Resets the spans so a later pinch starts clean, and rebases the start zoom on the
    		// current ratio.
    		startSpan = 1.f;
    		lastSpan = 1.f;
    		startZoomRatio = configInfo.nZoomRatio;
    		scaleCounter = 0;
    		scaleDownSpan = 0.0f;

            if( surfaceView.getViewInfo() == EditMode.PEN_DRAW ||
                    surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT ||
                    surfaceView.getViewInfo() == EditMode.PEN_RULER ||
                    surfaceView.getViewInfo() == EditMode.PEN_LASSO ||
                    surfaceView.getViewInfo() == EditMode.PEN_EREASE )
            {
            	EvInterface.getInterface().ISetInfraPenDrawMode(1);
            }

    		if(gestureType == GestureType.CHANGE_SCALE)
    		{
    			// The final ISetZoom uses the current ratio with different arguments to close the
    			// zoom sequence. The DRAG set here is overwritten below.
    			gestureType = GestureType.DRAG;
    			EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0,
    									2, 0, 0, 0, 0);

    			// In vendor mode, doc types 6 and 1 pinched down to minimum zoom open the
    			// thumbnail list with the file name.
    			if ((surfaceView.getDocumentState().getDocType() == 6 || surfaceView.getDocumentState().getDocType() == 1)
					&& MdmVendorPolicy.isVendorModeEnabled() == true && configInfo.nZoomRatio == configInfo.nMinZoom)
    			{
    		    	Intent docTabletIntent = new Intent(activity, ThumbnailListActivity.class );
    		    	docTabletIntent.putExtra("filename", FileNameUtil.getFileName(surfaceView.getDocumentState().getFilePath() ) );
    		    	activity.startActivity(docTabletIntent);
    			}
    		}

    		// onScroll ignores this state and resets it to NONE.
    		gestureType = GestureType.CHANGE_SCALE_END;

    		if (surfaceView.getDocumentState().getDocType() != 2)
    		{
				int afterPenType = EvInterface.getInterface().IGetPenType();
    			// The pen type saved in onScaleBegin is restored only if it differs from the
    			// current one.
    			if (savedPenType != afterPenType)
    			{
					EvInterface.getInterface().ISetPenMode(savedPenType, true);
					gestureDetector.restoreDirectDrag();
				}
    		}
		}
	}

	/**
	 * Lower bound for the clamp in onScale; subclasses may override it.
	 */
	protected int getMinZoom()
	{
		return configInfo.nMinZoom;
	}

	protected void updateScrollInfo()
	{
		// Copies the engine's current position and size into the scroll bars.
		final EV.SCROLLINFO_EDITOR scrollInfo = EvInterface.getInterface().IGetScrollInfo_Editor();
		scrollController.updateBars(scrollInfo.nCurPosX, scrollInfo.nCurPosY, scrollInfo.nWidth, scrollInfo.nHeight);
	}

	/**
	 * In onSurfaceSizeChanged, true forces a doc type 2 resize to be handled.
	 */
	public abstract boolean isScrollBlocked();
	/**
	 * onUp calls this with both flags true after any non-fling gesture outside edit panning.
	 */
	protected abstract void updateToolbar(boolean isTopShow, boolean isBottomShow);
}
