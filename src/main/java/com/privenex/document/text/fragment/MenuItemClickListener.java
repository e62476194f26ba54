/*
 * Dispatches taps in the document menu list. Each label is matched, ignoring case, against the
 * string resource in column 1 of rows 1 to 6 of menuIconTable, and the matching row picks the
 * action. For example, an enabled label equal to the row 2 resource calls saveAs(1). A label that
 * matches no row only closes the popup.
 */
package com.privenex.document.text.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final TextEditorFragment fragment;
    /**
     * Holds one Boolean per list position; false marks that item disabled.
     */
    private final ArrayList menuEnabled;

    MenuItemClickListener(final TextEditorFragment fragment, final ArrayList menuEnabled) {
        this.fragment = fragment;
        this.menuEnabled = menuEnabled;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        boolean b = true;
        final String string = this.fragment.menuList.getItemAtPosition(position).toString();
        if (!(Boolean) this.menuEnabled.get(position)) {
            b = false;
        }
        // A disabled item returns before the popup is dismissed, so the menu stays open.
        if (!b) {
            return;
        }
        if (this.fragment.menuPopup != null) {
            this.fragment.menuPopup.dismiss();
        }
        if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[1][1]))) {
            // The save mode is set to 0 before saveDocument runs.
            this.fragment.setSaveMode(0);
            this.fragment.saveDocument();
        }
        else if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[2][1]))) {
            this.fragment.saveAs(1);
        }
        else if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[3][1]))) {
            this.fragment.shareDocument();
        }
        else if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[4][1]))) {
            this.fragment.printDocument();
        }
        else if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[5][1]))) {
            this.fragment.openFileInfoEdit();
        }
        else if (string.equalsIgnoreCase(this.fragment.getResources().getString(this.fragment.menuIconTable[6][1]))) {
            // In single-page mode with save mode 0, the unsaved-changes dialog is shown instead of
            // closing; any other state closes the fragment directly.
            if (this.fragment.overlayView.isSinglePage() && this.fragment.getSaveMode() == 0) {
                if (this.fragment.menuPopup != null) {
                    this.fragment.menuPopup.dismiss();
                }
                this.fragment.showUnsavedChangesDialog();
            }
            else {
                this.fragment.closeFragment();
            }
        }
    }
}
