/*
 * Turns the touch gestures reported by Android's GestureDetector into cursor, selection, handle,
 * scrolling and popup actions on an EditCtrl. Taps and long presses place the caret or select a
 * word, drags move whichever selection handle is active, and flings start scrolling. A touch-down
 * that halts a running scroll sets justDown, which makes the next confirmed single tap be ignored.
 * Each handler branches on the document's current page value, its page count or its document mode,
 * and reads and changes state kept in the EditCtrl.
 */
package com.privenex.document.text.control;

import android.graphics.Rect;
import android.text.Layout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.privenex.porting.MdmVendorPolicy;

public class EditGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Controller that every callback reads and changes; the handlers use it without a null check,
     * so it must be passed to the constructor.
     */
    EditCtrl editCtrl = null;
    // Set when a touch-down stopped a running scroll; the following single tap is then ignored.
    private boolean justDown = false;

    public EditGestureListener(EditCtrl editCtrl)
    {
        this.editCtrl = editCtrl;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // A page value of 4 does nothing. Page values other than 2 and 3 select the word under the
        // tap. On 2 or 3 only the handle mode changes, and only when a selection already exists.
        if(editCtrl.getTextDocument().getCurrentPage() == 4) {
        }
        else if( editCtrl.getTextDocument().getCurrentPage() != 2 && editCtrl.getTextDocument().getCurrentPage() != 3 ) {
            editCtrl.selectWordAt((int)event.getX(), (int)event.getY());
            // When selectWordAt leaves an empty range (min equals max) handle mode 1 is chosen,
            // otherwise mode 0; onLongPress uses the same rule.
            if (editCtrl.getMaxSelection() == editCtrl.getMinSelection()) {
                editCtrl.setHandleMode(1);
            } else {
                editCtrl.setHandleMode(0);
            }
            String compText;
            // The selected text is cut from the selection bounds and passed to applyEncoding only
            // when it holds at least one character.
            if(editCtrl.getText().toString().substring(editCtrl.getSelectionStart(), editCtrl.getSelectionEnd()) != null
                    && editCtrl.getText().toString().substring(editCtrl.getSelectionStart(), editCtrl.getSelectionEnd()).length() > 0) {
                compText = editCtrl.getText().toString().substring(editCtrl.getSelectionStart(), editCtrl.getSelectionEnd());

                editCtrl.applyEncoding(compText);
            }
        } else {
            if (editCtrl.getMaxSelection() != editCtrl.getMinSelection()) {
                editCtrl.setHandleMode(0);
            }
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        // Waiting for the ACTION_UP of the double tap shows the popup after the finger lifts, and
        // only when the selection spans at least one character.
        if (event.getAction() == MotionEvent.ACTION_UP
            && editCtrl.getMaxSelection() - editCtrl.getMinSelection() != 0) {
            editCtrl.postPopupDelayed();
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Stopping the scroll here and setting justDown keeps the tap that halted the scroll from
        // also moving the caret in onSingleTapConfirmed.
        if (!editCtrl.isScrollFinished())
        {
            editCtrl.stopScrolling();
            justDown = true;
        }
        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Popups and the selection are dismissed first; the fling starts only when
        // isSelectionChanged reports false. The vertical velocity is negated, so a velocityY of
        // -1200 becomes startFling(1200).
        editCtrl.dismissPopupsAndSelection();

        if ( !editCtrl.isSelectionChanged() ) {
            editCtrl.startFling((int)-velocityY);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {
        // Long presses do nothing on page values 2, 3 and 4.
        if( editCtrl.getTextDocument().getCurrentPage() == 2 || editCtrl.getTextDocument().getCurrentPage() == 3 ) {
            return;
        }
        else if(editCtrl.getTextDocument().getCurrentPage() == 4) {
            return;
        }

        // setSkipTouchUp is called before the word is selected.
        editCtrl.setSkipTouchUp();
        editCtrl.selectWordAt((int)event.getX(), (int)event.getY());
        if(editCtrl.getMaxSelection() == editCtrl.getMinSelection()) {
            editCtrl.setHandleMode(1);
        } else {
            editCtrl.setHandleMode(0);

        }
        if(editCtrl.getMaxSelection() - editCtrl.getMinSelection() != 0) {
            editCtrl.postPopupDelayed();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }

        editCtrl.setPendingSelectionMenu();

        final Layout layout = editCtrl.getLayout();
        if(layout != null) {
            if(editCtrl.getMaxSelection() - editCtrl.getMinSelection() > 0) {
                // In document modes 2 and 3, dragging returns here, before any handle move or edge
                // scrolling.
                if( editCtrl.getDocumentMode() == 2 || editCtrl.getDocumentMode() == 3 ) {
                    return false;
                }

                int selectionStart = editCtrl.getMinSelection();
                int selectionEnd = editCtrl.getMaxSelection();
                int newOffset;
                // The touch point is shifted past the handle to reach the text line it points at
                if(editCtrl.isStartHandleActive()) {
                    // On the first line the hit point is probed above the finger, elsewhere below
                    // it. With a lineHeight of 40 and a finger at y 300, the probe is at 253 or
                    // 347.
                    if(layout.getLineForOffset(editCtrl.getMinSelection()) == 0) {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() - 27 - editCtrl.getLineHeight()/2);
                    } else {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() + 27 + editCtrl.getLineHeight()/2);
                    }
                    // The start handle may not reach the end offset. When the drag crosses it, the
                    // offset is clamped to end minus one and the active handle swaps, so further
                    // movement drives the other end and at least one character stays selected.
                    if(newOffset >= selectionEnd) {
                        newOffset = selectionEnd - 1;
                        editCtrl.swapActiveHandle();
                    }
                    editCtrl.setSelection(newOffset, selectionEnd);
                } else if(editCtrl.isEndHandleActive()) {
                    final Rect rect = new Rect();
                    editCtrl.getDrawingRect(rect);

                    // The probe goes below the finger only when the end offset is on one of the
                    // last two lines, there is more than one line, and the drawing rect's top is
                    // not 0; otherwise it goes above.
                    if( (layout.getLineForOffset(editCtrl.getSelectionEnd()) == editCtrl.getLineCount() - 1
                            || layout.getLineForOffset(editCtrl.getSelectionEnd()) == editCtrl.getLineCount() - 2)
                            && editCtrl.getLineCount() != 1 && rect.top != 0) {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() + 27 + editCtrl.getLineHeight()/2);
                    } else {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() - 27 - editCtrl.getLineHeight()/2);
                    }
                    // This mirrors the start-handle clamp: the end stays at least one past the
                    // start, and crossing it swaps the active handle.
                    if(newOffset <= selectionStart) {
                        newOffset = selectionStart + 1;
                        editCtrl.swapActiveHandle();
                    }
                    editCtrl.setSelection(selectionStart, newOffset);
                }
            } else {
                // With an empty selection, only an active end handle does anything: it moves the
                // caret using the same probe rule, judged on the caret's line.
                int selectionStart = editCtrl.getMinSelection();
                if(editCtrl.isEndHandleActive()) {
                    final Rect rect = new Rect();
                    editCtrl.getDrawingRect(rect);
                    int newOffset;
                    if( (layout.getLineForOffset(selectionStart) == editCtrl.getLineCount() - 1
                            || layout.getLineForOffset(selectionStart) == editCtrl.getLineCount() - 2)
                            && editCtrl.getLineCount() != 1 && rect.top != 0) {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() + 27 + editCtrl.getLineHeight()/2);
                    } else {
                        newOffset = editCtrl.getOffsetAtPoint( (int)e2.getX(), (int)e2.getY() - 27 - editCtrl.getLineHeight()/2);
                    }
                    editCtrl.setSelection(newOffset);
                }
            }

            final Rect windowVisibleRect = new Rect();
            final Rect outRect = new Rect();
            editCtrl.getGlobalVisibleRect(windowVisibleRect);

            // Edge scrolling applies only while a non-empty selection has an active handle. Within
            // 90 px of the visible bottom, the view scrolls down one line unless the end is on the
            // last line or that would pass the total height. Within 90 px of the top, it scrolls
            // up one line unless that would go above 0.
            if(editCtrl.getMaxSelection() == editCtrl.getMinSelection()) {
            } else if( !editCtrl.isEndHandleActive() && !editCtrl.isStartHandleActive() ) {
            } else if(e2.getRawY() > windowVisibleRect.bottom - 90
                    && layout.getLineForOffset(editCtrl.getMaxSelection()) != editCtrl.getLineCount() - 1) {
                editCtrl.getDrawingRect(outRect);
                if(outRect.bottom + editCtrl.getLineHeight() <= editCtrl.getTotalHeight()) {
                    editCtrl.scrollBy(0, editCtrl.getLineHeight());
                }
            } else if(e2.getRawY() < windowVisibleRect.top + 90) {
                editCtrl.getDrawingRect(outRect);
                if(outRect.top - editCtrl.getLineHeight() >= 0) {
                    editCtrl.scrollBy(0, -editCtrl.getLineHeight());
                }
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // The flag is used once: it is cleared and this single tap is dropped.
        if(justDown) {
            justDown = false;
            return false;
        }

        // On page values 2 and 3 a tap never moves the caret. It only reopens the popup in mode 0
        // when it lands on a handle of a non-empty selection.
        if( editCtrl.getTextDocument().getCurrentPage() == 2 || editCtrl.getTextDocument().getCurrentPage() == 3 ) {
            if(editCtrl.getMaxSelection() - editCtrl.getMinSelection() > 0) {
                if(editCtrl.isPointOnStartHandle((int)event.getX(), (int)event.getY())
                        || editCtrl.isPointOnEndHandle((int)event.getX(), (int)event.getY())) {
                    editCtrl.setHandleMode(0);
                    event.getX();
                    event.getY();
                    editCtrl.postPopupRunnable();
                }
            }
            return false;
        }
        else if(editCtrl.getTextDocument().getCurrentPage() == 4) {
        }
        // With a selection, a tap on either handle keeps it and posts the popup. A tap anywhere
        // else collapses it to a caret at the tapped offset.
        if(editCtrl.getMaxSelection() - editCtrl.getMinSelection() > 0) {
            editCtrl.hideExtraPanel();
            if(editCtrl.isPointOnStartHandle((int)event.getX(), (int)event.getY())
                    || editCtrl.isPointOnEndHandle((int)event.getX(), (int)event.getY())) {
                editCtrl.setHandleMode(0);
                event.getX();
                event.getY();
                editCtrl.postPopupRunnable();
            } else {
                editCtrl.setSelection(editCtrl.getOffsetAtPoint((int)event.getX(), (int)event.getY()));
            }
        } else {
            // With no selection, documents whose page count is 1 or 2 leave the caret where it is.
            if( editCtrl.getTextDocument().getPageCount() == 1 || editCtrl.getTextDocument().getPageCount() == 2 ) {
                return false;
            }
            // A tap on the end handle keeps the current caret offset instead of moving it to the
            // tap point.
            if(!editCtrl.isPointOnEndHandle((int)event.getX(), (int)event.getY())) {
                editCtrl.setSelection(editCtrl.getOffsetAtPoint((int)event.getX(), (int)event.getY()));
            }
            // With an active cursor, a tap on it posts the popup in mode 1 and drops focus when
            // the keyboard is hidden, while a tap elsewhere shows the cursor handle and redraws.
            // Without an active cursor the primary dialog is shown.
            if( editCtrl.isCursorActive() ) {
                if( editCtrl.isTapOnCursor() ) {
                    editCtrl.setHandleMode(1);
                    event.getX();
                    event.getY();
                    editCtrl.postPopupRunnable();
                    if( !editCtrl.isKeyboardShown() ) {
                        editCtrl.clearFocus();
                    }
                } else {
                    editCtrl.showCursorHandle();
                    editCtrl.invalidate();
                }
            } else {
                editCtrl.showPrimaryDialog();
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // This runs on the up event of every tap, before the detector knows whether the tap is
        // single or double, so both flags are reset even when a double tap follows.
        editCtrl.clearSuppressScroll();
        editCtrl.setNewlinePending(false);
        return false;
    }

}
