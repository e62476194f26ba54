/*
 * Turns a checked sub tab button into a sub tab index and switches the manager to that sub tab.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SubTabCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EditToolPanel manager;

    SubTabCheckListener(EditToolPanel manager) {
        this.manager = manager;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        int id = compoundbutton.getId();
        // Four ids map to 0..3 and any other id to -1; for example, tabButton3 gives 2.
        int idx = id != ViewIds.tabButton1 ? (id != ViewIds.tabButton2 ?
                (id != ViewIds.tabButton3 ? (id != ViewIds.tabButton4 ?
                        (-1) : 3) : 2) : 1) : 0;

        // An unknown id, or re-checking the sub tab that is already selected, calls nothing.
        if (idx != -1 && manager.selectedIndex != idx)
            manager.selectSubTab(idx);
    }

}
