/*
 * Turns touches on the scroll indicator into editor scrolling. A press on the thumb starts a drag.
 * Each move converts the thumb offset back into a document position and asks EvInterface to scroll
 * by the difference. A release ends the drag, shows the thumb and restarts its hide timer. All of
 * this state lives in ScrollIndicatorView's package-visible fields.
 */
package com.privenex.office.docview.view;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.evengine.EV;

final class ThumbTouchListener implements View.OnTouchListener {
    final ScrollIndicatorView owner;


    ThumbTouchListener(ScrollIndicatorView scrollIndicator) {
        this.owner = scrollIndicator;
    }
    
    
    // Handles touches on the scroll-bar thumb.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consumedEvent = false;
        int touchedPointX = (int)event.getX();
        int touchedPointY = (int)event.getY();
        
        switch(event.getAction()) {
            // Action down
            case 0:
                // If this touch point is on this indicator widget, prepare to scroll with dragging.
                if(new Rect(0, this.owner.scrollPos, this.owner.width, this.owner.scrollPos + this.owner.height).contains(touchedPointX, touchedPointY)) {
                    this.owner.dragOffset = touchedPointY - this.owner.scrollPos;
                    this.owner.dragging = true;
                    consumedEvent = true;
                }
                break;
            // Action Up
            case 1:
                // End the drag and show this scroll-bar again.
                this.owner.hide();
                this.owner.dragging = false;
                this.owner.setVisibility(View.VISIBLE);
                // Prepare to hide this scroll-bar after a delay.
                if(null == this.owner.hideHandler) {
                    this.owner.hideHandler = new Handler();
                    this.owner.hideRunnable = new HideScrollbarTask(this.owner);
                    this.owner.hideHandler.postDelayed(this.owner.hideRunnable, 1700);
                } else {
                    this.owner.rescheduleHide();
                }
                consumedEvent = true;
                break;
            // Movement
            case 2:
                // Scroll with dragging.
                if(this.owner.dragging) {
                    // Subtracting dragOffset keeps the grab point under the finger; the result is
                    // then clamped to 0..trackLength.
                    int r = touchedPointY - this.owner.dragOffset;
                    if(r < 0) {
                        r = 0;
                    }
                    if(r > this.owner.trackLength) {
                        r = this.owner.trackLength;
                    }
                    boolean bExecMoveToPoint = true;
                    // Check the moving is too small or not.
                    if(r != 0 && r != this.owner.trackLength) {
                        if(Math.abs(this.owner.scrollPos - r) < 10) {
                            bExecMoveToPoint = false;
                        }
                    } else {
                        if(this.owner.scrollPos == r) {
                            bExecMoveToPoint = false;
                        }
                    }
                    if(bExecMoveToPoint) {
                        EV.SCROLLINFO_EDITOR scrollInfo = this.owner.evInterface.IGetScrollInfo_Editor();
                        int nToolbarHeight = this.owner.trackLength + this.owner.height;
                        int nDocHeight = scrollInfo.nHeight - nToolbarHeight;
                        // When the editor height does not exceed the view height, nothing scrolls
                        // and the thumb stays put.
                        if(nDocHeight > 0) {
                            int nCurPosY = scrollInfo.nCurPosY;
                            // Inverse of the mapping in updateScroll: with nDocHeight 1600 and
                            // trackLength 400, r 200 gives nNewPosY 800, and IScroll receives the
                            // change from nCurPosY.
                            int nNewPosY = (int) (((double) nDocHeight / this.owner.trackLength) * r);
                            this.owner.evInterface.IScroll(0x06, -1, 0, nNewPosY - nCurPosY, 0);
                            this.owner.rescheduleHide();
                            // scrollPos is updated only after a scroll is issued, so small ignored
                            // moves add up until the 10 px threshold is crossed.
                            this.owner.scrollPos = r;
                            this.owner.invalidate();
                        }
                    }
                    // Moves are consumed while dragging even when no scroll is issued.
                    consumedEvent = true;
                }
                break;
            default:
                // Cancel and any other action end the dragging.
                this.owner.dragging = false;
                break;
        }
        return consumedEvent;
    }
}
