/*
 * Routes clicks from the five sort tab buttons and an action button to the owning
 * FmFileListActivity. Each tab id is turned into a sort order number from 0 to 4.
 */
package com.privenex.filemanager;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import android.view.View;

final class FileListClickListener implements View.OnClickListener
{
    final FmFileListActivity activity;
    
    FileListClickListener(final FmFileListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // Runs before the id checks, so the drag range is cleared on every click, even when the
        // view's id matches no branch.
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
            // The action button passes the activity's bottom layout to the file list's folder key
            // navigation.
            this.activity.fileList.onFolderKeyNav(this.activity.getBottomLayout());
        }
    }
}
