/*
 * Handles touch and key gestures on the sheet editor surface. Down and up events record the touch
 * point in lastX and lastY, which editModeOrdinalMap and gestureStateOrdinalMap return. Touches
 * are first hit-tested against the edit panel's more button, and handleEditPanelTouch consumes
 * those that land on it. Other gestures are routed by the fragment's tool mode and the numeric
 * getEditMode value, often ending in numbered engine commands. onDoubleTapDown marks a double tap
 * in gestureType, which onScroll reads.
 */
package com.privenex.document.sheet;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.keys.SheetKeyHandler;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;

public class SheetEditorTouchHandler extends SheetEditorInputBase {

    /**
     * Last touch coordinates in surface pixels, truncated from the float event values. They are
     * updated on every down and on each up that misses the edit panel.
     */
    private int lastX = 0;
    private int lastY = 0;

    public SheetEditorTouchHandler(DocumentFragment fragment, PhSurfaceView surface) {
        super(fragment, surface);
    }

    // handles touches on any edit panel when visible
    private boolean handleEditPanelTouch(MotionEvent e, boolean isLongPress) {
        // Keeps the more-button pressed state in step with the event: pressed while a down or move
        // is on the button, and released on a miss, on release and on a long press.
        int X = (int) e.getX();
        int Y = (int) e.getY();
        boolean isTouchOnEditPanel = docEditController.hitTestMoreButton(X, Y);

        if (isTouchOnEditPanel) {
            // update handles visibility
            if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {
                docEditController.setMoreButtonPressed(true);
            }
        } else {
            docEditController.setMoreButtonPressed(false);
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            docEditController.setMoreButtonPressed(false);
        }

        if (isLongPress) {
            docEditController.setMoreButtonPressed(false);
        }

        // A redraw is requested on every call, hit or miss, so the change to the pressed state
        // gets drawn.
        int[] data = new int[4];
        editorFragment.onDrawBitmap(-1, 0, 0, 0, data);
        return isTouchOnEditPanel;
    }

    /**
     * Ignores screen changes while the fragment's engine interface is not the current one. The
     * cast requires an EvBaseViewerFragment.
     */
    @Override
    public final void changeScreen(int nOption, int pageIndex, int screenInfo) {
        if ( false == ((EvBaseViewerFragment)fragment).isInterfaceCurrent() )
            return;
        super.changeScreen(nOption, pageIndex, screenInfo);
    }

    @Override
    protected final void initTextInput(DocumentFragment fragment, SurfaceView surface) {
        textInputHelper = new SheetKeyHandler(this, (EvBaseViewerFragment)fragment, surface);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down actions get special handling. All other actions, and every key except
        // Enter, go straight to the base view's key input handler.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return editorFragment.getBaseView().getKeyInputHandler().onKeyDown(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // Enter goes to the fragment's handleEnterKey only while the base view holds
                    // focus; otherwise it takes the default key path.
                    if (editorFragment.getBaseView().hasFocus()) {
                        return editorFragment.handleEnterKey();
                    } else {
                        return editorFragment.getBaseView().getKeyInputHandler().onKeyDown(keyCode, event);
                    }

                default:
                    return editorFragment.getBaseView().getKeyInputHandler().onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public final boolean onUp(MotionEvent e) {

        // A release on the edit panel is consumed here, before the last touch point is updated or
        // the base release handling runs.
        if (handleEditPanelTouch(e, false))
            return true;

        lastX = (int) e.getX(); // save coordinates for redraw
        lastY = (int) e.getY();

        super.onUp(e);
        editorFragment.refreshTouchState();

        if (ImageEffectManager.getInstance().isObjectClicked()) {
            if (editorFragment.canEditText()) {
                if (getSelectionModel() != null) {
                    // Pen drawing, highlighting, ruler, lasso and erase modes skip the text and
                    // link selection checks.
                    if (fragment.getToolMode() == EditMode.PEN_DRAW || fragment.getToolMode() == EditMode.PEN_HIGHLIGHT || fragment.getToolMode() == EditMode.PEN_RULER || fragment.getToolMode() == EditMode.PEN_LASSO || fragment.getToolMode() == EditMode.PEN_EREASE) {
                        // do nothing
                    } else {

                        String string = PageNavigator.getInstance().getMarkString();
                        boolean isTextSelected = false;
                        boolean isLinkSelected = false;

                        // CHECK TEXT SELECTION
                        if (string != null && string.length() > 0) {
                            isTextSelected = true;
                        }

                        // CHECK LINK SELECTION
                        if (!editorFragment.isInputActive()) {
                            // The link is read only right after input is started here. When input
                            // is already active, isLinkSelected stays false.
                            editorFragment.startInput();
                            currentLink = HyperlinkManager.getInstance().getLinkInfo();

                            if (currentLink != null && currentLink.linkType != LinkType.NONE) {
                                isLinkSelected = true;
                            }
                        }

                        // The selection model is hidden and reshown only when both a text
                        // selection and a link were found. Any other combination leaves it as it
                        // is.
                        if (isTextSelected && isLinkSelected) {
                            getSelectionModel().hide();
                            getSelectionModel().show();
                        }
                    }
                }
            }

            // hide EditPanel unless freeform shapes are being inserted
            if (fragment.getToolMode() != EditMode.INSERT_FREEFORM_SHAPES) {
                getSelectionModel();
                fragment.execute(EngineEvent.eOnHideEditPanel, 0, 0, 0, 0, new Object[]{0});
            }
        }

        // Drag-textbox insert lasts one release: the tool returns to NORMAL, and the pending box
        // is cleared first when the selected object is of type 7.
        if (editorFragment.getToolMode() == EditMode.INSERT_DRAG_TEXTBOX) {
            if (docEditController.getObjectType() == 7) {
                editorFragment.clearDragTextbox();
            }

            editorFragment.setToolMode(EditMode.NORMAL);
        }

        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        editorFragment.onLoadComplete();

        if (editorFragment.isPenModeSupported()) {
            // onDoubleTapDown sets gestureType to DOUBLE_TAP. Returning false leaves the scroll
            // unhandled in pen-capable mode.
            if (gestureType == GestureType.DOUBLE_TAP) {
                return false;
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }


    // x of the last touch
    @Override
    public final int editModeOrdinalMap() {
        return lastX;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        EditMode mode = fragment.getToolMode();
        switch ( mode ) {
            case SHEET_RESIZE_TABLE:
                break;
            default:
                // Because && binds tighter than ||, this reads as (read-only and edit mode 1) or
                // edit mode 11 or edit mode 12. Modes 11 and 12 therefore enter even while text
                // can be edited.
                if (!fragment.canEditText() && getEditMode() == 1 || getEditMode() == 11 || getEditMode() == 12) {

                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    int eventTime = (int) e.getEventTime();

                    // Sends engine command 4 with the press point, the event time truncated to
                    // int, and touch info from DisplayUtil.
                    fragment.onEngineCommand(4, x, y, eventTime, DisplayUtil.getTouchInfo(e, -1), null);

                    // show the table menu at the middle of the selection handles
                    if (editorFragment.isInputPanelShown()) {
                        // The table menu is centred between the selection's start and end points.
                        // For example, start (100, 40) and end (300, 80) give (200, 60).
                        Point leftUp = docEditController.getObjectInfo().startPoint;
                        Point rightDown = docEditController.getObjectInfo().endPoint;

                        ((EvBaseEditorFragment) fragment).showTableMenu(fragment.getSurfaceView2(), (leftUp.x + rightDown.x) / 2, (leftUp.y + rightDown.y) / 2);
                    }
                    // This path ends here and never reaches the default long-press handling below.
                    break;
                }
                if (getEditMode() == 0) {}
                super.onLongPress(e);
                break;
        }
    }

    // y of the last touch
    @Override
    public final int gestureStateOrdinalMap() {
        return lastY;
    }

    /**
     * Overrides the base onDown. The commit of sheet input in SheetEditorInputBase therefore
     * happens only when the press misses the edit panel and reaches super.onDown.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        // saving last location required for redrawing
        lastX = (int) e.getX();
        lastY = (int) e.getY();

        if (editorFragment.isAltToggled())
            editorFragment.resetAltToggle();

        // The split-view and pen-mode checks are independent, so when both hold the edit panel is
        // dismissed and onLoadComplete is called twice.
        if (editorFragment.isSplitViewEnabled()) {
            editorFragment.dismissEditPanel();
            editorFragment.onLoadComplete();
        }
        if (editorFragment.isPenModeSupported()) {
            editorFragment.dismissEditPanel();
            editorFragment.onLoadComplete();
        }

        if (handleEditPanelTouch(e, false)) {
            return true;
        }

        return super.onDown(e);
    }

    /**
     * Returns true in every case except Find mode, which defers to the inherited timeout handling.
     */
    @Override
    public final boolean onLongPressTimeout(MotionEvent e) {
        // EXCEPTION - no active object while editing
        if ((fragment.canEditText() && (editorFragment.activePanel == null))) {
            return true;
            // EXCEPTION - Touch received in Find mode
        } else if (fragment.getToolMode() == EditMode.FIND) {
            return super.onLongPressTimeout(e);
            // EXCEPTION - Touch received on edit panel
        } else if (handleEditPanelTouch(e, true)) {

            int actionbarHeight = 0;
            int statusbarHeight = 0;
            // The popup's y is offset by the bars above the surface: in portrait, the action bar
            // state plus the status bar height; in landscape, only the action bar state. With a
            // more-button bound at index 3 of 500, a status bar of 24 and an action bar of 56,
            // portrait gives y = 580, and x is the bound at index 0.
            if (editorFragment.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                actionbarHeight = editorFragment.getActionBar().getState();
                statusbarHeight = DisplayUtil.getStatusBarHeight(editorFragment.getActivity().getWindow());
            } else {
                actionbarHeight = editorFragment.getActionBar().getState() + 0;
                statusbarHeight = 0;
            }

            editorFragment.showPopupAt(editorFragment, docEditController.getMoreButtonBounds()[0], statusbarHeight + actionbarHeight + docEditController.getMoreButtonBounds()[3]);
            docEditController.setMoreButtonPressed(false);
            return true;
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapConfirmed(MotionEvent e) {
        if (fragment.canEditText()) {
            return super.onDoubleTapConfirmed(e);
        } else {// not in edit mode

            switch (getEditMode()) {
                case 9:
                case 113:
                    return true;
            }

            if ((fragment.getToolMode() == EditMode.PEN_PANNING) || (fragment.getToolMode() == EditMode.FIND) ||
                    (fragment.getToolMode() == EditMode.EDIT_PANNING)) {
                return super.onDoubleTapConfirmed(e);
            } else if (fragment.getToolMode() == EditMode.SHEET_RESIZE_TABLE) {
                return true;
            } else if (fragment.getToolMode() == EditMode.EDIT_LASSO || fragment.getToolMode() == EditMode.MULTI_SELECT) {
                return true;
            } else if (fragment.getToolMode() == EditMode.INSERT_FREEFORM_SHAPES) {
                // Freeform shape insertion treats the double tap as its end: the base handling
                // runs, insert mode is finished and the frame is redrawn.
                super.onDoubleTapConfirmed(e);
                editorFragment.finishInsertMode();
                editorFragment.getBaseView().drawFrame();
                return true;
            } else if (fragment.getToolMode() == EditMode.PAGE_MOVE) {
                return true;
            }

            // For edit modes 0 and 1, or a styled selection, engine command 1 runs only while the
            // selection model is showing, after the active cell is focused. Every other mode sends
            // engine command 51.
            if (getEditMode() == 0 || getEditMode() == 1 || editorFragment.hasStyleType()) {
                if (getSelectionModel().isShowing()) {
                    EvInterface.getInterface().setFocusActiveCell(true);
                    fragment.onEngineCommand(1, 0, 0, 0, 0, null);
                }
                docEditController.setMoreButtonPressed(false);
            } else {
                fragment.onEngineCommand(51, 0, 0, 0, 0, null);
            }
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapDown(MotionEvent e) {
        // Only NORMAL sends HID action 3 with the tap point. The panning and freeform modes
        // delegate without recording the double tap, and PAGE_MOVE consumes it silently.
        switch (fragment.getToolMode()) {
            case NORMAL:
                sendHidAction(3, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), DisplayUtil.getTouchInfo(e, -1));
                break;

            case PEN_PANNING:
            case EDIT_PANNING:
            case INSERT_FREEFORM_SHAPES:
                return super.onDoubleTapDown(e);

            case PAGE_MOVE:
                return true;
        }

        // Reached by NORMAL and by every mode not named in the switch. It marks the gesture so
        // that onScroll can refuse it.
        gestureType = GestureType.DOUBLE_TAP;

        return true;
    }

}
