/*
 * Combines the platform GestureDetector and ScaleGestureDetector with its own handling of raw
 * touch events, and reports everything to one AdvanceGestureListener. onTouch keeps copies of the
 * latest events and feeds both platform detectors. It then runs one of two paths, chosen by
 * whether the view is in a pen or table-drawing mode or the engine reports a pen type. touchState
 * is shared between the platform callbacks, which set it, and onTouch, which reads it to decide
 * how moves and ups are reported; ups and scale end reset it to 0. On each down a delayed message
 * 3 is posted to LongPressHandler, which reads isTouching and lastDownEvent when it fires.
 */
package com.privenex.office.docview.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.office.EditMode;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;

public final class AdvanceGestureDetector implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * Read once for the class; used both as the double tap window in isDoubleTap and as the delay
     * of message 3.
     */
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    // message 3: long press timeout
    private final Handler longPressHandler = new LongPressHandler(this);


    /**
     * Only events whose source is this view are processed by onTouch, and its type decides how
     * isPenMode checks the mode.
     */
    protected View view;

    protected GestureDetector gestureDetector;
    protected ScaleGestureDetector scaleDetector;
    // 0: none, 1: double tap, 2: fling, 3: long press, 4: scaling, 5: scale begin
    protected int touchState = 0;

    /**
     * Event time of the second down of a double tap, set in onDoubleTap; the following up compares
     * against it with a 350 ms limit.
     */
    protected long downTime = 0;

    /**
     * Reference point for scroll distances in onTouch; updated on down and whenever a move is
     * reported or passes the slop, so unreported small moves accumulate.
     */
    private float lastTouchX;
    private float lastTouchY;

    // squared move distance after which a double tap is no longer possible
    private int tapMoveThreshold = 400;
    /**
     * True from a down until the finger moves farther than the touch slop from lastDownEvent.
     */
    private boolean isTapPossible;
    /**
     * Cleared by a move past tapMoveThreshold; while false, isDoubleTap always returns false.
     */
    private boolean isDoubleTapPossible;
    /**
     * Package-visible because LongPressHandler reads it; set on down, cleared on up, cancel and
     * cancelLongPress.
     */
    boolean isTouching;
    /**
     * While true the platform gesture detector gets no events and non-pen moves are reported as
     * scrolls at once; savedDirectDrag holds a single backed-up value.
     */
    private boolean isDirectDrag = false;
    private boolean savedDirectDrag = false;
    /**
     * A private copy of the latest down, recycled when replaced; used as the first event of
     * onScroll and handed to onLongPressTimeout.
     */
    MotionEvent lastDownEvent;
    private MotionEvent lastUpEvent;

    protected AdvanceGestureListener listener = null;
    /**
     * -1 means not yet loaded; both values are filled together on first use by
     * loadTouchThresholds.
     */
    private int touchSlop = -1;
    private int minFlingVelocity = -1;

    // most recent touch events, newest first
    protected MotionEvent[] recentEvents = new MotionEvent[5];

    /**
     * Slops are kept squared so distance checks can compare squared sums without a square root,
     * e.g. a touch slop of 8 px gives 64.
     */
    private int touchSlopSq;
    private int doubleTapSlopSq;

    private Context context = null;

    /**
     * Throws NullPointerException when listener is null, because most callbacks forward straight
     * to it. Registers itself as gesture, double tap and scale listener of the two platform
     * detectors.
     */
    public AdvanceGestureDetector(Context context, View view, AdvanceGestureListener listener) {
        if (listener == null)
            throw new NullPointerException("EvAdvanceGestureDetector must not be null");
        this.context = context;
        this.view = view;
        gestureDetector = new GestureDetector(this.context, this);
        scaleDetector = new ScaleGestureDetector(this.context, this);
        gestureDetector.setOnDoubleTapListener(this);

        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(this.context);

        final int touchSlop = configuration.getScaledTouchSlop();
        final int doubleTapSlop = configuration.getScaledDoubleTapSlop();

        this.touchSlopSq   = touchSlop * touchSlop;
        this.doubleTapSlopSq = doubleTapSlop * doubleTapSlop;

        for (int i = 0; i < recentEvents.length; i++) {
            recentEvents[i] = null;
        }
    }

    /**
     * Only one level is saved, so a second backupDirectDrag before restoreDirectDrag overwrites
     * the first saved value.
     */
    public final void backupDirectDrag() {
        savedDirectDrag = isDirectDrag;
    }

    public final void setDirectDrag(boolean isDirect) {
        isDirectDrag = isDirect;
    }

    public final void restoreDirectDrag() {
        isDirectDrag = savedDirectDrag;
    }

    /**
     * Recycles the stored event copies and drops the view, detector and listener references; the
     * listener null checks in the callbacks then make them return false or do nothing.
     */
    public final void release() {
        if (gestureDetector != null)
            gestureDetector.setOnDoubleTapListener(null);
        for (int i = 0; i < recentEvents.length; i++) {
            if (recentEvents[i] != null) {
                recentEvents[i].recycle();
            }
        }
        recentEvents = null;
        view = null;
        gestureDetector = null;
        listener = null;
    }

    public final void enableLongPress() {
        if (gestureDetector != null)
            gestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * True only when a double tap is still possible, the gap from the first up to the second down
     * is at most doubleTapTimeout, and the downs lie within the double tap slop. Example: downs at
     * (100,100) and (110,105) give 10*10 + 5*5 = 125, which passes any slop above 11 px.
     * Coordinates are truncated to int before subtracting.
     */
    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {

        boolean isDoubleTap = false;
        if (isDoubleTapPossible) {
            boolean isCloseEnough = false;
            final long eventTime = secondDown.getEventTime() - firstUp.getEventTime();
            if (eventTime <= doubleTapTimeout) {
                final int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
                final int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
                isCloseEnough = (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSq);
            }
            if (isCloseEnough) {
                isDoubleTap = true;
            }
        }
        return isDoubleTap;
    }


    /**
     * For a PhSurfaceView the edit mode decides: the pen tools plus table drawing and deleting
     * count as pen mode. For any other view the engine pen type is asked, and any value above 0
     * counts.
     */
    private boolean isPenMode() {
        EditMode viewInfo;
        boolean bPenTouch = false;

        if (view instanceof PhSurfaceView) {
            viewInfo = ((PhSurfaceView) view).getViewInfo();
            bPenTouch = viewInfo == EditMode.PEN_DRAW
                    || viewInfo == EditMode.PEN_HIGHLIGHT
                    || viewInfo == EditMode.PEN_RULER
                    || viewInfo == EditMode.PEN_LASSO
                    || viewInfo == EditMode.PEN_EREASE
                    || viewInfo == EditMode.EDIT_DRAW_TABLE
                    || viewInfo == EditMode.EDIT_DELETE_TABLE;
        } else {
            int nPenType = EvInterface.getInterface().IGetPenType();
            bPenTouch = nPenType > 0;
        }
        return bPenTouch;
    }

    private void loadTouchThresholds() {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public final float getLastTouchX() {
        return lastTouchX;
    }

    public final float getLastTouchY() {
        return lastTouchY;
    }

    /**
     * Removes the pending message 3 and clears isTouching, so no timeout callback follows for this
     * touch.
     */
    public final void cancelLongPress() {
        longPressHandler.removeMessages(3);
        isTouching = false;
    }

    /**
     * Only reports a touch while in pen mode; outside pen mode this is always false.
     */
    public final boolean isTouchInProgress() {
        return isPenMode() && isTouching;
    }

    public final int getTouchSlop() {
        if (touchSlop < 0) loadTouchThresholds();
        return touchSlop;
    }

    public final int getMinFlingVelocity() {
        if (minFlingVelocity < 0) loadTouchThresholds();
        return minFlingVelocity;
    }

    /**
     * Called by the platform detector on the second down of a double tap. In pen mode nothing
     * happens and touchState is left as it is. Otherwise state 1 is set and the listener hears
     * onDoubleTapConfirmed and then onDoubleTapDown; the up that follows may confirm the tap once
     * more.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        boolean result = false;

        DebugLog.trace();

        if (isPenMode()) {
            // do nothing in pen mode
        } else {
            touchState = 1;
            downTime = e.getEventTime();
            if (listener != null)
                listener.onDoubleTapConfirmed(e);
            if (listener != null)
                result = listener.onDoubleTapDown(e);
        }
        return result;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * onTouch passes events to the platform detector before its own switch, so on an up that
     * flings, state 2 is set here and then reset to 0 by the up handling.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        if (isPenMode()) {
            // do nothing in pen mode
        } else {
            touchState = 2;
            if (listener != null)
                result = listener.onFling(e1, e2, velocityX, velocityY);
        }
        return result;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (isPenMode()) {
            // do nothing in pen mode
        } else {
            longPressHandler.removeMessages(3);
            if (listener != null && touchState != 1) {
                touchState = 3;
                listener.onLongPress(e);
            }
        }
    }

    /**
     * State 4 makes the pen path of onTouch ignore every event until onScaleEnd resets it.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        DebugLog.trace();
        touchState = 4;
        return listener != null ? listener.onScale(detector) : false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {

        DebugLog.trace();
        touchState = 5;
        return listener != null ? listener.onScaleBegin(detector) : false;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        DebugLog.trace();
        touchState = 0;
        if (listener != null)
            listener.onScaleEnd();
    }

    /**
     * For a plain one-finger drag outside pen mode, scrolls reach the listener through here.
     * onTouch reports scrolls itself for direct drag, for two fingers, after a double tap or long
     * press, and in pen mode. Mobile view mode suppresses these platform scrolls as well.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = false;
        if (isPenMode() || MobileViewControl.getInstance().isMobileViewMode()) {
            // do nothing in pen mode
        } else {
            if (listener != null)
                result = listener.onScroll(e1, e2, distanceX, distanceY);
        }
        return result;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    /**
     * Single taps are not forwarded; the listener works them out from its own onDown and onUp
     * calls.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Returns the result of the last listener call made for this event, or false when none was
     * made.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = false;

        // Shifts the history one slot toward the end. Only the event in the last slot is recycled
        // before being overwritten; with 5 slots, slot 4 is recycled, 3 moves to 4 and so on, and
        // slot 0 receives a new copy.
        for (int i = recentEvents.length - 1; i > 0; i--) {
            if (i == (recentEvents.length - 1) && recentEvents[i] != null) {
                recentEvents[i].recycle();
            }
            recentEvents[i] = recentEvents[i - 1];
        }
        // keep a copy, the passed event may be reused
        recentEvents[0] = MotionEvent.obtain(event);
        // Touch exploration counts only when the accessibility service is also enabled; the result
        // is used only by the non-pen up after a long press.
        final AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        final boolean enabled = accessibilityManager.isEnabled();
        final boolean touchExploreEnabled = accessibilityManager.isTouchExplorationEnabled();
        final boolean accessibilityEnabled = enabled && touchExploreEnabled;

        // Events from other views and events after release only update the history.
        if (v == view && gestureDetector != null) {
            // Direct drag keeps the platform detector from producing scrolls, flings, double taps
            // and long presses, but scaling is still detected.
            if (!isDirectDrag)
                gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);

            if (isPenMode()) {
                float xPos = event.getX();
                float yPos = event.getY();
                // Masking removes the pointer index, so secondary pointer actions compare equal to
                // the ACTION_POINTER_* constants.
                final int action = event.getAction() & MotionEvent.ACTION_MASK;

                new StringBuilder("e.getY() = ").append(event.getY()).append("e.getX() = ").append(event.getX())
                        .append(" action = ").append(action);
                DebugLog.trace();
                if (touchState != 4) { // ignored while scaling
                    // A double tap or long press state is dropped by any action other than down,
                    // up or move, such as a second pointer or a cancel.
                    if (touchState == 1 || touchState == 3) {
                        switch(action) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_MOVE:
                                break;
                            default:
                                new StringBuilder("Oops!! mTouchState = ").append(touchState);
                                DebugLog.trace();
                                new StringBuilder("Oops!! mTouchState = ").append(touchState);
                                DebugLog.trace();

                                touchState = 0;
                                break;
                        }
                    }
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // A pending message 3 means the previous down came less than
                            // doubleTapTimeout ago; it is removed so at most one is ever queued.
                            boolean alreadyDown = longPressHandler.hasMessages(3);
                            if (alreadyDown) {
                                longPressHandler.removeMessages(3);
                            }
                            // The timeout is posted again unless this down completes a double tap
                            // with the previous down and up. So a quick second tap gets no
                            // onLongPressTimeout, while a single tap gets one once the timeout
                            // passes after lift-off.
                            if (lastDownEvent == null || lastUpEvent == null || !alreadyDown
                                    || !isDoubleTap(lastDownEvent, lastUpEvent, event)) {
                                longPressHandler.sendEmptyMessageDelayed(3, doubleTapTimeout);
                            }
                            lastTouchX = xPos;
                            lastTouchY = yPos;

                            if (lastDownEvent != null) // lastDownEvent is a copy, so it can be recycled
                                lastDownEvent.recycle();
                            lastDownEvent = MotionEvent.obtain(event);
                            isTapPossible = isDoubleTapPossible = true;
                            isTouching = true;
                            if (listener != null)
                                result = listener.onDown(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Distances are previous minus current, so a 10 px move to the right
                            // gives distanceX = -10, the same sign as platform scroll callbacks.
                            float distanceX = lastTouchX - xPos;
                            float distanceY = lastTouchY - yPos;

                            // In pen mode each one-finger move is reported with no slop check, so
                            // strokes follow the finger from the first pixel.
                            if (event.getPointerCount() == 1) {
                                lastTouchX = xPos;
                                lastTouchY = yPos;
                                result = listener.onScroll(lastDownEvent, event, distanceX, distanceY);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Cleared before the listener runs, so a still-pending message 3 will
                            // now report onLongPressTimeout when it fires.
                            isTouching = false;
                            MotionEvent currentUpEvent = MotionEvent.obtain(event);
                            result = listener != null ? listener.onUp(event) : false;
                            // A second tap lifted within 350 ms of its down confirms the double
                            // tap again; a longer hold only logs.
                            if (touchState == 1) {
                                longPressHandler.removeMessages(3);
                                final long now = event.getEventTime();
                                if (now - downTime >= 350L) {
                                    new StringBuilder("Double tap canceled, endTime - startTime = ")
                                            .append(now - downTime);
                                    DebugLog.trace();
                                } else if (listener != null) {
                                        listener.onDoubleTapConfirmed(event);
                                }
                            }
                            touchState = 0;

                            // Only the latest up is kept, for the next isDoubleTap check.
                            if (lastUpEvent != null)
                                lastUpEvent.recycle();
                            lastUpEvent = currentUpEvent;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // The pointer count still includes the pointer going down or up, so 2
                            // means the second finger.
                            if (event.getPointerCount() == 2) {
                                if (listener != null)
                                    result = listener.onSecondPointerDown(event);
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            if (event.getPointerCount() == 2) {
                                if (listener != null)
                                    result = listener.onSecondPointerUp(event);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            cancelLongPress();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                float xPos = event.getX();
                float yPos = event.getY();
                final int action = event.getAction() & MotionEvent.ACTION_MASK;

                // Same rule as in the pen path: a double tap or long press state does not survive
                // other actions.
                if (touchState == 1 || touchState == 3) {
                    switch(action) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            new StringBuilder("Oops!! mTouchState = ").append(touchState);
                            DebugLog.trace();

                            new StringBuilder("Oops!! mTouchState = ").append(touchState);
                            DebugLog.trace();

                            touchState = 0;
                            break;
                    }
                }

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Same timeout logic as in the pen path: repost unless this down completes
                        // a double tap.
                        boolean alreadyDown = longPressHandler.hasMessages(3);
                        if (alreadyDown) {
                            longPressHandler.removeMessages(3);
                        }
                        if (lastDownEvent == null || lastUpEvent == null || !alreadyDown
                                || !isDoubleTap(lastDownEvent, lastUpEvent, event)) {
                            longPressHandler.sendEmptyMessageDelayed(3, doubleTapTimeout);
                        }

                        lastTouchX = xPos;
                        lastTouchY = yPos;
                        if (lastDownEvent != null)
                            lastDownEvent.recycle();
                        lastDownEvent = MotionEvent.obtain(event);
                        isTapPossible = isDoubleTapPossible = true;
                        isTouching = true;
                        if (listener != null)
                            result = listener.onDown(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float distanceX = lastTouchX - xPos;
                        float distanceY = lastTouchY - yPos;
                        if (isDirectDrag == true) { // drag directly, without tap detection
                            lastTouchX = xPos;
                            lastTouchY = yPos;
                            result = listener.onScroll(lastDownEvent, event, distanceX, distanceY);
                        } else if (event.getPointerCount() == 2
                                || event.getPointerCount() == 1 && (touchState == 1 || touchState == 3)) {
                            // two fingers, or one finger after a double tap or long press
                            if (isTapPossible) {
                                // Squared distance from the original down, with each delta
                                // truncated to int first.
                                int delta = (int) (xPos - lastDownEvent.getX());
                                int delta2 = (int) (yPos - lastDownEvent.getY());
                                int distance = (delta * delta) + (delta2 * delta2);
                                // Passing the slop ends the tap and cancels the timeout. With one
                                // finger the first scroll is reported, and break skips the double
                                // tap check below; with two fingers no scroll is sent and the
                                // check still runs.
                                if (distance > touchSlopSq) {
                                    lastTouchX = xPos;
                                    lastTouchY = yPos;
                                    isTapPossible = false;
                                    longPressHandler.removeMessages(3);
                                    if (listener != null && event.getPointerCount() != 2) {
                                        result = listener.onScroll(lastDownEvent, event, distanceX, distanceY);
                                        break;
                                    }
                                }
                                // Example: a move of (15,15) from the down gives 450, above 400,
                                // so this gesture can no longer count as the first tap of a double
                                // tap.
                                if (distance > tapMoveThreshold) {
                                    isDoubleTapPossible = false;
                                }
                            } else {
                                // Moves under 1 px on both axes are dropped without updating the
                                // reference point, so they add up until one axis reaches 1 px.
                                if (Math.abs(distanceX) >= 1 || Math.abs(distanceY) >= 1) {
                                    lastTouchX = xPos;
                                    lastTouchY = yPos;
                                    if (listener != null && event.getPointerCount() != 2) {
                                        result = listener.onScroll(lastDownEvent, event, distanceX, distanceY);
                                    }
                                }
                            }
                        } else if (isTapPossible) {
                            int delta = (int) (xPos - lastDownEvent.getX());
                            int delta2 = (int) (yPos - lastDownEvent.getY());
                            int distance = (delta * delta) + (delta2 * delta2);
                            if (distance > touchSlopSq) {
                                isTapPossible = false;
                                cancelLongPress();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouching = false;
                        MotionEvent currentUpEvent = MotionEvent.obtain(event);
                        result = listener != null ? listener.onUp(event) : false;
                        // Same 350 ms rule as in the pen path.
                        if (touchState == 1) {
                            longPressHandler.removeMessages(3);
                            final long now = event.getEventTime();
                            if (now - downTime >= 350L) {
                                new StringBuilder("Double tap canceled, endTime - startTime = ")
                                        .append(now - downTime);
                                DebugLog.trace();
                            } else if (listener != null) {
                                listener.onDoubleTapConfirmed(event);
                            }
                        } else if (touchState == 3 && (DocumentEngine.getInstance().getDocCategory() != 2
                        		|| accessibilityEnabled)) {
                            if (listener != null) {
                                listener.onDoubleTapConfirmed(event);
                            }
                        }
                        touchState = 0;

                        if (lastUpEvent != null)
                            lastUpEvent.recycle();
                        lastUpEvent = currentUpEvent;
                        break;
                    // Outside pen mode a second pointer only cancels the timeout; the listener is
                    // not told, and pinches reach it through the scale callbacks.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        cancelLongPress();
                        break;
                    // After the listener's onCancel, control falls through to default, which does
                    // nothing.
                    case MotionEvent.ACTION_CANCEL:
                        cancelLongPress();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    default:
                        break;
                }
            }
        }

        return result;
    }

}
