/*
 * Shows the sheet's conditional-formatting rules in a drag-and-drop list and lets the user change
 * the range of one rule or delete several. onCreate copies the engine's non-null rule entries into
 * two parallel lists: display items for the adapter, and the engine entries themselves. The
 * action-bar button switches from view mode (1) to edit mode (2); in edit mode it toggles all
 * checks instead, and a bottom bar with the delete action appears. Deletions and a scope change
 * returned under request code 1 edit both lists and set modified. On finish the entry list is
 * written back to the engine only when modified.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.sheet.SheetCFRuleList.CfRule;
import com.privenex.document.sheet.SheetCFRuleList.CfRuleItem;
import com.privenex.document.sheet.SheetCFRuleList.RuleDragListener;
import com.privenex.document.sheet.SheetCFRuleList.SheetRuleManageDragNDropAdapter;
import com.privenex.document.sheet.SheetCFRuleList.SheetRuleManageDragNDropListView;
import com.privenex.engine.api.conditionalfomat.ConditionalFormat;
import com.privenex.engine.api.conditionalfomat.FormatEntry;
import com.privenex.engine.api.conditionalfomat.FormatRule;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SheetCFRuleManageActivity extends CommonActivity implements ActionBarListener {
	SheetRuleManageDragNDropListView    ruleListView;
	SheetRuleManageDragNDropAdapter	    ruleAdapter;
	/**
	 * ruleItems and engineRules are parallel: index i in each refers to the same rule, so every
	 * removal or update must touch both at the same position.
	 */
	List								ruleItems = new ArrayList();
	ArrayList<FormatEntry>				engineRules = new ArrayList<FormatEntry>();
	
	private LinearLayout bottomBar;
	private LinearLayout actionLayout = null;
	private ImageView    actionImage = null;
	private TextView     actionText = null;
	
    /**
     * Set by a deletion or a scope change; finish writes the rules back to the engine only when
     * this is true.
     */
    boolean				modified = false;
	private Handler 	dragHandler = new SheetCFRuleManageHandler(this);
	// 1: view mode, 2: edit mode
	int					editMode = 1;
	
	private				RuleDragListener dragListener = new SheetCFRuleManageDragListener(this);
	private				AdapterView.OnItemClickListener itemClickListener = new SheetCFRuleManageItemClickListener(this);

	/**
	 * Only values 1 and 2 are flipped; any other value is left as is but still pushed to the list
	 * view and adapter.
	 */
	private void toggleMode() {
		
		if(editMode == 2)
		{
			editMode = 1;
		}
		else if(editMode == 1)
		{
			editMode = 2;
		}
		
		ruleListView.setDragMode(editMode);
		ruleAdapter.setMode(editMode);
		refreshActionBar();
	}

	private void refreshActionBar() {
		
		// The edit-mode title is not set here; refreshSelectionState writes the selected-count
		// title instead.
		if(editMode == 2)
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.btn_unselect_all);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.unselect_all);
			
			bottomBar.setVisibility(LinearLayout.VISIBLE);
		}
		else
		{
            mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, getString(StringIds.cf_manage_rule_title));
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.btn_edit);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.edit);
			
			bottomBar.setVisibility(LinearLayout.GONE);
		}
		
	}
	
	/**
	 * Shows the checked count as the title, offers unselect-all when every row is checked and
	 * select-all otherwise, and enables the delete action only when at least one row is checked.
	 */
	final void refreshSelectionState()
	{
		int checked = ruleAdapter.countChecked();
		String selectText = getResources().getString(StringIds.selected_count, checked);
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, selectText);
		
		// With 3 rows and 3 checked the button becomes unselect-all. An empty list also takes this
		// branch, since 0 checked equals a count of 0.
		if(checked == ruleAdapter.getCount())
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.btn_unselect_all);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.unselect_all);
		}
		else
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.btn_select_all);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.select_all);
		}
		if(checked > 0) {
			actionLayout.setEnabled(true);
			actionImage.setEnabled(true);
			actionText.setEnabled(true);
		} else {
			actionLayout.setEnabled(false);
			actionImage.setEnabled(false);
			actionText.setEnabled(false);
		}
	}
	
	@Override
	public void finish()
	{
		if(modified)
		{
			// The array keeps the current order of engineRules, so the engine receives the rules
			// in list order.
			FormatEntry[] retArray = new FormatEntry[engineRules.size()];
			engineRules.toArray(retArray);
	        ConditionalFormat.getInstance().setRules(retArray);
		}
		
		super.finish();
	}

	@Override public void onActionBarEvent(int type) {
		
		// In view mode the button enters edit mode; in edit mode it flips every row's check and
		// redraws the list.
		if(editMode == 1)
		{
			toggleMode();
			refreshSelectionState();
		}
		else
		{
			ruleAdapter.toggleAllChecked();
			refreshSelectionState();
			ruleAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed result from the scope-change screen is applied. An empty scope string
		// leaves the rule unchanged.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			Bundle selectedItem = data.getExtras();
			int selectedItemPos = selectedItem.getInt("CFRuleManageSelectedItemPos");
			if(ruleAdapter instanceof SheetRuleManageDragNDropAdapter) {
				String changeScope = data.getStringExtra("CFRuleManageChangeScope");
				if(!TextUtils.isEmpty(changeScope)) {
		    		((CfRuleItem)ruleItems.get(selectedItemPos)).formula = changeScope;
					ruleAdapter.notifyDataSetChanged();
					
					// The entry's name receives the same scope text as the display item's formula,
					// which keeps the two lists in step.
					FormatEntry engineData = engineRules.get(selectedItemPos);
					engineData.name = changeScope;
					modified = true;
		    	}
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override public void onBackPressed() {
    	
    	// In edit mode Back leaves edit mode and clears the checks instead of closing the screen.
    	if(editMode == 2)
    	{
    		toggleMode();
    		ruleAdapter.clearChecked();
    	}
    	else
    	{
    		super.onBackPressed();
    	}
    }	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if ( PlatformUtil.needsDisplaySetup() ) {
			DisplayUtil.applyDisplaySettings(this);
		}
		
		setContentView(LayoutIds.sheet_cf_rule_manage);

		ruleListView 		= (SheetRuleManageDragNDropListView)findViewById(ViewIds.rule_list);
		bottomBar 			= (LinearLayout)findViewById(ViewIds.bottom_bar);
		actionLayout 		= (LinearLayout)findViewById(ViewIds.action_layout);
		actionImage 		= (ImageView)findViewById(ViewIds.action_image);
		actionText 			= (TextView)findViewById(ViewIds.action_text);
		
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.CF_MANAGE_RULE, DocType.eSheet);
		refreshActionBar();
		mActionBar.onPause();

		ruleAdapter = new SheetRuleManageDragNDropAdapter(this);
		ruleAdapter.setLayoutAndHandler(LayoutIds.sheet_cf_rule_manage_item, dragHandler);
		ruleListView.setAdapter(ruleAdapter);
		ruleListView.setSelector(DrawableIds.list_selector);
		
        // Both lists are emptied before loading so that they start in step.
        ruleItems.clear();
        engineRules.clear();
        
        if (ConditionalFormat.getInstance().getCount() != 0 ) {
        	FormatRule rule = ConditionalFormat.getInstance().getRule();
        	// rule.type is used as the entry count. Null entries are skipped, so list positions
        	// can differ from positions in rule.entries.
        	for(int i = 0; i < rule.type; i++) {
	        	FormatEntry engineData = rule.entries[i];
	        	if(engineData != null) {
	        		CfRule cfRule = new CfRule(engineData);
	        		CfRuleItem item = new CfRuleItem(cfRule);
	                ruleItems.add(item);
	                engineRules.add(rule.entries[i]);
	        	}
        	}
        }
        
        ruleAdapter.setItems(ruleItems);
		
		ruleListView.setDragListener(dragListener);
		findViewById(ViewIds.drag_hint);
		SheetRuleManageDragNDropListView.reset();
		ruleListView.setOnItemClickListener(itemClickListener);
	}
	
	public void onDelete(View v) {


    	// The checked count is taken before any removal and tells the loop below how many rows to
    	// remove.
    	int checkedCount = ruleAdapter.countChecked();

    	
        if(	ruleItems != null ) {
	    	int toggleCount = 0;
	    	// restart from the top after each removal until all checked rules are gone
	        for(int i = 0; toggleCount < checkedCount; ) {
	        	CfRuleItem cfIT = (CfRuleItem) ruleItems.get(i);
	            if(cfIT.toggled) {
		            ruleItems.remove(i);
                    engineRules.remove(i);
                    modified = true;
		            i = 0;
			        toggleCount++;
	            } else {
	            	i++;
	            }
	        }
        }

		ruleAdapter.notifyDataSetChanged();
		refreshSelectionState();
		// Once the last rule is deleted the screen returns to view mode.
		if (ruleAdapter.getCount() == 0) {
			toggleMode();
		}
	}
	
	@Override protected void onLocaleChanged(int type) {
	}
}
