/*
 * Click listener bound to one grid cell that forwards its clicks to the fragment with the cell's
 * page-relative position.
 */
package com.solmetro.launcher;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PagedAdapter owner;
    final View view;
    final int position;

    ItemClickListener(PagedAdapter owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (this.view == view) {
            owner.owner.onItemClick(position);
        }
    }
}
