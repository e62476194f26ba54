/*
 * Translates touch, pinch and hardware-key input on the PDF surface view into engine calls through
 * EvInterface, and shows or dismisses the selection popup. gestureType carries the current gesture
 * between callbacks: onDown sets DRAG, onScroll forwards moves, onUp finishes the drag and resets
 * to NONE, and a pinch that starts during DRAG switches to CHANGE_SCALE until onScaleEnd. Every
 * pointer action reaches the engine through onViewportChanged, which adds the Ctrl/Shift state.
 * lastEvent keeps a copy of the latest touch so that a surface resize in mid-drag can still end
 * the drag. In pointer-draw mode, touches bypass the engine and go to the pointer view.
 */
package com.privenex.document.viewer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.base.DebugLog;
import com.privenex.common.event.KeyEventListener;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.docview.gesture.CaretTask;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.E.EV_PEN_MODE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SdkDocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

public class PdfGestureHandler extends PhSurfaceEventHandler implements KeyEventListener, EV_PEN_MODE{
	protected DocumentFragment documentFragment;
	private final String tag = "EvPDFGestureProc";
	
    private PdfEditorFragment pdfFragment;
	/**
	 * Set by a double tap or long press so that the following onScroll calls send no move actions,
	 * and cleared on up, resize and surface change.
	 */
	private boolean doubleTapped = false;
	protected CaretTask viewerProc = null;
	/**
	 * Private copy of the last down or scroll event, made with MotionEvent.obtain and recycled
	 * before it is replaced.
	 */
	private MotionEvent lastEvent = null;
	/**
	 * Page number recorded at the end of a drag in onUp; 0 means none has been recorded yet, and
	 * drawOverlay then skips its page check.
	 */
	private int lastPage = 0;
	
	// 포인트 배열
	private Point anchorPoint = 	new Point( 0, 0 );
	private Point objectPoint = 	new Point( 0, 0 );
	private Point startPoint = 		new Point( 0, 0 );
	private Point currentPoint =	new Point( 0, 0 );
	
	// 사각형 배열
	private Rect viewRect =			new Rect( 0, 0, 0, 0 );
	private Rect visibleRect =		new Rect( 0, 0, 0, 0 );
	private Rect contentRect =		new Rect( 0, 0, 0, 0 );
	private Rect tempRect =			new Rect( 0, 0, 0, 0 );
	
	private boolean pending = 		false;
	private int tapCount = 			0;

	// 터치 포인트 정보 변수
	private Point lastTouchPoint =	new Point( 0, 0 );
	private Point lastDragPoint =	new Point( 0, 0 );
	private long lastDownTime = 0;
	private long lastUpTime = 0;
	
	// On Key Listener
	private View.OnKeyListener keyListener = null;
	
	// touch ablility flag
	private boolean touchEnabled = true;
	private Activity activity;
	/**
	 * Pixel distance of one arrow-key scroll, derived from screen density in the constructor.
	 */
	private int scrollStep;
	
	/**
	 * The fragment must be a PdfEditorFragment, because the cast below would fail otherwise.
	 */
	public PdfGestureHandler(DocumentFragment documentFragment, PhSurfaceView pdfSurface) {
		super(pdfSurface);
		this.documentFragment = documentFragment;
		
		DebugLog.trace();

		viewerProc = new CaretTask( documentFragment );
	    viewerProc.setToggleListener( docEditController );
	    
	    pdfFragment = (PdfEditorFragment)documentFragment;

	    activity = documentFragment.getActivity();
	    float density = DisplayUtil.getDensityDpi(activity);
	    // The step is 40 at 240 dpi and scales linearly: at 480 dpi it is round(80) = 80, and at
	    // 160 dpi it is round(26.67) = 27.
	    scrollStep = Math.round( (40 * density)/240 );
		
		// Routes key events on the surface view through the fragment's event bus, with this
		// handler as the listener, so that onKey below receives them.
		keyListener = documentFragment.getEventBus().createKeyListener( this );
		this.documentFragment.getSurfaceView2().setOnKeyListener( keyListener );
	}
	
	/**
	 * Passes the raw motion event to the pointer drawing view; it is used in every touch callback
	 * while the tool mode is POINTER_DRAW.
	 */
	private void isMixedToolEvent(MotionEvent event) {
		pointerDrawView.handleMotion(event);		
	}

	@Override
	public void onSurfaceSizeChanged(int dx, int dy, int x, int y)
	{
		// If the surface changes during a drag, a mode-2 action is sent at the last known touch
		// point, matching what onUp sends. This keeps the engine from staying in the middle of a
		// drag.
		if(GestureType.DRAG == gestureType)
		{
			if( EvInterface.getInterface() != null && lastEvent != null)
			{
				onViewportChanged(2, (int) lastEvent.getX(), (int) lastEvent.getY(), 2, (int) lastEvent.getEventTime(), DisplayUtil.getToolType( lastEvent, -1 ) );
			}
		}
		
		doubleTapped = false;
		gestureType = GestureType.NONE;
		super.onSurfaceSizeChanged(dx,  dy,  x,  y);
	}
		
	@Override
	public final void onViewportChanged(int mode, int x, int y, int metaKey, int eventTime, int pointerId)
	{
		// Worked values: Ctrl alone gives 17, Shift alone gives 0x10 (16), and both give 17 | 16 =
		// 17.
		int shiftState = 0;

		boolean enableCtrlKey = FocusKeyHandler.isCtrlPressed();
		boolean enableShiftKey = FocusKeyHandler.isShiftPressed();

		if(enableCtrlKey) {
			shiftState = 17;
		}
		
		if(enableShiftKey) {
			shiftState |= 0x10;
		}

		EvInterface.getInterface().IHIDAction(mode, x, y, shiftState, eventTime, pointerId);
	}
	
	public final int getObjectCtrlType()
	{
		return docEditController.getEditState();
	}
	
	public final int getObjectType()
	{
		return docEditController.getObjectType();
	}
	
	@Override
	public final void drawOverlay(Canvas canvas, PhSurfaceView seletionView)
	{
		// The popup is dismissed once the engine's current page differs from the page where the
		// last drag ended, so it does not stay over a page that has scrolled away.
		if( getSelectionModel().isShowing() )
		{
			if ( lastPage > 0 && lastPage != EvInterface.getInterface().IGetConfig().nCurPage )
			{
				getSelectionModel().dismiss();
			}
		}
		docEditController.drawOverlay(canvas, seletionView);
		super.drawOverlay(canvas, seletionView);
	}
	
	@Override
	public final boolean onDoubleTapConfirmed(MotionEvent e)
	{
		// Edit state 3 with pen type 0 shows the selection popup; outside FIND mode, the
		// fragment's extension is dismissed first. Annotation type 10 opens the annotation editor,
		// but only outside the FIND branch.
		if( this.pdfFragment.getToolMode() == EditMode.FIND && docEditController.getEditState() == 3 && pdfFragment.getPenType( ) == 0 ){
			getSelectionModel().show();
		}
		else
		{
			if( docEditController.getEditState() == 3 && pdfFragment.getToolMode() != EditMode.FIND && pdfFragment.getPenType( ) == 0 ) {
				pdfFragment.dismissExtension();
				getSelectionModel().show();
			}
			
			if( pdfFragment.getCurrentAnnotType() == 10 )
				pdfFragment.showAnnotEditor( true );
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event)
	{
		DebugLog.trace();
		
		int x = (int) event.getX();
		int y = (int) event.getY();

		
		
		new StringBuilder(" mEvObjectProc.GetObjCtrlType() = ").append(docEditController.getEditState());
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().startPoint.x)
		.append(" y: ").append(docEditController.getObjectInfo().startPoint.y);
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().endPoint.x)
		.append(" y: ").append(docEditController.getObjectInfo().endPoint.y);
		DebugLog.trace();
		
		// Sends the action sequence 0, 2, 3, 0, 2 at the press point, using the same mode codes as
		// the other gestures. It then marks the gesture as a double tap, so that later scrolls
		// send no moves and onUp skips its drag-ending action.
		EvInterface.getInterface().setUseExtBitmap(false);

		onViewportChanged(0, (int) event.getX(), y, 1, (int) event.getEventTime(), DisplayUtil.getToolType( event, -1 ) );

		onViewportChanged(2, x, y, 2, (int) event.getEventTime(), DisplayUtil.getToolType( event, -1 ) );
		onViewportChanged(3, x, y, 0, (int) event.getEventTime(), DisplayUtil.getToolType( event, -1 ) );
		
		onViewportChanged(0, x, y, 1, (int) event.getEventTime(), DisplayUtil.getToolType( event, -1 ) );
		onViewportChanged(2, x, y, 2, (int) event.getEventTime(), DisplayUtil.getToolType( event, -1 ) );
		gestureType = GestureType.DOUBLE_TAP;
		doubleTapped = true;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only key-down events are handled; all other actions are reported as not consumed.
		if ( event.getAction() != KeyEvent.ACTION_DOWN )
		{
			return false;
		}

		boolean isConsumed = false;
		
		// Ctrl without Shift: A, C, F, P and S all go to engine command 48 together with the key
		// event, and Ctrl+Up moves focus to the action bar. Other Ctrl keys fall through to the
		// general switch below.
		if (event.isCtrlPressed() && !event.isShiftPressed())
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_A:
				case KeyEvent.KEYCODE_C:
				case KeyEvent.KEYCODE_F:
				case KeyEvent.KEYCODE_P:
				case KeyEvent.KEYCODE_S:
					documentFragment.onEngineCommand(48, 0, 0, 0, 0, event);
					return true;

				case KeyEvent.KEYCODE_DPAD_UP:
				{
					pdfFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					return true;
				}
			}
		}
		if (!event.isAltPressed() && event.isShiftPressed() && !event.isCtrlPressed())
		{
			switch (keyCode)
			{
				// Shift+F10 opens the selection popup only while an object is in a non-zero edit
				// state; otherwise the key falls through to the general switch and is not
				// consumed.
				case KeyEvent.KEYCODE_F10: // Context menu
				{
					if (docEditController.getEditState() != 0
							&& getSelectionModel() != null)
					{
						getSelectionModel().show();
						return true;
					}
					break;
				}
			}
		}
		
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_ALT_LEFT:
			case KeyEvent.KEYCODE_ALT_RIGHT:
			{
				pdfFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
				isConsumed = true;
				break;
			}
			
			case KeyEvent.KEYCODE_F1:
			case KeyEvent.KEYCODE_F12:
			{
				documentFragment.onEngineCommand(48, 0, 0, 0, 0, event);
				isConsumed = true;
				break;
			}
			
			// Both raw key codes trigger a paste through the fragment's engine event.
			case 221:
			case 231:
			{
				pdfFragment.execute(EngineEvent.ON_PASTE, 0, 0, 0, 0);
				isConsumed = true;
				break;
			}
		}
		
		return isConsumed;
	}
	
	@Override
	public boolean onDown(MotionEvent event)
	{
		super.onDown( event );
		
		int x = (int)event.getX();
		int y = (int)event.getY();
		DebugLog.trace();

		// Pen types other than 0, 1 and 9 have their pen color set to opaque red (ARGB 0xFFFF0000)
		// on every touch down.
		if( pdfFragment.getPenType() != 0 &&
			pdfFragment.getPenType() != 9 &&
			pdfFragment.getPenType() != 1 )
		{
			EvInterface.getInterface().ISetPenColor( 0xFFFF0000 );
		}
		
		// In pointer-draw mode the touch goes only to the pointer view, and gestureType keeps its
		// previous value.
		if( pdfFragment.getToolMode() ==  EditMode.POINTER_DRAW)
		{
			isMixedToolEvent(event);
			return true;
		}
		// Starts a new drag; onScroll, onUp and onScaleBegin all test for this state.
		gestureType = GestureType.DRAG;
		// The framework may reuse the event object after the callback returns, so a private copy
		// is kept and the previous copy is released.
		if (lastEvent != null) lastEvent.recycle();
		lastEvent = MotionEvent.obtain(event);
		touchEnabled = true;
		return true;
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		if( pdfFragment.getToolMode() == EditMode.POINTER_DRAW )
		{
			isMixedToolEvent(e2);
			return true;
		}

		
		int x = (int)e2.getX();
		int y = (int)e2.getY();
		
		contentRect.contains(tempRect);
		new StringBuilder("onSingleTouchDrag mTouchState =").append(gestureType);
		DebugLog.trace();
		
		// For LATE_DRAG, the first scroll turns the gesture into DRAG and reports a touch down to
		// the edit controller. If the controller does not return 1, it is called again and a
		// mode-0 action is sent at the current point.
		if( gestureType == GestureType.LATE_DRAG )
		{
			gestureType = GestureType.DRAG;
			
			int ret = docEditController.handleTouchDown(x, y, true);
			if ( ret != 1 )
			{
				docEditController.handleTouchDown(x, y, true);
				onViewportChanged( 0, x, y, 0, (int) e2.getEventTime(), DisplayUtil.getToolType( e2, -1 ) );
			}
		}
		else if( gestureType == GestureType.DRAG && doubleTapped == false)
		{
			EvInterface.getInterface().setUseExtBitmap(false);
			onViewportChanged( 1, x, y, 1, (int) e2.getEventTime(), DisplayUtil.getToolType( e2, -1 ) );
		}

		if (lastEvent != null) lastEvent.recycle();
		lastEvent = MotionEvent.obtain(e2);
		return true;
	}
	
	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector)
	{
		
		boolean ret = false;
		// The engine's pen type is saved so that onScaleEnd can restore it; a non-zero pen is
		// switched off for the length of the pinch.
		savedPenType = EvInterface.getInterface().IGetPenType();
		if( savedPenType != 0 )
		{
			EvInterface.getInterface().ISetPenMode(0, true);
		}
		
		// A pinch is accepted only while a single-finger drag is active. Its focus, starting span
		// and starting zoom become the base for onScale, and touchEnabled is cleared until onUp.
		if (gestureType == GestureType.DRAG)
		{
			focusPoint.set(detector.getFocusX(),
					detector.getFocusY());

			lastSpan = startSpan = detector.getCurrentSpan();

			startZoomRatio = configInfo.nZoomRatio;
			gestureType = GestureType.CHANGE_SCALE;
			ret = true;
			touchEnabled = false;
			EvInterface.getInterface().setUseExtBitmap(false);

			if (pdfFragment.getPenType() != 0)
			{
				EvInterface.getInterface().ISetPenMode(0, false);
			}
		}
		else
		{
			ret = false;
		}

		return ret;
	}
	
	@Override
	public final boolean onScale(ScaleGestureDetector detector)
	{
		boolean ret = false;
		
		if (gestureType == GestureType.CHANGE_SCALE || gestureType == GestureType.PEN_SCALE )
		{
			ret = true;

			float scale = detector.getCurrentSpan();
			
			// Spans of 15 px or less are ignored, which also keeps the ratio below from working on
			// a near-zero span.
			if(scale > 15 )
			{
				PointF p = new PointF(detector.getFocusX(), detector.getFocusY());

				EvInterface.getInterface().setUseExtBitmap(false);
				
				// The zoom follows the span ratio. For example, a start zoom of 100 with a start
				// span of 200 and a current span of 300 gives 150, which is then limited by the
				// configured minimum and maximum zoom. The engine is called only when the result
				// differs from the current zoom.
				int zoomRatio = (int) (startZoomRatio * (scale / startSpan));
				zoomRatio = (int)clamp( zoomRatio,
						configInfo.nMinZoom,
						configInfo.nMaxZoom);
				
				if (configInfo.nZoomRatio != zoomRatio) {

					EvInterface.getInterface().ISetZoom(0, zoomRatio,
							0, 0,
							0,
							0,
							1,
							0,
							1,
							(int)p.x,
							(int)p.y);
				}
				DebugLog.trace();
				lastSpan = scale;
				scaleCounter = 0;
			}
		}
		return ret;
	}

	@Override
	public final void onScaleEnd()
	{
		// The saved pen type is restored if the pinch changed it, and the span and zoom bases are
		// reset for the next pinch.
		int pt = EvInterface.getInterface().IGetPenType();
		if( savedPenType != pt ){
			EvInterface.getInterface().ISetPenMode(savedPenType, true);
		}
		
		startSpan = 1.0f;
		lastSpan = 1.0f;
		startZoomRatio = configInfo.nZoomRatio;
		scaleCounter = 0;

		// After a real pinch, one more ISetZoom call is made at the final zoom ratio, with 2 in
		// the argument that onScale sets to 1. The saved pen mode is then restored, and the
		// gesture always ends as NONE.
		if (gestureType == GestureType.CHANGE_SCALE)
		{
			gestureType = GestureType.DRAG;
			EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0,
					0, 0, 0,
					2, 0, 0,
					0, 0);

			EvInterface.getInterface().ISetPenMode(savedPenType, true);
		}
		gestureType =GestureType.NONE;
	}
	
	@Override
	public final void onCancel()
	{
	}

	@Override
	public final boolean onLongPressTimeout(MotionEvent e)
	{
		// Returns false only when there is no engine interface. In FIND mode with edit state 3 and
		// pen type 0, a pending annotation tap is cleared in place of showing the popup; in other
		// cases, engine command 7 is sent with the press point.
		boolean ret = false;
		int x = (int) e.getX();
		int y = (int) e.getY();

		if(EvInterface.getInterface() != null)
		{
			if( pdfFragment.getToolMode() == EditMode.FIND && docEditController.getEditState() == 3 && pdfFragment.getPenType( ) == 0 ){
				if( pdfFragment.isAnnotTapped() ){
					pdfFragment.clearAnnotTapped();
					return true;
				}
				getSelectionModel().show();
				return true;
			}
			
			documentFragment.onEngineCommand( 7, x, y, 0, 0, null );
			ret = true;
		}
		
		return ret;
	}

	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float vX,
			float vY)
	{
		// The tool mode is mapped to a fixed code; the pointer-draw, pen-draw and pen-erase modes
		// consume the fling, and every other mode leaves it unhandled.
		switch( buildModeOrdinalMap()[ pdfFragment.getToolMode().ordinal() ] )
		{
			case 4: // POINTER_DRAW
			case 5: // PEN_DRAW
			case 10: // PEN_EREASE
				return true;
		}
		return false;
	}
	
    @Override
    public final void release()
    {
        // viewerProc is null after this call, so the handler is not to be used again.
        viewerProc.release();
        viewerProc = null;
        
        super.release();
    }

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean isConsumed = true;
		boolean isActionDown = false;
		boolean isFocused = false;
		
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			isActionDown = true;
		}
		
		// Keys are handled only on key down, and only when the fragment's surface view has focus
		// and is the view that raised the event.
		if ( documentFragment.getSurfaceView2().isFocused() && documentFragment.getSurfaceView2().equals(v) )
		{
			isFocused = true;
		}
		
		if ( !(isActionDown && isFocused) )
		{
			return false;
		}
		
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
			{
				// Arrow keys scroll the engine view by scrollStep pixels along one axis: left and
				// up use a negative step, right and down a positive one.
				EvInterface.getInterface().IScroll( 6, 40, -scrollStep, 0, 0 );
				break;
			}
			
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			{
				EvInterface.getInterface().IScroll( 6, 40, scrollStep, 0, 0 );
				break;
			}
			
			case KeyEvent.KEYCODE_DPAD_DOWN:
			{
				EvInterface.getInterface().IScroll( 6, 40, 0, scrollStep, 0 );
				break;
			}
			
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				
				boolean isLongPressed = false;
				
				// A long press of Up from device id 0 is left unconsumed so it can be handled
				// elsewhere.
				if (event.getDeviceId() == 0)
				{

					if (event.isLongPress())
					{
						isLongPressed = true;
					}
				}

				if (isLongPressed)
				{
					isConsumed = false;
					break;
				}
				
				// Case1. 먼저 Scroll 이 최상단에 있는 경우를 확인한다.
				boolean isReachTop = false;
				// The view counts as at the very top only when the vertical scroll is at 0 or
				// less, no caret is shown and the current page is 1.
				if ( EvInterface.getInterface().IGetScrollInfo_Editor().nCurPosY <= 0 &&		// vertical scroll 이 최상단에 있다면
						EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 0 &&	// caret이 없으면
						EvInterface.getInterface().IGetConfig().nCurPage == 1 )				// page가 1 Page이면 
				{
					isReachTop = true;
				}
				
				
				// Case2. ctrl key와 함께 눌렸거나, 최상단에 위치한 경우 actionbar로 focus 이동
				if (event.isCtrlPressed() || isReachTop)
				{
					// Ctrl+Up, or Up at the top, takes focus off the surface, cancels the engine's
					// current action and gives focus to the action bar without scrolling.
					documentFragment.getSurfaceView2().requestLayout();
					documentFragment.getSurfaceView2().clearFocus();
					EvInterface.getInterface().ICancel();
					
					pdfFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					break;
				}
				
				EvInterface.getInterface().IScroll( 6, 40, 0, -scrollStep, 0 );
				break;
			}
			
			default:
			{
				isConsumed = false;
			}
		}
		
		return isConsumed;
	}
	

	@Override
	public final boolean onUp(MotionEvent e)
	{
		DebugLog.trace();
		if( pdfFragment.getToolMode() ==  EditMode.POINTER_DRAW)
		{
			isMixedToolEvent(e);
			return true;
		}
		
		int x = (int) e.getX();
		int y = (int) e.getY();
		
		// A drag is finished by reporting the touch up to the edit controller, recording the
		// current page for drawOverlay, and sending a mode-2 action. Double-tap and scale gestures
		// skip this step.
		if (gestureType == GestureType.DRAG)
		{
			docEditController.handleTouchDown(x, y, false);

			lastPage = EvInterface.getInterface().IGetConfig().nCurPage;
			
			onViewportChanged( 2, x, y, 2, (int) e.getEventTime(), DisplayUtil.getToolType( e, -1 ) );
		}
		
		// Edit state 3 outside FIND mode with pen type 0 shows the selection popup after any
		// lifted touch.
		if( docEditController.getEditState() == 3 &&
				pdfFragment.getToolMode() !=  EditMode.FIND  &&
				pdfFragment.getPenType( ) == 0){
			getSelectionModel().show();
		}
		

		// Gesture state is reset here so the next onDown starts fresh.
		doubleTapped = false;
		gestureType = GestureType.NONE;
		touchEnabled = true;


		if( PageNavigator.getInstance().getMarkString() != null && !PageNavigator.getInstance().getMarkString().equals("") && MdmVendorPolicy.hasPolicyT() ){
			SdkDocumentInfo info = SettingsHolder.getInstance().getSettings().documentInfo;
			String filePath = PageNavigator.getInstance().getMarkString();
		}

		return true;
	}

	@Override
	public final boolean onDoubleTapDown(MotionEvent e)
	{
		// Returns false when the double tap is passed to the engine, and true in FIND mode, where
		// no engine action is sent.
		boolean handled = false;
		DebugLog.trace();
		
		new StringBuilder(" mEvObjectProc.GetObjCtrlType() = ").append(docEditController.getEditState());
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().startPoint.x)
		.append(" y: ").append(docEditController.getObjectInfo().startPoint.y);
		DebugLog.trace();
		new StringBuilder(" mEvObjectProc.GetObjInfo () x: ").append(docEditController.getObjectInfo().endPoint.x)
		.append(" y: ").append(docEditController.getObjectInfo().endPoint.y);
		DebugLog.trace();
		
		if( documentFragment.getToolMode() == EditMode.FIND )
			return true;
		
		// Sends a mode-3 action at the tap point and marks the gesture as a double tap, so
		// onScroll and onUp skip their drag handling.
		onViewportChanged(3, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), DisplayUtil.getToolType( e, -1 ));
		
		gestureType=GestureType.DOUBLE_TAP;
		doubleTapped = true;
		
		return handled;
	}
	
	@Override
	protected final void updateScrollInfo()
	{
		// Copies the engine's scroll position and content size into the scroll bars.
		EV.SCROLLINFO_EDITOR scrollInfo = EvInterface.getInterface().IGetScrollInfo_Editor();
		scrollController.updateBars(scrollInfo.nCurPosX, scrollInfo.nCurPosY,
				scrollInfo.nWidth, scrollInfo.nHeight);
	}
	
	/**
	 * Lazily built, shared cache of the tool-mode code table used by onFling.
	 */
	private static int[] ordinalMap;
	/**
	 * Builds an array indexed by EditMode ordinal that holds a fixed code for each mode. A mode
	 * absent from the enum at run time raises NoSuchFieldError, which is caught, so its slot stays
	 * 0. The table is built on first use and then cached.
	 */
	private static int[] buildModeOrdinalMap()
	{
		int[] result = ordinalMap;
		if ( result == null )
		{
			result = new int[EditMode.values().length];

			try {result[EditMode.CROP.ordinal()] = 28;} 					catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_ALIGNMENT.ordinal()] = 16;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_DELETE_TABLE.ordinal()] = 15;} 		catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_DRAW_SHAPE.ordinal()] = 13;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_DRAW_TABLE.ordinal()] = 14;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_LASSO.ordinal()] = 17;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.EDIT_PANNING.ordinal()] = 18;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.FIND.ordinal()] = 2;} 						catch (NoSuchFieldError e) {}
			try {result[EditMode.INSERT_DRAG_TEXTBOX.ordinal()] = 26;} 		catch (NoSuchFieldError e) {}
			try {result[EditMode.INSERT_FREEFORM_SHAPES.ordinal()] = 25;} 	catch (NoSuchFieldError e) {}
			try {result[EditMode.MULTI_SELECT.ordinal()] = 27;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.NORMAL.ordinal()] = 1;} 					catch (NoSuchFieldError e) {}
			try {result[EditMode.PAGE_MOVE.ordinal()] = 29;} 				catch (NoSuchFieldError e) {}

			try {result[EditMode.PDF_FREE_LINE_ANNOT.ordinal()] = 22;} 		catch (NoSuchFieldError e) {}
			try {result[EditMode.PDF_LASSO.ordinal()] = 23;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PDF_PANNING.ordinal()] = 24;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PDF_SHAPE_ANNOT.ordinal()] = 21;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.PDF_STITY_NOTE.ordinal()] = 19;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.PDF_TEXT_ANNOT.ordinal()] = 20;} 			catch (NoSuchFieldError e) {}

			try {result[EditMode.PEN_DRAW.ordinal()] = 5;} 					catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_EREASE.ordinal()] = 10;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_EREASE_ALL.ordinal()] = 11;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_HIGHLIGHT.ordinal()] = 6;} 			catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_LASSO.ordinal()] = 9;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_OPTION.ordinal()] = 8;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_PANNING.ordinal()] = 12;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.PEN_RULER.ordinal()] = 7;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.POINTER_DRAW.ordinal()] = 4;} 				catch (NoSuchFieldError e) {}
			try {result[EditMode.SHEET_CHART_DATA_RANGE.ordinal()] = 30;}	catch (NoSuchFieldError e) {}
			try {result[EditMode.SHEET_RESIZE_TABLE.ordinal()] = 31;}		catch (NoSuchFieldError e) {}
			try {result[EditMode.TTS.ordinal()] = 3;} 						catch (NoSuchFieldError e) {}

			ordinalMap = result;
		}
		return result;
	}
}
