/*
 * Opens the slide position picker for the slide bookmark tab: a full activity on phone layouts and
 * a dialog otherwise. Both are started for a result with request code 1 and receive the picker
 * title and the current selection.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.content.Intent;
import android.view.View;

import com.privenex.base.BaseActivity;
import com.privenex.common.dialog.SlideBookmarkSelectListDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SlideBookmarkSelectClickListener implements View.OnClickListener {

    final SlideBookmarkTabContent tabContent;

    SlideBookmarkSelectClickListener(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (DisplayUtil.isPhoneLayout(tabContent.activity))
            intent = new Intent(tabContent.activity, SlideBookmarkSelectListActiity.class);
        else
            intent = new Intent(tabContent.activity, SlideBookmarkSelectListDialog.class);
        // selectedSlide, the index of the chosen label, goes with the title so the picker can mark
        // the current entry.
        intent.putExtra("bookmark_tab_content_int_actionbar_title_id", StringIds.selectSlideTitle);
        intent.putExtra("bookmark_tab_content_int_selected_slide_position", tabContent.selectedSlide);
        if (DisplayUtil.isPhoneLayout(tabContent.activity)) {
            // On phones, the fragment with id insert_hyperlink_fragment starts the activity so
            // that its onActivityResult receives request code 1; that fragment must be attached at
            // this point.
            tabContent.activity.getFragmentManager().findFragmentById(ViewIds.insert_hyperlink_fragment).startActivityForResult(intent, 1);
            return;
        } else {
            // Shown over the hyperlink screen, whose InsertHyperlinkFragment takes the result.
            ((BaseActivity) tabContent.activity).showDialogForResult(ViewDialogType.SLIDE_HYPLERLINK_BOOKMARK, intent, 1, new Object[] {
                "insert_hyperlink"
            });
            return;
        }
    }
}
