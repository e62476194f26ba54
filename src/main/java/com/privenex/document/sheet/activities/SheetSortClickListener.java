/*
 * Handles taps on the three sort-key buttons. A tap stores the key being edited in currentIndex,
 * copies that key's chosen row and descending flag into selectedIndex and pendingState, relabels
 * the button from sortOptionNames and renames the action bar. When the key buttons are showing and
 * the list is hidden, it then swaps to the list, rebuilds the labels and a fresh SheetSortAdapter,
 * highlights the key's current row and installs SheetSortItemClickListener, which writes the pick
 * back.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SheetSortClickListener
    implements android.view.View.OnClickListener
{

    final SheetSortActivity activity;

    SheetSortClickListener(SheetSortActivity sheetsortactivity)
    {
        activity = sheetsortactivity;
    }

    public final void onClick(View view)
    {
        int i = view.getId();
        if (i == ViewIds.sort_first_key_button)
        {
        	
            // selectedIndex starts at this key's stored row, matching the row the list will
            // highlight.
            activity.selectedIndex = activity.sortOrders[0];
            activity.currentIndex = 0;
            activity.pendingState = activity.descendingFlags[0];
            // pendingState is used as an index into sortOptionNames, so it must be a valid index
            // there.
            activity.sortButtons[0].setText(activity.sortOptionNames[activity.pendingState].toString());
            activity.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] {
                Integer.valueOf(StringIds.sort_first_key)
            });
        } else
        if (i == ViewIds.sort_second_key_button)
        {
            activity.selectedIndex = activity.sortOrders[1];
            activity.currentIndex = 1;
            activity.pendingState = activity.descendingFlags[1];
            activity.sortButtons[1].setText(activity.sortOptionNames[activity.pendingState].toString());
            activity.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] {
                Integer.valueOf(StringIds.sort_second_key)
            });
        } else
        if (i == ViewIds.sort_third_key_button)
        {
            activity.selectedIndex = activity.sortOrders[2];
            activity.currentIndex = 2;
            activity.pendingState = activity.descendingFlags[2];
            activity.sortButtons[2].setText(activity.sortOptionNames[activity.pendingState].toString());
            activity.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] {
                Integer.valueOf(StringIds.sort_third_key)
            });
        }
        // The list is built only when the key buttons show
        // and the list is hidden, so a tap while the list is open does not rebuild the adapter.
        if (activity.sortScrollView.getVisibility() == View.VISIBLE && activity.sortListView.getVisibility() == View.GONE)
        {
            // The key buttons are hidden and the list shown in the same step, so only one of them
            // is visible.
            activity.sortScrollView.setVisibility(View.GONE);

            activity.sortListView.setVisibility(View.VISIBLE);
           
            
            // Labels are rebuilt before setSortItems receives them. A fresh adapter then wraps
            // sortItems.
            activity.sortLabels = activity.buildSortLabels();
            activity.setSortItems(activity.sortLabels);
            activity.sortAdapter = new SheetSortAdapter(activity,activity, activity.sortItems);
            activity.sortListView.setAdapter(activity.sortAdapter);
            // Highlights the row stored for the key being edited. Example: sortOrders {2, 0, 0}
            // with currentIndex 0 highlights row 2.
            activity.sortAdapter.setSelectedPosition(activity.sortOrders[activity.currentIndex]);
            // The listener receives this click listener and reaches the activity through it.
            activity.sortListView.setOnItemClickListener(new SheetSortItemClickListener(this));
        }
    }
}
