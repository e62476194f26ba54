/*
 * Turns touch input on one view into slideshow actions that depend on the current play type. The
 * constructor installs a SlideGestureDetector as that view's touch listener, so every touch
 * reaches the callbacks here. In mode 1, flings and taps call SlideApi.setSlideRange. In mode 2,
 * down, move and up events go to the pointer view and the external surface. In modes 4 and 6, they
 * go to the engine as HID actions or pen positions. The state field links the callbacks of one
 * gesture, so that, for example, a tap that ends a fling does not act a second time.
 */
package com.privenex.document.slide.dualview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.document.slide.SlideGestureDetector;
import com.privenex.document.slide.SlideGestureCallback;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E.EV_HID_ACTION;
import com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;
import com.privenex.base.DebugLog;
import com.privenex.engine.api.animation.SlideApi;

public final class ExternalDisplayGestureProcessor implements SlideGestureCallback, EV_HID_ACTION, EV_SLIDESHOW_PLAY_TYPE {

    /**
     * Move events whose history is shorter than this are copied sample by sample; longer histories
     * send only the current point. The capacity-256 arrays therefore never receive more than 99
     * entries.
     */
    private static final int MAX_PEN_HISTORY = 100;
    private final String tag = "SlideShowExternalDisplayGestureProc";
    private int [] penX;
    private int [] penY;
    private int [] penTime;
    private int [] penPressure;
    private SlideGestureDetector gestureDetector = null;
    private GestureListener callback = null;
    private View touchView = null;
    private PointerDrawView pointerView = null;
    private SlideShowExternalSurfaceView surfaceView = null;
    /**
     * Play type set through setPlayType; the handlers branch on the values 1, 2, 4 and 6, and any
     * other value makes every touch callback a no-op apart from state changes.
     */
    private int mode = 0;
    // 0: idle, 1: touching, 2: flicked, 3: long-pressed
    private int state = 0;
    private EvInterface engine;

    ExternalDisplayGestureProcessor(Activity activity, GestureListener callback, View touchView, PointerDrawView pointerView, SlideShowExternalSurfaceView svSlideEx) {
        // The four arrays are reused on every move event; ISetPenPosition receives an explicit
        // count, so entries past that count are left over from earlier events.
        penX = new int[256];
        penY = new int[256];
        penTime = new int[256];
        penPressure = new int[256];
        engine = EvInterface.getInterface();
        gestureDetector = new SlideGestureDetector(activity, this);
        this.callback = callback;
        this.touchView = touchView;
        this.pointerView = pointerView;
        surfaceView = svSlideEx;
        // Registering the detector here is what feeds onTouchDown, onTouchMove, onTouchUp and the
        // other callbacks; without it this object receives no input.
        this.touchView.setOnTouchListener(this.gestureDetector);
    }
    
    public final void setPlayType(int mode) {
        this.mode = mode;
        // Only play type 4 switches the detector into pen mode; every other value switches it off.
        if (this.mode == 4) {
            gestureDetector.setPenMode(true);
        } else {
            gestureDetector.setPenMode(false);
        }
    }

    @Override
    public final boolean onLongPress() {
        DebugLog.trace();
        // State 3 blocks onTouchMove and onTouchUp from acting, because both require state 1;
        // onTouchUp or onSingleTap later returns it to 0.
        state = 3;
        return false;
    }

    @Override
    public final boolean onFling(float velx, float vely) {
        DebugLog.trace();

        // Only horizontal-dominant flings in mode 1 count: velx -500 with vely 200 takes the else
        // branch, setSlideRange(2, 1, -1), while any positive velx gives setSlideRange(1, 1, -1).
        if (mode == 1 && Math.abs(velx) > Math.abs(vely)) {
            // Marking the fling keeps the following onSingleTap from calling setSlideRange a
            // second time, and onTouchUp leaves this state in place.
            state = 2;

            if (velx > 0.0F) {
                SlideApi.getInstance().setSlideRange(1, 1, -1);
            } else {
                SlideApi.getInstance().setSlideRange(2, 1, -1);
            }
        }
        return true;
    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        DebugLog.trace();
        // A new touch starts only from idle or after a fling; while in state 1 or 3, further down
        // events are ignored.
        if (state == 0 || state == 2) {
            state = 1;

            if (mode == 2) {
                pointerView.handleMotion(event);
                surfaceView.drawPointer(event);
            } else if (mode == 4 || mode == 6) {
                // Across the three touch callbacks, the HID action code is 0 on down, 1 on move
                // (mode 6 only) and 2 on up; -1 asks getPressure for the event's current sample.
                engine.IHIDAction(0, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
            }
        }
        return true;
    }    
    
    @Override
    public final boolean onDoubleTap() {
        DebugLog.trace();
        GestureListener callback2 = callback;
        return false;
    }

    @Override
    public final boolean onTouchUp(MotionEvent event) {
        DebugLog.trace();

        if (state == 1) {
            if (mode == 2) {
                pointerView.handleMotion(event);
                surfaceView.drawPointer(event);
            } else if (mode == 4 || mode == 6) {
                engine.IHIDAction(2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
                // After the up action reaches the engine, the page bitmap is redrawn on the engine
                // side.
                engine.IEditPageRedrawBitmap();
            }
        }
        // Only a fling survives the up, so onSingleTap can still see it; touching and long-pressed
        // both fall back to idle.
        if (state != 2) {
            state = 0;
        }
        return true;
    }
    
    @Override
    public final boolean onTouchMove(MotionEvent event) {
        DebugLog.trace();

        if (state == 1) {
            if (mode == 2) {
                pointerView.handleMotion(event);
                surfaceView.drawPointer(event);
            } else if (mode == 4) {
                int historySize = event.getHistorySize();
                // With a history of 5, samples 0 to 4 are copied and sent with count 5; a history
                // of 0, or of 100 or more, takes one of the branches below and sends only the
                // current point with count 1.
                if (historySize > 0 && historySize < MAX_PEN_HISTORY) {
                    for (int i = 0; i < historySize; i++) {
                        penX[i] = (int)event.getHistoricalX(i);
                        penY[i] = (int)event.getHistoricalY(i);
                        penTime[i] = (int)event.getHistoricalEventTime(i);
                        penPressure[i] = DisplayUtil.getPressure(event, i);
                    }
                    engine.ISetPenPosition(penX, penY, penTime, penPressure, historySize);
                } else if (historySize == 0) {
                    penX[0] = (int)event.getX();
                    penY[0] = (int)event.getY();
                    penTime[0] = (int)event.getEventTime();
                    penPressure[0] = DisplayUtil.getPressure(event, -1);
                    engine.ISetPenPosition(penX, penY, penTime, penPressure, 1);
                } else {
                    penX[0] = (int)event.getX();
                    penY[0] = (int)event.getY();
                    penTime[0] = (int)event.getEventTime();
                    penPressure[0] = DisplayUtil.getPressure(event, -1);
                    engine.ISetPenPosition(penX, penY, penTime, penPressure, 1);
                }
            } else if (mode == 6) {
                // Mode 6 sends one point per move event as an HID action, unlike mode 4, which
                // batches the historical samples.
                engine.IHIDAction(1, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
            }
        }

        return true;
    }

    @Override
    public final boolean onSingleTap(MotionEvent event) {
        DebugLog.trace();

        // In mode 1, a tap calls setSlideRange with the same arguments as a right-to-left fling,
        // unless the gesture was already a fling; the state returns to idle either way.
        if (state != 2 && mode == 1) {
            SlideApi.getInstance().setSlideRange(2, 1, -1);
        }
        state = 0;
        return false;
    }
}
