/*
 * On the positive button (-1), passes the stored position and the edit field's current text to
 * renameListener. Any other button dismisses the clicked dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class RenameBookmarkClickListener implements DialogInterface.OnClickListener {
    final RenameBookmarkDialog dialog;

    RenameBookmarkClickListener(RenameBookmarkDialog renameBookmarkDialog) {
        this.dialog = renameBookmarkDialog;
    }

    @Override
    public final void onClick(DialogInterface dlg, int pos) {
        if (pos == -1) {
            this.dialog.renameListener.renameBookmark(this.dialog.position, this.dialog.nameEdit.getText().toString());
        } else {
            dlg.dismiss();
        }
    }
}
