/*
 * The positive button (-1) forwards event 0 to bookmarkFragment's onActionBarEvent. Any other
 * button dismisses the owning SlideBookmarkSelectListDialog rather than the clicked interface.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class SlideBookmarkClickListener implements DialogInterface.OnClickListener {
    final SlideBookmarkSelectListDialog dialog;

    SlideBookmarkClickListener(SlideBookmarkSelectListDialog slideBookmarkSelectListDialog) {
        this.dialog = slideBookmarkSelectListDialog;
    }

    @Override
    public final void onClick(DialogInterface dlg, int pos) {
        if (pos == -1) {
            this.dialog.bookmarkFragment.onActionBarEvent(0);
        } else {
            this.dialog.dismiss();
        }
    }
}
