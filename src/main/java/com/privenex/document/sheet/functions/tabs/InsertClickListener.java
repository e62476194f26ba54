/*
 * Handles the popup menu's add button. It inserts a sheet at the index stored in the button's tag,
 * shows the action bar title again and closes the popup. It then records TOUCH_INSERT_BUTTON,
 * which initInsertButton later advances.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.engine.api.sheet.SheetApi;

final class InsertClickListener implements View.OnClickListener {
    final SheetTabDragger owner;

    InsertClickListener(SheetTabDragger owner) {
        this.owner = owner;
    }

    /* ************************************************
     * Click
     * ************************************************
     */
    @Override
    public final void onClick(View v) {
        // showPopupMenu stores the tab index as an Integer tag; a view without one would throw
        // here.
        int sheetCnt = (Integer) v.getTag();
        // Insert sheet
        SheetApi.getInstance().editSheet(0, null,
        sheetCnt, 0, 0, 0);
        owner.editorFragment.actionBarListener.dispatchAction(
                ActionBarEvent.SHOW_ACTIONBAR_TITLE, true);
        owner.popupWindow.dismiss();
        // Set after the popup closes, so the next initInsertButton call moves it to
        // NOTIFY_INSERT_BUTTON and the call after re-shows the selected tab.
        owner.mode = TabMode.TOUCH_INSERT_BUTTON;

    }
}
