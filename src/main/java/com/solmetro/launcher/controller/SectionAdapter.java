/*
 * Base adapter over a list it stores by reference: the controller edits that same list, so counts
 * and items follow the latest replaceSections call.
 */
package com.solmetro.launcher.controller;

import android.widget.BaseAdapter;

import java.util.List;

abstract class SectionAdapter extends BaseAdapter {
    public SectionAdapter(LauncherController controller, List list) {
        super();

        this.controller = controller;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Ids come from the item's hashCode, so they follow the item rather than its position.
        return getItem(index).hashCode();
    }

    private List list;
    final LauncherController controller;
}
