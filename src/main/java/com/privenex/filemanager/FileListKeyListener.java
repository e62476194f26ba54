/*
 * Keyboard counterpart of the click listener for the same tab and action buttons. It maps each tab
 * id to the same sort order from 0 to 4 and the action button to folder key navigation.
 */
package com.privenex.filemanager;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import android.view.KeyEvent;
import android.view.View;

final class FileListKeyListener implements View.OnKeyListener
{
    final FmFileListActivity activity;
    
    FileListKeyListener(final FmFileListActivity activity) {
        this.activity = activity;
    }
    
    // Enter (66) or Space (62) pressed down acts like a click
    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        boolean b = true;
        // Action 0 is KeyEvent.ACTION_DOWN, so the key-up half is ignored. Every Enter or Space
        // press resets the drag range and returns true, which consumes the event even when the
        // view matches no button.
        if (keyEvent.getAction() == 0 && (n == 66 || n == 62)) {
            this.activity.fileList.resetDragRange();
            if (view.getId() == ViewIds.tab_button_3) {
                this.activity.changeSortOrder(3);
            }
            else if (view.getId() == ViewIds.tab_button_0) {
                this.activity.changeSortOrder(0);
            }
            else if (view.getId() == ViewIds.tab_button_2) {
                this.activity.changeSortOrder(2);
            }
            else if (view.getId() == ViewIds.tab_button_1) {
                this.activity.changeSortOrder(1);
            }
            else if (view.getId() == ViewIds.tab_button_4) {
                this.activity.changeSortOrder(4);
            }
            else if (view.getId() == ViewIds.action_button) {
                this.activity.fileList.onFolderKeyNav(this.activity.getBottomLayout());
            }
            return b;
        }
        // Any other key, or any non-down action, returns false so the event keeps propagating.
        b = false;
        return b;
    }
}
