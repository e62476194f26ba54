/*
 * Handles hardware keys for the document viewer. Keys are dropped in the FIND, PAGE_MOVE and TTS
 * tool modes; otherwise the inherited KeyInputHandler tries first. Without modifiers, slide
 * viewers page or flick on the arrows, page keys turn pages, and remaining arrows and key 135 go
 * to the dispatcher as engine command 48. With Alt or Ctrl held, Up moves the caret or focuses the
 * action bar, and Enter inserts or releases the surface. Shift alone forwards only key 135, and
 * key up can leave multi-select mode.
 */
package com.privenex.office.baseframe.keys;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.slide.SlideViewCallback;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.ime.KeyInputHandler;

public final class KeyEventHandler extends KeyInputHandler {

    private EvBaseViewerFragment viewer;

    public KeyEventHandler(ModeListener listener, EvBaseViewerFragment viewer, View view) {
        super(listener, viewer, view, viewer);
        this.viewer = viewer;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bIsHandled = false;
        // No key handling in these tool modes
        switch (viewer.getToolMode()) {
            case FIND:
            case PAGE_MOVE:
            case TTS:
                return bIsHandled;

            default:
                break;
        }

        // The superclass gets the first chance; when it reports the key handled, none of the
        // branches below run.
        bIsHandled = super.onKeyDown(keyCode, event);
        if (bIsHandled) {
            return bIsHandled;
        }

        // Only ACTION_DOWN events are handled here; any other action falls through to return
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // metaState merges the event's meta state with explicit Ctrl and Shift flags and is
            // used only by ICaretMove below; for example, Ctrl+Up moves the caret with
            // META_CTRL_ON set.
            int metaState = event.getMetaState();
            if (event.isCtrlPressed()) {
                metaState |= KeyEvent.META_CTRL_ON;
            }
            if (event.isShiftPressed()) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }

            // Anything but Shift alone
            if (event.isAltPressed() || !event.isShiftPressed() || event.isCtrlPressed()) {
                // No modifiers
                if (!event.isAltPressed() && !event.isShiftPressed() && !event.isCtrlPressed()) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // In a slide viewer, Down always ends here as handled. Outside text
                            // editing it closes an open slide menu or else goes to the next page,
                            // and while editing it flicks by 30. Other viewers fall into the Up
                            // case.
                            if (viewer instanceof SlideViewCallback) {
                                if (((SlideViewCallback) viewer).isTextEditing() == false) {
                                    if (((SlideViewCallback) viewer).isMenuShowing()) {
                                        ((SlideViewCallback) viewer).closeSlideMenu();
                                    } else {
                                        PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
                                    }
                                } else {
                                    evInterface.IFlick(0, 30);
                                }
                                return true;
                            }
                            // fall through

                        case KeyEvent.KEYCODE_DPAD_UP: {
                            // A long press from device id 0 skips the slide handling and breaks
                            // out to engine command 48; Down from non-slide viewers hits this
                            // check too.
                            final boolean longPressed = event.getDeviceId() == 0 && event.isLongPress();
                            if (longPressed) {
                                break;
                            }

                            if (viewer instanceof SlideViewCallback) {
                                if (((SlideViewCallback) viewer).isTextEditing() == false) {
                                    PageNavigator.getInstance().movePage(PageMove.PREV, 0);
                                } else {
                                    evInterface.IFlick(0, -30);
                                }
                                return true;
                            }
                            break;
                        }

                        case KeyEvent.KEYCODE_PAGE_DOWN: {
                            PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
                            return true;
                        }

                        case KeyEvent.KEYCODE_PAGE_UP: {
                            PageNavigator.getInstance().movePage(PageMove.PREV, 0);
                            return true;
                        }

                        case 135:
                            break;

                        // Keys other than those listed return false, since bIsHandled is still
                        // false here.
                        default:
                            return bIsHandled;
                    }
                    // Key 135 and arrow keys not handled above
                    dispatcher.onEngineCommand(48, 0, 0, 0, 0, event);
                    return true;
                } else {
                    // Reached only with Alt or Ctrl held, because the no-modifier test failed and
                    // Shift alone was sent to the last else branch.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // A long press from device id 0 moves focus to the action bar instead
                            // of moving the caret.
                            if (event.getDeviceId() == 0 && event.isLongPress()) {
                                viewer.getActionBar().applyEvent(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
                                return true;
                            }
                            else if (evInterface.IGetScrollInfo_Editor().nCurPosY <= 0 && evInterface.IGetCaretInfo_Editor().bCaret == 0
                                    && evInterface.IGetBWPGrapAttrInfo_Editor().eObjectType == 0
                                    && evInterface.IGetConfig().nCurPage == 1) {
                                view.requestLayout();

                                view.clearFocus();
                                evInterface.ICancel();

                                viewer.getActionBar().applyEvent(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
                                return true;
                            }
                            else if ( viewer.getDocumentConfig().getViewMode() == 3 &&
                                    evInterface.IGetCaretInfo_Editor().bCaret == 0 &&
                                    evInterface.IGetBWPGrapAttrInfo_Editor().eObjectType == 0) {
                                return bIsHandled;
                            }
                            else if (evInterface.IGetCaretPos().nColPos == 0 
                                    && evInterface.IGetCaretPos().nParaPos == 0
                                    && ( viewer.getDocumentConfig().getViewMode() == 1 ||
                                        viewer.getDocumentConfig().getViewMode() == 3) 
                                    && evInterface.IGetConfig().nCurPage == 1
                                    && evInterface.IGetCaretInfo_Editor().bCaret == 1 
                                    && evInterface.IGetCaretInfo_Editor().nFrameType != 5) {

                                view.clearFocus();

                                viewer.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
                                return true;
                            }
                            else {
                                // In every other case the caret moves using the merged metaState,
                                // and then the caret position is refreshed.
                                evInterface.ICaretMove(0, metaState);
                                updateCaretPosition(true, true);
                                return true;
                            }

                        // Pressing an Alt key itself counts as Alt held, so these cases are
                        // reached through this branch.
                        case KeyEvent.KEYCODE_ALT_LEFT:
                        case KeyEvent.KEYCODE_ALT_RIGHT:
                            viewer.getActionBar().applyEvent(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
                            return true;

                        // In CROP mode Enter releases the view surface; otherwise character 10 is
                        // inserted and the caret refreshed. Both paths report the key handled.
                        case KeyEvent.KEYCODE_ENTER:
                            if ( viewer.getToolMode() == EditMode.CROP ) {
                                ((DocViewHost)viewer).releaseSurface();
                            }
                            else {
                                evInterface.ICharInsert(0, 10, 0);
                                updateCaretPosition(true , true);
                            }
                            return true;

                        default:
                            break;
                    }
                }
            } else {
                // Shift alone handles only key 135, sent to the dispatcher as command 48; other
                // keys return false.
                switch (keyCode) {
                    case 135:
                        dispatcher.onEngineCommand(48, 0, 0, 0, 0, event);
                        return true;
                }
            }
        }

        return bIsHandled;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // In multi-select mode, any key up with neither Shift nor Ctrl held returns to NORMAL
        // mode; the superclass still handles every key up afterwards.
        if (modeListener.isMultiSelectMode()) {
            if (!event.isShiftPressed() && !event.isCtrlPressed()) {
                viewer.setToolMode(EditMode.NORMAL);
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
