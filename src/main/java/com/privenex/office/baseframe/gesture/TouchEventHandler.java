/*
 * Routes touch, scroll, fling, long-press, double-tap and pinch gestures on a document surface
 * view to the document engine, choosing the behaviour from the view's edit mode and the edit
 * controller's object type. Most outcomes reach the engine through onViewportChanged as a numeric
 * mode (0, 1, 2 or 3 here) with coordinates, event time and input flags; others go through the
 * view callback's onEngineCommand. Inherited state links the callbacks: onDown, onDoubleTapDown
 * and onLongPress start a gesture, onScroll continues it, and onUp ends it and resets offsetActive
 * and gestureType. Pinch runs onScaleBegin, then onScale, then onScaleEnd, which leaves LATE_DRAG
 * for the next scroll to pick up.
 */
package com.privenex.office.baseframe.gesture;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EditMode;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EV.HYPER_LINK_EDITOR;
import com.privenex.office.evengine.EvInterface;

import java.util.GregorianCalendar;

public class TouchEventHandler extends PhSurfaceEventHandler {

	private static final String TAG = TouchEventHandler.class.getSimpleName();
    /**
     * Hands the raw event to pointerDrawView; onDown, onUp and onScroll call it in POINTER_DRAW
     * mode instead of sending anything to the engine.
     */
    private void isMixedToolEvent(MotionEvent event) {
        pointerDrawView.handleMotion(event);
    }

	public TouchEventHandler(PhSurfaceView view) {
		super(view);
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onViewportChanged(int mode, int arg1, int arg2, int arg3,
			int arg4, int arg5) {
		// All six values pass unchanged to IHIDAction; in this class arg1 and arg2 are x and y,
		// arg3 is 0 or 27, arg4 is the event time cut to int and arg5 the input flags.
		EvInterface.getInterface().IHIDAction(mode, arg1, arg2, arg3, arg4, arg5);
	}

	@Override
	public final void drawOverlay(Canvas canvas, PhSurfaceView view) {

        // The controller draws its overlay only in NORMAL, FIND and TTS modes and only for object
        // type 3 or 5; the base overlay is drawn after it in every mode.
        switch(surfaceView.getViewInfo()) {
            case NORMAL:
            case FIND:
            case TTS: {
                if (this.docEditController != null) {
                    boolean isNormalSelect              = (this.docEditController.getObjectType() == 3);
                    boolean isNormalResizeSelect	    = (this.docEditController.getObjectType() == 5);
                    if (isNormalSelect || isNormalResizeSelect){
                        this.docEditController.drawOverlay(canvas, view);
                    }
                }
                break;
            }
        }
        super.drawOverlay(canvas, view);
    }

	@Override
	public final boolean onUp(MotionEvent event) {
        boolean result = false;
        // POINTER_DRAW consumes the release; the table draw and delete modes return false without
        // touching gesture state.
        if(surfaceView.getViewInfo() == EditMode.POINTER_DRAW) {
            isMixedToolEvent(event);
            result = true;
        } else if(surfaceView.getViewInfo() == EditMode.EDIT_DRAW_TABLE || surfaceView.getViewInfo() == EditMode.EDIT_DELETE_TABLE) {
        } else {
            int evX = (int) event.getX();
            int evY = (int) event.getY();

            // With editState 1 scrolling is re-enabled and no release is sent to the engine, but
            // the popup handling and resets below still run.
            if (docEditController.getObjectInfo().editState == 1) {
                canScroll(true);
            } else {
                // Still DOWN means no scroll arrived. A single pointer that moved more than 10 px
                // on either axis is a flick: down at (100,200), up at (100,215) gives
                // IFlick(0,-15). Any other case becomes DRAG, so a release is sent below.
                if (gestureType == GestureType.DOWN) {
                    if (event.getPointerCount() == 1
                            && (Math.abs(downPoint.x - evX) > 10 || Math.abs(downPoint.y - evY) > 10)) {

                        EvInterface.getInterface().IFlick(downPoint.x - evX, downPoint.y - evY);

                        gestureType = GestureType.NONE;
                        // The early return skips the selection hiding and the offsetActive and
                        // gestureType resets below.
                        return true;

                    } else {
                        gestureType = GestureType.DRAG;
                    }
                }

                // The release has to carry the same -3000 shift that onScroll gave the replacement
                // press, so every point of one drag reaches the engine in the same frame.
                if (gestureType == GestureType.DRAG) {
                    // 빠른 드래그로 시작된 경우 보정된 좌표(-3000)로 전달
                    if (offsetActive) {
                        onViewportChanged(2, evX - 3000, evY - 3000, 0, (int) event.getEventTime(), DisplayUtil.getInputFlags(event, -1));
                    } else {
                        onViewportChanged(2, evX, evY, 0, (int) event.getEventTime(), DisplayUtil.getInputFlags(event, -1));
                    }
                    // In NORMAL mode, a release over an object marks the popup to be shown.
                    if(surfaceView.getViewInfo() == EditMode.NORMAL) {
                        if (docEditController.isTouchOnObject(evX, evY) && (surfaceView.getViewInfo() != EditMode.CROP)) {
                            popupController.setVisibleFlag(true);
                        }
                    }
                } else if (gestureType == GestureType.DOUBLE_TAP) {
                    // A double tap always ends with an unshifted release, whatever offsetActive
                    // held.
                    offsetActive = false;
                    onViewportChanged(2, evX, evY, 0, (int) event.getEventTime(), DisplayUtil.getInputFlags(event, -1));
                }
            }

            // In NORMAL mode a showing popup is hidden and marked visible again, except for object
            // type 2 with a LONG_PRESS gesture.
            if(surfaceView.getViewInfo() == EditMode.NORMAL && popupController.isShowing()) {
                if(docEditController.getObjectType() != 2 || gestureType != GestureType.LONG_PRESS) {
                    popupController.hide();
                    popupController.setVisibleFlag(true);
                }
            }
            offsetActive = false;
            gestureType = GestureType.NONE;
            result = true;
        }
		return result;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        new StringBuilder("onSingleTouchDrag mTouchState =").append(gestureType);
        DebugLog.trace();
        boolean result = true;

        if (surfaceView.getViewInfo() == EditMode.POINTER_DRAW ) {
            isMixedToolEvent(e2);
        } else {
            // Promoting DOWN to DRAG here is why onUp runs its flick test only when no scroll came
            // between down and up.
            if ( gestureType == GestureType.DOWN ) {
                gestureType = GestureType.DRAG;
            }

            int evX = (int) e2.getX();
            int evY = (int) e2.getY();

            // LATE_DRAG is left by onScaleEnd; the first scroll after a pinch sends a press (mode
            // 0, arg3 27) at the current point and then carries on as DRAG.
            if (gestureType == GestureType.LATE_DRAG) {
                gestureType = GestureType.DRAG;
                onViewportChanged(0, evX, evY, 27, (int) e2.getEventTime(), DisplayUtil.getInputFlags(e2, -1));
            } else if (gestureType == GestureType.DRAG || gestureType == GestureType.DOUBLE_TAP) {
                // The speed is measured once per drag and then velocityPending is cleared: this
                // step's distance divided by the milliseconds since startTime, with steps of 5 px
                // or less counted as 0. For example, 12 px after 10 ms gives 1.2, which is above
                // 0.6. A fast start releases at downPoint and presses again at downPoint shifted
                // by -3000.
                if (velocityPending) {
                    double time = new GregorianCalendar().getTimeInMillis() - this.startTime;
                    double velocityX = Math.abs(distanceX) > 5 ? (distanceX < 0 ? -distanceX : distanceX) / time : 0;
                    double velocityY = Math.abs(distanceY) > 5 ? (distanceY < 0 ? -distanceY : distanceY) / time : 0;
                    if (velocityX > 0.6 || velocityY > 0.6) {
                        offsetActive = true;
                        onViewportChanged(2, downPoint.x, downPoint.y, 0, (int) e2.getEventTime(), DisplayUtil.getInputFlags(e2, -1));
                        onViewportChanged(0, downPoint.x - 3000, downPoint.y - 3000, 0, (int) e2.getEventTime(), DisplayUtil.getInputFlags(e2, -1));
                    } else {
                        offsetActive = false;
                    }
                    velocityPending = false;
                }

                // 문서 종류가 2인 경우에는 좌표보정을 하지 않는다
                if (offsetActive && surfaceView.getDocumentState().getDocType() != 2) {
                    onViewportChanged(1, evX - 3000 , evY - 3000, 0, (int) e2.getEventTime(), DisplayUtil.getInputFlags(e2, -1));
                } else {
                    onViewportChanged(1, evX, evY, 0, (int) e2.getEventTime(), DisplayUtil.getInputFlags(e2, -1));
                }
            }
        }
        return result;
    }

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {

		boolean result = false;

		// Only active in CHANGE_SCALE, and spans of 15 px or less are ignored. Zoom =
		// startZoomRatio * span / startSpan, clamped to nMinZoom..nMaxZoom: start zoom 100 with
		// spans 200 to 300 gives 150. ISetZoom is sent only when that differs from nZoomRatio,
		// centred on the focus.
		if (gestureType == GestureType.CHANGE_SCALE) {
			final float span = detector.getCurrentSpan();
	
			if (span > 15) {
				final PointF mFocus = new PointF(detector.getFocusX(), detector.getFocusY());
	
				final int newZoom = clamp((int)(this.startZoomRatio * (span / this.startSpan)), this.configInfo.nMinZoom, this.configInfo.nMaxZoom);
				if (this.configInfo.nZoomRatio != newZoom) {
					EvInterface.getInterface().ISetZoom(
						0, newZoom, 0, 0, 0, 0, 1, 0, 1, (int)mFocus.x, (int)mFocus.y);
				}
	
				DebugLog.trace();
	
				this.lastSpan = span;
				this.scaleCounter = 0;
			}
			result = true;
		}

		return result;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		// Sends a release at the point and then runs the double-tap-down path, which sends mode 3
		// and replaces LONG_PRESS with DOUBLE_TAP unless the object type is 8 or the mode is FIND.
		gestureType = GestureType.LONG_PRESS;

		onViewportChanged(2, (int) e.getX(), (int) e.getY(), 0,	(int) e.getEventTime(), DisplayUtil.getInputFlags(e, -1));

		onDoubleTapDown(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
        boolean result;

        // Drawing modes swallow flings so the document does not scroll under the pen.
        switch (surfaceView.getViewInfo()) {
            case POINTER_DRAW:
            case PEN_DRAW:
            case PEN_EREASE:
                result = true;
                break;
            default:
                result = super.onFling(e1, e2, velocityX, velocityY);
                break;
        }
        return result;
    }

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean result = false;

		// Pinch starts only from DOWN or DRAG; it records the focus, the start span and the
		// current zoom. Returning false leaves gestureType unchanged, so onScale does nothing.
		if (gestureType == GestureType.DOWN) {
			gestureType = GestureType.DRAG;
		}

		if (gestureType == GestureType.DRAG) {

			this.focusPoint.set(detector.getFocusX(), detector.getFocusY());
	
			this.startSpan = detector.getCurrentSpan();
			this.lastSpan = startSpan;
	
			this.startZoomRatio = this.configInfo.nZoomRatio;
			gestureType = GestureType.CHANGE_SCALE;

			result = true;
		}

		return result;
	}

	@Override
    public boolean onDown(MotionEvent event) {
        boolean result = true;
        // While DOUBLE_TAP is active, a down is consumed without calling the base handler, so the
        // second tap does not restart the gesture state.
        if(surfaceView.getViewInfo() == EditMode.POINTER_DRAW) {
            isMixedToolEvent(event);
        } else if(gestureType == GestureType.DOUBLE_TAP) {
        } else {
            result = super.onDown(event);
        }
        return result;
    }

	@Override
	public final boolean onLongPressTimeout(MotionEvent e) {
		
		// In FIND mode with object type 3 this only hides the popup. Otherwise a hyperlink under
		// the point with a non-empty szHyperLink is sent as command 65; with none, command 7 gets
		// the touch coordinates. The method returns true in every case.
		if (surfaceView.getViewInfo() == EditMode.FIND && this.docEditController.getObjectType() == 3) {
			popupController.hide();
		} else {
			HYPER_LINK_EDITOR hyperlinkInfo = EvInterface.getInterface().IGetHyperLinkInfo(false, (int)e.getX(), (int)e.getY());
			boolean result = false;
			if (hyperlinkInfo != null) {
				if ( hyperlinkInfo.bUse && hyperlinkInfo.szHyperLink != null && hyperlinkInfo.szHyperLink.length() > 0) {
					result = true;
				}
			}
			
			if (result) {
				new StringBuilder("hyperlinkInfo.szHyperText = ").append(hyperlinkInfo.szHyperText);
				DebugLog.trace();
				
				surfaceView.getViewCallback().onEngineCommand(65 , 0, 0, 0, 0, hyperlinkInfo.szHyperLink);
			} else {
				surfaceView.getViewCallback().onEngineCommand(7, (int) e.getX(), (int) e.getY(), 0, 0, null);
			}
		}


		return true;
	}

	public final int getMode() {
		// Returns 0 when no edit controller exists.
		return this.docEditController != null ? this.docEditController.getObjectType() : 0;
	}

	@Override
	public final boolean onDoubleTapConfirmed(MotionEvent e) {
		
		// The doc type 6 step and the object type 3 step are independent, so both can run on one
		// double tap.
		if (surfaceView.getDocumentState().getDocType() == 6) {
			if (EvInterface.getInterface() != null) {
				EngineSession.getInstance().resetMemoId();
				surfaceView.getViewCallback().onEngineCommand(54, 0, 0, 0, 0, 0);
			}
		}

		if (this.docEditController.getObjectType() == 3) {
			surfaceView.getViewCallback().onEngineCommand(63, 0, 0, 0, 0, null);
			popupController.hide();
		}
		
		return true;
	}

	@Override
	public final int getScrollMode() {
		return this.docEditController.getScrollOffset();
	}

	@Override
	public final boolean onDoubleTapDown(MotionEvent e) {

		boolean result = false;

		// Object type 8 only sends command 14, and FIND consumes the tap without engine calls.
		// Otherwise, for object type 3, command 63 is sent, a 0 result from command 64 re-enables
		// scrolling, and the popup is hidden. This path then sends mode 3 at the point, sets
		// DOUBLE_TAP and returns false.
		if (this.docEditController.getObjectType() == 8) {
			surfaceView.getViewCallback().onEngineCommand(14, 0, 0, 0, 0, null);
			result = true;
		} else {
            if (surfaceView.getViewInfo() == EditMode.FIND) {
                result = true;
            } else {
                if (this.docEditController.getObjectType() == 3) {
                    surfaceView.getViewCallback().onEngineCommand(63, 0, 0, 0, 0, null);

                    int isEditable = surfaceView.getViewCallback().onEngineCommand(64, 0, 0, 0, 0, null);

                    if( isEditable == 0 )
                        canScroll(true);

                    popupController.hide();
                }

                onViewportChanged(3, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), DisplayUtil.getInputFlags(e, -1));

                gestureType = GestureType.DOUBLE_TAP;
            }
		}
        return result;
    }

	@Override
	public final void onScaleEnd() {
		// The final ISetZoom sends the settled nZoomRatio with 2 in the seventh argument, where
		// onScale sends 1. gestureType ends as LATE_DRAG, not DRAG, so onScroll re-presses at the
		// new zoom.
		if (gestureType == GestureType.CHANGE_SCALE) {
			this.startSpan = 1.0f;
			this.lastSpan = 1.0f;
			this.startZoomRatio = this.configInfo.nZoomRatio;

			this.scaleCounter = 0;
			
			gestureType = GestureType.DRAG;

			EvInterface.getInterface().ISetZoom(0, this.configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
			gestureType = GestureType.LATE_DRAG;
		}
	}
}
