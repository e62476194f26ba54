/*
 * Forwards the sliding depth view's events to the activity: settling goes to handleSettled, and
 * edge changes turn the navigation list items on or off.
 */
package com.privenex.filemanager;

import com.privenex.uxcontrol.customwidget.StackStateListener;

/**
 * Reacts to state changes of the sliding depth view.
 */
final class DepthViewListener implements StackStateListener {
    final FmFileTreeListActivity activity;

    DepthViewListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettled() {
        FmFileTreeListActivity.handleSettled(activity);
    }

    @Override
    public void onEdgeStateChanged(boolean open) {
        // The navigation list items stay enabled only while the edge is open.
        activity.navigationList.setItemsEnabled(open);
    }
}
