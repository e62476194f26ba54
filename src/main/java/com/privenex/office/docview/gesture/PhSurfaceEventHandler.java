/*
 * Event handler for a PhSurfaceView built on DocViewGestureHandler. It exposes the inherited edit
 * overlay, popup controller and last touch point, and draws the scroll indicator when no pen tool
 * is active. Edit modes are mapped to flick, gesture and direct drag settings of the gesture
 * detector, and Page Up, Page Down and Ctrl+Up are turned into engine scroll calls and commands.
 * Many methods are empty or return fixed defaults: no offset, zero pages, scrolling allowed.
 */
package com.privenex.office.docview.gesture;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.KeyEvent;

import com.privenex.office.EditMode;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.docview.handle.HandleInfoPool;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.docview.view.ScrollIndicator;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.E.EV_CHAR_INPUT;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_POINT_TYPE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_GUI_EVENT;
import com.privenex.office.evengine.E.EV_HID_ACTION;
import com.privenex.office.evengine.E.EV_KEY_TYPE;
import com.privenex.office.evengine.E.EV_SCROLL_COMMAND_TYPE;
import com.privenex.office.evengine.E.EV_SCROLL_FACTOR_TYPE;
import com.privenex.office.evengine.E.EV_VKEYS;
import com.privenex.office.evengine.E.EV_ZOOM_TYPE;
import com.privenex.office.evengine.EvInterface;

public class PhSurfaceEventHandler extends DocViewGestureHandler implements E, EV_CHAR_INPUT, EV_EDIT_OBJECT_POINT_TYPE, EV_EDIT_OBJECT_TYPE, EV_GUI_EVENT, EV_HID_ACTION, EV_KEY_TYPE, EV_SCROLL_COMMAND_TYPE, EV_SCROLL_FACTOR_TYPE, EV_VKEYS, EV_ZOOM_TYPE {

    protected PointerDrawView pointerDrawView = null;

    public PhSurfaceEventHandler(PhSurfaceView view) {
        super(view);
    }

    @Override
    public boolean isScrollBlocked() {
        return false;
    }

    public final ObjectEditOverlay getDocRenderer() {
        return docEditController;
    }

    /**
     * Builds a new PointF on each call from the detector's last down or reported scroll position.
     */
    public final PointF getLastTouchPoint() {
        PointF pf = new PointF();
        pf.x = gestureDetector.getLastTouchX();
        pf.y = gestureDetector.getLastTouchY();
        return pf;
    }

    public final DocState getDocState() {
        return docEditController.getObjectInfo();
    }

    public final EditPopupCallback getSelectionModel() {
        return popupController;
    }

    public void onTouchIndexed(int type, int[] position) {
    }

    public void onTouchIndexedPair(int type, int[] position1, int[] position2) {
    }

    /**
     * The indicator is drawn only when it is globally visible, the view state popup isn't shown,
     * the edit mode is not a pen mode and the engine pen type is at most 0 or at least 18. For
     * example, pen type 5 hides it, while 0 or 20 shows it. updateScrollInfo runs first so the
     * drawn position is current.
     */
    public void drawOverlay(Canvas canvas, PhSurfaceView view) {
        boolean canPopupShowed = surfaceView.getViewState() != null ? surfaceView.getViewState().isShown() : false;

        if (ScrollIndicator.visible && !canPopupShowed) {
            // no scroll indicator while a pen tool is active
            boolean isPenMode = false;
            switch (surfaceView.getViewInfo()) {
                case PEN_HIGHLIGHT:
                case PEN_RULER:
                case PEN_DRAW:
                case PEN_LASSO:
                case PEN_OPTION:
                case PEN_EREASE:
                case PEN_EREASE_ALL:
                case PEN_PANNING: {
                    isPenMode = true;
                    break;
                }
                default:
                    break;
            }
            if (!isPenMode
                    && (EvInterface.getInterface().IGetPenType() <= 0
                    || EvInterface.getInterface().IGetPenType() >= 18)) {
                updateScrollInfo();
                scrollController.draw(canvas);
            }
        }
    }

    /**
     * Flick and gestures are enabled again on every call before the switch. PEN_DRAW turns direct
     * drag on. Freeform shape insertion turns flick and gestures off and keeps the previous direct
     * drag value. Every other mode turns direct drag off.
     */
    public void setEditMode(EditMode mode)
    {
        surfaceView.setViewInfo(mode);
        flickEnabled = true;
        gestureEnabled = true;

        switch ( surfaceView.getViewInfo() )
        {
        case PEN_DRAW:
            gestureDetector.setDirectDrag( true );
            break;
        case INSERT_FREEFORM_SHAPES:
            flickEnabled = false;
            gestureEnabled = false;
            break;
        default:
            gestureDetector.setDirectDrag( false );
        break;
        }
    }

    public void onTextInput(CharSequence text) {
    }

    public void onComposingText(boolean isCompletion, CharSequence text, int value1, int value2, int value3) {

    }

    @Override
    public void updateToolbar(boolean isEditable, boolean isGuide) {

    }

    /**
     * Only key-down events are handled; the key up of the same press returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean bConsume = false;

        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return bConsume;
        }

        // Ctrl is checked first and Ctrl+Up returns at once; other keys with Ctrl go on to the
        // page key switch.
        if (keyEvent.isCtrlPressed()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    surfaceView.getViewCallback().onEngineCommand(62, 0, 0, 0, 0, null);
                    return true; // key event consumed
            }
        }

        switch (keyCode) {
            // The first IScroll argument picks the direction (0 up, 1 down) and the same -2 is
            // passed for both; case 93 falls through to default, which does nothing.
            case 92: // KEYCODE_PAGE_UP
                EvInterface.getInterface().IScroll(0, -2, 0, 0, 0);
                bConsume = true;
                break;
            case 93: // KEYCODE_PAGE_DOWN
                EvInterface.getInterface().IScroll(1, -2, 0, 0, 0);
                bConsume = true;
            default:
                break;
        }

        return bConsume;
    }

    public void onPenTypeChanged(int nPenType) {
    };


    public boolean isPointerDrawing() {
        return false;
    }

    /**
     * Fixed defaults: no offset, zero pages, scroll mode 0, scrolling allowed in both directions,
     * and no page drawer.
     */
    public void onTouchIndexedResult(int type, int[] result, int[] option) { }
    public Point getOffset() { return new Point(0, 0); }
    public int gestureStateOrdinalMap() { return 0;}
    public int editModeOrdinalMap() { return 0;}
    public boolean canScroll( boolean isLeft ) { return true; }
    public int getScrollMode() { return 0; }
    public int getPageCount() { return 0; }
    public HandleInfoPool getPageDrawer() { return null;	}
}
