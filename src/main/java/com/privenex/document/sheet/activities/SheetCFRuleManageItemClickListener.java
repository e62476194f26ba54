/*
 * Handles a tap on a rule row in one of two ways, chosen by editMode. In mode 1 it opens
 * SheetCFScopeChangeActivity for a result with request code 1, passing the row position and that
 * rule's name; otherwise it toggles the row's selection on the adapter, lets the activity refresh
 * its selection state and redraws the list.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.engine.api.conditionalfomat.FormatEntry;

final class SheetCFRuleManageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SheetCFRuleManageActivity activity;

    SheetCFRuleManageItemClickListener(SheetCFRuleManageActivity sheetcfrulemanageactivity)
    {
        activity = sheetcfrulemanageactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        if (activity.editMode == 1)
        {
            Intent intent = new Intent(activity,SheetCFScopeChangeActivity.class);
            intent.putExtra("CFRuleManageSelectedItemPos", position);
            // The list position indexes engineRules directly, so the two lists must stay in the
            // same order.
            intent.putExtra("CFRuleManageStartScope", ((FormatEntry)activity.engineRules.get(position)).name);
            activity.startActivityForResult(intent, 1);
        } else
        {
        	// Toggle, refresh, then redraw, so the rows are drawn with the selection state the
        	// activity has just updated.
        	activity.ruleAdapter.toggleItemAt(position);
        	activity.refreshSelectionState();
        	activity.ruleAdapter.notifyDataSetChanged();
        }
    }
}
