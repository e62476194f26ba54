/*
 * Applies drag-and-drop callbacks from the rule list to the activity's state. Picking and dropping
 * record the dragged position on the adapter; a move reorders the displayed ruleItems and
 * engineRules the same way, so index n in one still matches index n in the other, and then sets
 * modified.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

import com.privenex.document.sheet.SheetCFRuleList.CfRuleItem;
import com.privenex.document.sheet.SheetCFRuleList.RuleDragListener;
import com.privenex.document.sheet.SheetCFRuleList.SheetRuleManageDragNDropAdapter;
import com.privenex.engine.api.conditionalfomat.FormatEntry;

final class SheetCFRuleManageDragListener
	implements RuleDragListener
{

	final SheetCFRuleManageActivity activity;

	SheetCFRuleManageDragListener(SheetCFRuleManageActivity manageActivity)
	{
		activity = manageActivity;
	}

	@Override
	public void onItemPicked(int position)
	{
		// Picks and moves are ignored unless the adapter is the drag-and-drop kind.
		if (activity.ruleAdapter instanceof SheetRuleManageDragNDropAdapter)
		{
			activity.ruleAdapter.setPosition(position);
			activity.ruleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemMoved(int oldPosition, int newPosition)
	{
		if (activity.ruleAdapter instanceof SheetRuleManageDragNDropAdapter)
		{
			CfRuleItem oldItem = (CfRuleItem) activity.ruleItems.get(oldPosition);
			// Remove then insert, where newPosition indexes the shortened list. Example: [A, B, C]
			// moved from 0 to 2 becomes [B, C] and then [B, C, A].
			activity.ruleItems.remove(oldPosition);
			activity.ruleItems.add(newPosition, oldItem);

			// engineRules is moved with the same indexes so it stays parallel to ruleItems.
			FormatEntry formatEntry = (FormatEntry) activity.engineRules.get(oldPosition);
			activity.engineRules.remove(oldPosition);
			activity.engineRules.add(newPosition, formatEntry);
			activity.modified = true;
			activity.ruleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDragViewAttached(View view)
	{
		if (view != null)
			activity.ruleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemDropped(int collapseid)
	{
		// The adapter's position is reassigned only when the drop lands on a different one.
		if (activity.ruleAdapter.getPosition() != collapseid)
			activity.ruleAdapter.setPosition(collapseid);
	}
}
