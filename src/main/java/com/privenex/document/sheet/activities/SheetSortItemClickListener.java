/*
 * Stores the tapped row as the sort order of the key being edited, moves the highlight to that row
 * and then calls the activity's onBackPressed.
 */
package com.privenex.document.sheet.activities;

import android.view.View;
import android.widget.AdapterView;

final class SheetSortItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SheetSortClickListener parent;

    SheetSortItemClickListener(SheetSortClickListener sheetsortclicklistener)
    {
        parent = sheetsortclicklistener;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        parent.activity.selectedIndex = i;
        // After this step selectedIndex and sortOrders[currentIndex] hold the same row.
        parent.activity.sortOrders[parent.activity.currentIndex] = parent.activity.selectedIndex;
        parent.activity.sortAdapter.setSelectedPosition(i);
        parent.activity.onBackPressed();
    }
}
