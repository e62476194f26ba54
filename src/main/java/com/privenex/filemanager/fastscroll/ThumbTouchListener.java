/*
 * Lets the user drag the fast-scroll thumb. Each move shifts thumbOffset by the finger's travel,
 * converts the offset to a list position, scrolls the list there and asks ThumbHandler to label
 * that item. Lifting or cancelling the touch hides the indicator and restarts the hide timer.
 * Every branch returns false, so no event is consumed.
 */
package com.privenex.filemanager.fastscroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.filemanager.FmFileItem;

final class ThumbTouchListener implements View.OnTouchListener
{
    final FastScroller owner;
    
    ThumbTouchListener(final FastScroller owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int touchY = (int)motionEvent.getY();
        switch (motionEvent.getAction()) {
            default: {
                return false;
            }
            case 0: {
                view.setSelected(true);
                // On ACTION_DOWN the thumb is marked selected, and the touch Y, relative to the
                // thumb, is kept as the base for drag deltas.
                this.owner.touchStartY = touchY;
                return false;
            }
            case 2: {
                // On ACTION_MOVE the offset is clamped to the range from 0 to list height minus
                // thumb height before it is mapped to a position.
                this.owner.thumbOffset = this.owner.thumbOffset + (touchY - this.owner.touchStartY);
                if (this.owner.thumbOffset > this.owner.fileList.getListView().getHeight() - this.owner.thumbButton.getHeight()) {
                    this.owner.thumbOffset = this.owner.fileList.getListView().getHeight() - this.owner.thumbButton.getHeight();
                }
                if (this.owner.thumbOffset < 0) {
                    this.owner.thumbOffset = 0;
                }
                // Map the thumb offset onto the range of list positions that can be scrolled to the top
                final int visibleCount = this.owner.fileList.getListView().getLastVisiblePosition() - this.owner.fileList.getListView().getFirstVisiblePosition() + 1;
                final int maxPosition = this.owner.fileList.getListView().getCount() - visibleCount;
                // For example, 100 items with 10 visible, 900 px of track and an offset of 450
                // give 90 * 450 / 900 = 45.
                this.owner.position = maxPosition * this.owner.thumbOffset / (this.owner.fileList.getListView().getHeight() - this.owner.thumbButton.getHeight());
                if (this.owner.position < 0) {
                    this.owner.position = 0;
                }
                if (this.owner.position > maxPosition) {
                    this.owner.position = maxPosition;
                }
                // The position is also capped at the adapter's last index so that getItem below
                // stays in range.
                if (this.owner.position > this.owner.adapter.getCount() - 1) {
                    this.owner.position = this.owner.adapter.getCount() - 1;
                }
                this.owner.fileList.getListView().setSelectionFromTop(this.owner.position, 0);
                final FmFileItem item = (FmFileItem)this.owner.adapter.getItem(this.owner.position);
                // Message 1 carries the item so that ThumbHandler can label the indicator.
                this.owner.thumbHandler.sendMessage(this.owner.thumbHandler.obtainMessage(1, item));
                this.owner.thumbButton.setVisibility(8);
                ((FrameLayout.LayoutParams)this.owner.thumbButton.getLayoutParams()).setMargins(0, this.owner.thumbOffset, 0, 0);
                this.owner.thumbButton.setVisibility(0);
                return false;
            }
            case 3:
            case 1: {
                // On ACTION_UP and ACTION_CANCEL, message 0 hides the indicator.
                this.owner.thumbHandler.sendEmptyMessage(0);
                this.owner.restartHideTimer();
                view.setSelected(false);
                return false;
            }
        }
    }
}
