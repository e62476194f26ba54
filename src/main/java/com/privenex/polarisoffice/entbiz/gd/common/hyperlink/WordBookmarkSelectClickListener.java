/*
 * Opens the sheet picker for the sheet bookmark tab: an activity on phone layouts and a dialog
 * otherwise, both started for a result with request code 2. The intent carries the title, all
 * sheet names, the current index and the sheet document type code, so the picker can list the
 * sheets and mark the current one.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.content.Intent;
import android.view.View;

import com.privenex.common.control.DocType;
import com.privenex.base.BaseActivity;
import com.privenex.common.dialog.CommonBookmarkSelectListDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class WordBookmarkSelectClickListener implements View.OnClickListener {

    final WordBookmarkTabContent tabContent;

    WordBookmarkSelectClickListener(WordBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (DisplayUtil.isPhoneLayout(tabContent.activity))
            intent = new Intent(tabContent.activity, CommonBookmarkSelectListActivity.class);
        else
            intent = new Intent(tabContent.activity, CommonBookmarkSelectListDialog.class);
        intent.putExtra("bookmark_tab_content_int_actionbar_title_id", StringIds.selectSheetTitle);
        // These are the sheet names read when the tab was built; the selected index refers to
        // positions in this same array.
        intent.putExtra("bookmark_tab_content_string_lists", tabContent.bookmarkNames);
        intent.putExtra("bookmark_tab_content_int_selected_position", tabContent.selectedPosition);
        intent.putExtra("style_type", DocType.eSheet.getCode());
        if (DisplayUtil.isPhoneLayout(tabContent.activity)) {
            // On phones, the fragment with id insert_hyperlink_fragment starts the activity so
            // that its onActivityResult receives request code 2; that fragment must be attached at
            // this point.
            tabContent.activity.getFragmentManager().findFragmentById(ViewIds.insert_hyperlink_fragment).startActivityForResult(intent, 2);
            return;
        } else {
            // Shown over the hyperlink screen, whose InsertHyperlinkFragment takes the result.
            ((BaseActivity) tabContent.activity).showDialogForResult(ViewDialogType.WORD_SHEET_HYPERLINK_BOOKMARK, intent, 2, new Object[] {
                "insert_hyperlink_sheet"
            });
            return;
        }
    }
}
