/*
 * Handles taps on the file-menu list. A tap on an enabled row dismisses the popup, then dispatches
 * by comparing the row's text with the owner's menu strings, because hidden rows shift positions
 * and the position alone cannot identify the row.
 */
package com.privenex.document.viewer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class OverflowMenuClickListener implements AdapterView.OnItemClickListener {
    /**
     * Per-row enabled flags, built in the same order as the list rows, so the tapped position
     * indexes the flag for that row.
     */
    private final ArrayList							 enabledList;
    final OverflowMenuView owner;

    OverflowMenuClickListener(OverflowMenuView r, ArrayList inList)
    {
        owner = r;
        this.enabledList = inList;
    }

    @Override
    public final void onItemClick(AdapterView<?> arrayAdapter, View view, int index,
                                  long id)
    {
        String l_strSelection = owner.fileMenuList.getItemAtPosition(index).toString();
        // Taps on disabled rows do nothing and leave the popup open.
        if (((Boolean)enabledList.get(index)).booleanValue() == true) {
            if (owner.overflowPopup != null) {
                owner.overflowPopup.dismiss();
            }

            // A match on the first row's text only dismisses; other matches notify event 326 or
            // 87, or close the document through the fragment.
            if (!l_strSelection.equalsIgnoreCase(owner.activity.getResources().getString(owner.menuItems[0][1]))) {

                if (l_strSelection.equalsIgnoreCase(owner.activity.getResources().getString(owner.menuItems[1][1]))) {
                    owner.notifyActionEvent(326);
                } else if (l_strSelection.equalsIgnoreCase(owner.activity.getResources().getString(owner.menuItems[2][1]))) {
                    owner.notifyActionEvent(87);
                } else if (l_strSelection.equalsIgnoreCase(owner.activity.getResources().getString(owner.menuItems[3][1]))) {
                    owner.fragment.closeDocument();
                }
            }
        }
    }
}
