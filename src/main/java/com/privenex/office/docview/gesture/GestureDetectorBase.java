package com.privenex.office.docview.gesture;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Base class for touch gesture detection in document views.
 *
 * Translates raw touch input into engine HID actions and
 * zoom operations via {@link EvInterface#IHIDAction} and
 * {@link EvInterface#ISetZoom}.
 */
public abstract class GestureDetectorBase implements GestureSource, AdvanceGestureListener  {

    protected GestureType gestureType     = GestureType.NONE;
    protected boolean     offsetActive;
    protected boolean     velocityPending;
    protected boolean     flickEnabled    = true;

    protected Point   downPoint;
    protected long   startTime;
    protected float  startSpan;
    protected PointF focusPoint;
    /**
     * Vertical flings longer than flingDistanceThreshold px divide velocity by 13 and shorter ones
     * by 15; horizontal flings always divide by 15.
     */
    private final int   fastFlingDivisor = 13;
    private final int   slowFlingDivisor = 15;
    private final int   flingDistanceThreshold = 500;
    protected int     scaleCounter;
    protected float   lastSpan;
    protected long   scaleDownTime;
    protected float  scaleDownSpan;
    protected int    startZoomRatio       = 0;

    protected EV.CONFIG_INFO configInfo;
    protected AdvanceGestureDetector gestureDetector;

    /**
     * Creates a new gesture detector attached to the given surface view.
     * Sets itself as the touch listener on the surface.
     *
     * @param context     Context for creating the underlying AdvanceGestureDetector
     * @param surfaceView SurfaceView to receive touch events
     */
    public GestureDetectorBase( Context context, SurfaceView surfaceView ) {
        // Spans start at 1.0, the same value onScaleEnd resets them to.
        lastSpan = startSpan = 1.0f;
        focusPoint = new PointF( 0, 0);
        downPoint = new Point();
        loadConfig();
        gestureDetector = new AdvanceGestureDetector( context, surfaceView, this );
        // The detector replaces any touch listener already set on the surface.
        surfaceView.setOnTouchListener( gestureDetector );
    }

    /**
     * Clamps a value between min and max bounds.
     *
     * @param value Value to clamp
     * @param min   Minimum allowed value
     * @param max   Maximum allowed value
     * @return The clamped value
     */
    protected static int clamp( int value, int min, int max ) {
        return (value < min) ? min : (value > max) ? max : value;
    }

    /**
     * Extracts touch pressure from a MotionEvent, scaled to 0-255 range.
     * For the "sec_e-pen" device on API 9+, scales by the device's pressure range;
     * any other device is treated as full pressure.
     *
     * @param ev MotionEvent containing pressure data
     * @return Pressure value in 0-255 range
     */
    private static int getPressureValue(MotionEvent ev) {
        float pressure = 0;
        float max = 1f;

        // If the device lookup throws, the raw pressure is kept and max stays 1.
        pressure = ev.getPressure();
        try
        {
            if( Build.VERSION.SDK_INT >= 9 && ev.getDevice().getName().equals( "sec_e-pen" ) ) {
                InputDevice.MotionRange mr = ev.getDevice().getMotionRange( MotionEvent.AXIS_PRESSURE );
                max = mr.getMax();
            } else {
                max = 1f;
                pressure = 1f;
            }
        }catch( Exception e ) { }

        // The scale is 256 / max, clamped to 255; with max 1, a pressure of 1.0 gives 256, clamped
        // to 255, and 0.5 gives 128.
        float fRate = (float)(256.0 / max);
        int nRet = (int)(fRate * pressure);
        if( nRet > 255 )
            nRet = 255;
        return nRet;
    }

    /**
     * Loads the engine configuration info (e.g., zoom limits) from the
     * EvInterface singleton.
     */
    public final void loadConfig() {
        // onScale and onScaleEnd read nZoomRatio, nMinZoom and nMaxZoom from this object.
        configInfo = EvInterface.getInterface().EV().getConfigInfo();
    }

    @Override
    public final GestureType getGestureType() {
        return gestureType;
    }

    /**
     * Returns the underlying AdvanceGestureDetector instance.
     *
     * @return The gesture detector managed by this instance
     */
    public final AdvanceGestureDetector getGestureDetector() {
        return gestureDetector;
    }

    /**
     * Sends a HID action to the engine with modifier key flags.
     * Reads Ctrl/Shift states from {@link FocusKeyHandler} to build the modifier bitmask.
     *
     * @param nType     HID action type
     * @param x         Touch X coordinate
     * @param y         Touch Y coordinate
     * @param dwControl Not forwarded; the modifier flags are sent in its place
     * @param dwTime    Timestamp in milliseconds
     * @param nPressure Touch pressure (0-255)
     */
    public void sendHidAction(int nType, int x, int y, int dwControl, int dwTime, int nPressure) {
        int nModifier = 0;
        if( FocusKeyHandler.isCtrlPressed() ) {
            // Ctrl sets 17, which already contains 0x10, and Shift sets 0x10; with both pressed
            // 4097 is sent in place of the mask.
            nModifier |= 17;
        }
        if( FocusKeyHandler.isShiftPressed() ) {
            nModifier |= 0x10;
        }
        if( FocusKeyHandler.isCtrlPressed() && FocusKeyHandler.isShiftPressed() ) {
            EvInterface.getInterface().IHIDAction( nType, x, y, 4097, dwTime, nPressure );
        } else {
            EvInterface.getInterface().IHIDAction( nType, x, y, nModifier, dwTime, nPressure );
        }
    }

    // ======================================= GestureListener ===============================


    @Override
    public boolean onUp( MotionEvent e ) {
        int x = (int)e.getX();
        int y = (int)e.getY();

        if( gestureType == GestureType.DOWN ) {
            // A single-finger up more than 10 px from the down point on either axis becomes a
            // flick of down minus up instead of a release; down at 100,100 and up at 100,160
            // flicks 0,-60.
            if( flickEnabled && e.getPointerCount() == 1 && (Math.abs( downPoint.x - x ) > 10 || Math.abs( downPoint.y - y ) > 10) ) {
                EvInterface.getInterface().IFlick( downPoint.x - x, downPoint.y - y );
                gestureType = GestureType.NONE;
                return true;
            }
            else {
                gestureType = GestureType.DRAG;
            }
        }

        if( gestureType == GestureType.DRAG || gestureType == GestureType.LATE_DRAG ) {
            // With offsetActive set, the release carries the same -3000 shift as the press and the
            // moves, so the engine sees matching coordinates.
            if( offsetActive == true ) {
                sendHidAction( 2, x - 3000, y - 3000, 0, (int)e.getEventTime(), getPressureValue( e ) );
            }
            else {
                sendHidAction( 2, x, y, 0, (int)e.getEventTime(), getPressureValue( e ) );
            }
        }
        else if( gestureType == GestureType.DOUBLE_TAP ) {
            offsetActive = false;
            sendHidAction( 2, x, y, 0, (int)e.getEventTime(), getPressureValue( e ) );
        }
        // Every up clears the offset and returns to NONE, whatever gesture was running.
        offsetActive = false;
        gestureType = GestureType.NONE;

        return true;
    }

    @Override
    public boolean onDown( MotionEvent e ) {
        offsetActive = false;
        velocityPending = false; // flick enabled when it turn to be true.
        // Zeroed first, so a down that arrives during another gesture leaves downPoint at 0,0 and
        // sends no press.
        downPoint.set( 0, 0 );

        if( gestureType == GestureType.NONE ) {
            gestureType = GestureType.DOWN;
            int x = (int)e.getX();
            int y = (int)e.getY();
            downPoint.set( x, y );
            sendHidAction( 0, x, y, 0, (int)e.getEventTime(), getPressureValue( e ) );
        }
        return true;
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {

        int distX = (int)(e2.getX() - e1.getX()); if( distX < 0 ) distX *= -1;
        int distY = (int)(e2.getY() - e1.getY()); if( distY < 0 ) distY *= -1;
        // a fling shorter than twice the touch slop on both axes is ignored
        if( distX < gestureDetector.getTouchSlop() * 2 && distY < gestureDetector.getTouchSlop() * 2 ) {
            return true;
        }
        // Empty branch: when both velocities are below four times the minimum fling velocity,
        // nothing is sent; otherwise the slow axis is zeroed, X checked first.
        if( gestureDetector.getMinFlingVelocity() * 4 > (velocityX < 0 ? velocityX * -1 : velocityX) && gestureDetector.getMinFlingVelocity() * 4 > (velocityY < 0 ? velocityY * -1 : velocityY) );
        else {
            if( gestureDetector.getMinFlingVelocity() * 4 > (velocityX < 0 ? velocityX * -1 : velocityX) ) velocityX = 0.0f;
            else if( gestureDetector.getMinFlingVelocity() * 4 > (velocityY < 0 ? velocityY * -1 : velocityY) ) velocityY = 0.0f;

            // Velocity is negated, so the flick moves against the finger; velocityX 1500 gives
            // -100.
            int inx = (0 != velocityX) ? (int)((velocityX * -1) / slowFlingDivisor) : 0;

            int iny = 0;
            if( 0 != velocityY ) {
                velocityY *= -1;
                // velocityY -2600 becomes 2600 / 13 = 200 over 600 px, or 2600 / 15 = 173 over 400
                // px.
                int divisor = (distY > flingDistanceThreshold) ? fastFlingDivisor : slowFlingDivisor;
                iny = (int)(velocityY / divisor);
            }
            gestureType = GestureType.FLING;
            EvInterface.getInterface().IFlick( inx, iny );
        }

        return true;
    }

    @Override
    public boolean onScroll( MotionEvent e1, MotionEvent e2, float ox, float oy ) {
        if( gestureType == GestureType.DOWN ) {
            gestureType = GestureType.DRAG;
        }
        int x = (int)e2.getX();
        int y = (int)e2.getY();

        if( gestureType == GestureType.LATE_DRAG ) {
            gestureType = GestureType.DRAG;
            // A late drag becomes a press at the current point; the 27 passed as dwControl does
            // not reach the engine.
            sendHidAction( 0, x, y, 27, (int)e2.getEventTime(), getPressureValue( e2 ) );
        }
        else if( gestureType == GestureType.DRAG || gestureType == GestureType.DOUBLE_TAP ) {

            // Runs once while velocityPending is set; speed is scroll offset per ms since
            // startTime, so 30 px after 40 ms is 0.75, above the 0.6 limit.
            if( velocityPending == true ) {
                Calendar cal = new GregorianCalendar();
                double timeElapsed = (cal.getTimeInMillis() - startTime);
                double vx = 0;
                double vy = 0;

                if( Math.abs( ox ) > 5 )
                    vx = ((ox < 0) ? -ox : ox) / timeElapsed;

                if( Math.abs( oy ) > 5 )
                    vy = ((oy < 0) ? -oy : oy) / timeElapsed;

                if( vx > 0.6 || vy > 0.6 ) {
                    // A fast start releases the original press and presses again at the down point
                    // shifted by -3000; the later moves and the release keep that shift.
                    offsetActive = true;
                    sendHidAction( 2, downPoint.x, downPoint.y, 0, (int)e2.getEventTime(), getPressureValue( e2 ) );
                    sendHidAction( 0, downPoint.x - 3000, downPoint.y - 3000, 0, (int)e2.getEventTime(), getPressureValue( e2 ) );
                }
                else {
                    offsetActive = false;
                }
                velocityPending = false;
            }
            if( offsetActive == true ) {
                sendHidAction( 1, x - 3000, y - 3000, 0, (int)e2.getEventTime(), getPressureValue( e2 ) );
            }
            else {
                sendHidAction( 1, x, y, 0, (int)e2.getEventTime(), getPressureValue( e2 ) );
            }
        }

        // The first scroll after a pinch ends only resets the state and moves nothing.
        if( gestureType == GestureType.CHANGE_SCALE_END ) {
            gestureType = GestureType.NONE;
        }
        return true;
    }

    @Override
    public boolean onDoubleTapDown( MotionEvent e ) {

        sendHidAction( 3, (int)e.getX(), (int)e.getY(), 0, (int)e.getEventTime(), getPressureValue( e ) );
        gestureType = GestureType.DOUBLE_TAP;

        return false;
    }

    @Override
    public boolean onScaleBegin( ScaleGestureDetector detector ) {

        // Only a touch in DOWN or DRAG can start a pinch; the zoom ratio at that moment is the
        // base for onScale.
        if(gestureType == GestureType.DOWN) {
            gestureType = GestureType.DRAG;
        }

        if( gestureType == GestureType.DRAG ) {

            focusPoint.set( detector.getFocusX(), detector.getFocusY() );
            lastSpan = startSpan = detector.getCurrentSpan();
            startZoomRatio = configInfo.nZoomRatio;

            gestureType = GestureType.CHANGE_SCALE;
            return true;
        }
        return false;
    }

    @Override
    public boolean onScale( ScaleGestureDetector detector ) {

        if( gestureType == GestureType.CHANGE_SCALE ) {
            // new zoom ratio calculation
            float newSpan = detector.getCurrentSpan();

            // Spans of 10 px or less are ignored. Zoom is startZoomRatio * newSpan / startSpan,
            // clamped to the limits; a start of 100 at span 200 gives 150 at span 300.
            if( newSpan > 10 ) {
                PointF newFocusPoint = new PointF( detector.getFocusX(), detector.getFocusY() );
                int newZoom = clamp( (int)(startZoomRatio * (newSpan / startSpan)), configInfo.nMinZoom, configInfo.nMaxZoom );
                int oldZoom = configInfo.nZoomRatio;

                if( oldZoom != newZoom ) {
                    // Sent only when the clamped value differs from the current ratio, so pinching
                    // past a limit sends nothing.
                    EvInterface.getInterface().ISetZoom( 0, newZoom, 0, 0, 0, 0, 1, 0, 1, (int)newFocusPoint.x, (int)newFocusPoint.y );
                }
                lastSpan = newSpan;
                scaleCounter = 0;
            }
        }
        else if( gestureType == GestureType.CHANGE_SCALE_DOWN ) {

            // CHANGE_SCALE_DOWN becomes CHANGE_SCALE only after 200 ms and once the span ratio
            // falls outside 0.99789 to 1.0464.
            if( detector.getEventTime() - scaleDownTime > 200 ) {
                float newSpan = detector.getCurrentSpan();
                float nChangeScale = scaleDownSpan / newSpan;
                if( nChangeScale < 1.0464 && nChangeScale > 0.99789 ) {
                }
                else {
                    gestureType = GestureType.CHANGE_SCALE;
                }
            }
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public void onScaleEnd() {

        float newSpan = 1.0f;
        startSpan = newSpan;
        lastSpan = newSpan;
        startZoomRatio = configInfo.nZoomRatio;
        scaleCounter = 0;
        scaleDownSpan = 0;

        if( gestureType == GestureType.CHANGE_SCALE ) {
            gestureType = GestureType.DRAG;
            // Commits the current ratio. The state passes through DRAG but always ends as
            // CHANGE_SCALE_END, which the next onScroll clears.
            EvInterface.getInterface().ISetZoom( 0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0 );
        }

        gestureType = GestureType.CHANGE_SCALE_END;
    }

    @Override
    public boolean onSecondPointerDown( MotionEvent ev ) {
        return false;
    }

    @Override
    public boolean onSecondPointerUp( MotionEvent ev ) {
        return false;
    }

    /**
     * Returns the current scroll mode. Returns 0 by default; may be overridden
     * by subclasses.
     *
     * @return 0 (default scroll mode)
     */
    public int getScrollMode() {
        return 0;
    }

    /**
     * Releases gesture detector resources and clears references.
     */
    public void release() {
        // After release, gestureDetector and configInfo are null, so no gesture callback may run
        // again.
        gestureDetector.release();
        gestureDetector = null;
        configInfo=null;
    }
}
