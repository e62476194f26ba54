/*
 * Moves focus to the tree list row waiting in activity.pendingIndex when message 28 arrives for
 * that same index.
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.os.Message;

/**
 * Focuses the pending tree list position once a message for it arrives.
 */
final class TreeScrollHandler extends Handler {
    final FmFileTreeListActivity activity;

    TreeScrollHandler(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 28:
                // A message whose arg1 does not match, or one that arrives when no transient focus
                // is pending, is ignored. After focusing, pendingIndex becomes -1 and isTransient
                // becomes false, so a later duplicate message does nothing.
                if (activity.isTransient && activity.pendingIndex != -1 && activity.pendingIndex == msg.arg1) {
                    activity.treeView.setCurrentFocus(activity.pendingIndex);
                    activity.pendingIndex = -1;
                    activity.isTransient = false;
                }
                break;
        }
    }
}
