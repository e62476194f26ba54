/*
 * Touch listener for a sliding depth view that acts only on a press going down. A press inside the
 * navigation grid's screen bounds locks the sliding view's touch handling and is passed on. A
 * press outside collapses the grid, clears the highlighted item, detaches this listener and
 * refreshes the adapter.
 */
package com.privenex.filemanager.navigation;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.UiSlidingDepthView;

final class OutsideTouchListener implements OnTouchListener {
    final UiFileManagerNavigationList list;
    private final UiSlidingDepthView slidingView;

    OutsideTouchListener(UiFileManagerNavigationList navigationList, UiSlidingDepthView slidingView) {
        this.list = navigationList;
        this.slidingView = slidingView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN (0) is examined; every other action returns false and is left to other
        // handlers.
        if (event.getAction() != 0) {
            return false;
        }
        int[] xy = new int[2];
        this.list.gridControl.getGridView().getLocationOnScreen(xy);
        int x = xy[0];
        int y = xy[1];
        // The rectangle is built from the grid's screen location and size. The touch y is shifted
        // down by the action bar height before it is tested.
        if (new Rect(x, y, this.list.gridControl.getGridView().getWidth() + x, this.list.gridControl.getGridView().getHeight() + y).contains((int) event.getX(), ((int) event.getY()) + this.list.activity.getActionBar().getHeight())) {
            ((UiSlidingDepthView) this.list.activity.findViewById(ViewIds.slidingDepthView)).lockTouch();
            // Returning false leaves the touch to the grid itself.
            return false;
        }
        this.list.gridControl.getGridView().removeFloatView();
        this.list.gridControl.expanded = false;
        if (this.list.touchedView != null) {
            this.list.touchedView.setSelected(false);
            if (this.list.touchedView.isSelected()) {
                this.list.touchedView.setBackgroundResource(DrawableIds.selectedItemBackground);
            } else {
                this.list.touchedView.setBackgroundResource(DrawableIds.normalItemBackground);
            }
        }
        this.list.touchedView = null;
        // After detaching, later presses are ignored until the listener is set again.
        this.slidingView.setOnTouchListener(null);
        this.list.adapter.notifyDataSetChanged();
        return true;
    }
}
