package com.privenex.office.docview.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.privenex.base.DebugLog;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.handle.ToggleListener;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Manages the text caret (cursor) drawing and blinking in edit mode.
 * Draws the caret at the current edit cursor position and toggles visibility
 * using a timed blink. Supports italic caret rendering via mesh deformation.
 */
public final class CaretTask implements E.EV_EDIT_CURSOR_MODE  {

    /**
     * Starts true and is only ever set to true in this class; the caret is drawn only while both
     * this and blinkOn are true.
     */
    protected boolean enabled = true;
    protected Paint paint;

    ToggleListener toggleListener;
    OfficeController controller;

    protected CaretTimer timer;

    private final String tag  = "CaretTask";

    /** Whether the caret is currently in the visible (blink-on) state. */
    protected boolean blinkOn = false;

    /**
     * Creates the caret task with a paint using inverted color filter,
     * and starts blinking if the engine reports an active caret.
     *
     * @param controller the office controller for engine communication and invalidation
     */
    public CaretTask (OfficeController controller) {
        // The timer must exist before the refreshCaret call at the end of the constructor, which
        // asks it whether a blink is pending.
        timer = new CaretTimer ( this );
        this.controller = controller;

        paint = new Paint ( Paint.ANTI_ALIAS_FLAG );

        // Each RGB channel becomes 255 minus its value and alpha is kept, so the caret shows as
        // the negative of what lies under it; white 255,255,255 draws as 0,0,0.
        ColorMatrix matrix = new ColorMatrix (new float[] { -1.0f, 0, 0, 0, 255,
                                                            0, -1.0f, 0, 0, 255,
                                                            0, 0, -1.0f, 0, 255,
                                                            0, 0, 0,    1.0f, 0 });
        paint.setColorFilter ( new ColorMatrixColorFilter (matrix) );
        refreshCaret ();
    }


    /**
     * Stops the blink timer and releases resources.
     */
    public void release() {
        // After release the timer is null, so stop, refreshCaret and drawCaret must not be called
        // again.
        timer.stop();
        timer = null;
    }

    /**
     * Draws the caret on the canvas if it is in the blink-on state.
     * For non-italic text, copies the surface bitmap region at the caret position.
     * For italic text, applies a mesh deformation with a 75-degree angle.
     *
     * @param canvas      the canvas to draw the caret on
     * @param surfaceView the surface view providing the bitmap source
     */
    public void drawCaret(Canvas canvas, PhSurfaceView surfaceView) {
        boolean reCreateBitmap;
        // refreshCaret runs only when blinkOn and enabled are true, and it may start or stop the
        // blink timer as a side effect.
        if(blinkOn && enabled && refreshCaret()) {
            EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();

            try {
                Rect rect;
                if(EvInterface.getInterface().IIsItalicAttr() == 0) { // it is not italic
                    // The surface bitmap is read and copied while surfaceView.lock is held.
                    synchronized( surfaceView.lock ) {
                        Bitmap bitmap = surfaceView.getSurfaceBitmap();

                        if( null == bitmap ) {
                            return;
                        }

                        // Bounds stop at width-1 and height-1, e.g. 0,0,1079,1919 for a 1080x1920
                        // bitmap; intersect clips the caret rect to them and returns false when
                        // they do not overlap.
                        rect = new Rect( 0, 0, bitmap.getWidth()-1, bitmap.getHeight()-1 );
                        if( !rect.intersect( caretInfo.nX, caretInfo.nY, caretInfo.nX + caretInfo.nWidth, caretInfo.nY + caretInfo.nHeight ) ) {
                            return;
                        }

                        // Also returns early for a caret of zero width or height.
                        if( rect.width() <= 0 || rect.height() <= 0 ) {
                            return;
                        }
                        try {
                            Bitmap helpedBmp = Bitmap.createBitmap( bitmap, rect.left, rect.top, rect.width(), rect.height() );
                            // createBitmap can return the source bitmap itself; that bitmap is the
                            // live surface and is not recycled.
                            reCreateBitmap = ( helpedBmp == bitmap );

                            if( null != helpedBmp ) {
                                canvas.drawBitmap( helpedBmp, rect.left, rect.top, paint );
                                if( !reCreateBitmap ) {
                                    helpedBmp.recycle();
                                }
                                helpedBmp = null;
                            }
                        } catch( OutOfMemoryError e ) {
                        }
                    }
                } else {
                    float [] verts = new float [8]; // set coordinate of polygon (caret)
                    // tan 75 degrees is about 3.732, so the top edge shifts right by nHeight /
                    // 3.732; a 20 px high caret leans about 5.4 px.
                    double tan = Math.tan( Math.toRadians( 75.0 ) );

                    // The vertices run top-left, top-right, bottom-left, bottom-right, which is
                    // the row-major order a 1x1 mesh grid expects.
                    verts[0] = (float)(caretInfo.nX + caretInfo.nHeight / tan);
                    verts[1] = caretInfo.nY;
                    verts[2] = verts[0] + caretInfo.nWidth;
                    verts[3] = caretInfo.nY;
                    verts[4] = caretInfo.nX;
                    verts[5] = caretInfo.nY + caretInfo.nHeight;
                    verts[6] = caretInfo.nX + caretInfo.nWidth;
                    verts[7] = caretInfo.nY + caretInfo.nHeight;

                    synchronized( surfaceView.lock ) {
                        Bitmap bitmap = surfaceView.getSurfaceBitmap();

                        if( null == bitmap ) {
                            return;
                        }

                        rect = new Rect( 0, 0, bitmap.getWidth()-1, bitmap.getHeight()-1 );
                        // Width is verts[2] - verts[4], the slant plus the caret width, so the
                        // copied region spans the whole slanted shape.
                        if( !rect.intersect( caretInfo.nX, caretInfo.nY, caretInfo.nX + (int)( verts[2] - verts[4] ), caretInfo.nY + caretInfo.nHeight ) ) {
                            return;
                        }

                        if( rect.width() <= 0 || rect.height() <= 0 ) {
                            return;
                        }
                        try {
                            Bitmap helpedBmp = Bitmap.createBitmap( bitmap, rect.left, rect.top, rect.width(), rect.height() );
                            reCreateBitmap = ( helpedBmp == bitmap );

                            if(null != helpedBmp) {
                                // A 1x1 mesh uses exactly the eight floats in verts; the copied
                                // region is stretched onto the slanted quad.
                                canvas.drawBitmapMesh(helpedBmp, 1, 1, verts, 0, null, 0, paint);

                                if( !reCreateBitmap ) {
                                    helpedBmp.recycle();
                                }
                                helpedBmp = null;
                            }
                        }
                        catch( OutOfMemoryError e ) {
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // Errors while drawing are logged, and this frame shows no caret.
                DebugLog.error();
            } catch (Exception e) {
                String message = "Exception : " + e.getMessage();
                DebugLog.error();
            }
        }
    }

    /**
     * Sets the listener for caret toggle state changes.
     *
     * @param toggleListener the listener to notify when blink state changes
     */
    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * Stops the caret blink timer without releasing resources.
     */
    public void stop() {
        timer.stop();
    }

    /**
     * Enables the caret so it will be visible in edit mode.
     */
    public void enable() {
        enabled = true;
    }

    /**
     * Gets current caret information from engine and starts or stops the
     * blink timer accordingly. If caret is active but timer is pending,
     * continues blinking. If caret is inactive and timer is pending, stops.
     * If caret is active and timer is not pending, starts a new blink.
     *
     * @return true if the caret mode is active
     */
    public boolean refreshCaret() {

        boolean bRet = false;

        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();

        // Returns true exactly when bCaret is 1. Starting the timer does not toggle blinkOn; the
        // first toggle comes one delay later from CaretBlink.
        if(!timer.isPending()) {
            if(caretInfo.bCaret == 1) {
                timer.start( new CaretBlink( this ));
                bRet = true;
            }
        } else if(caretInfo.bCaret == 1) {
            bRet = true;
        } else {
            timer.stop();
            bRet = false;
        }

        return bRet;

    }

};
