/*
 * Builds a dialog that shows a list of strings in a ListView under a custom title. onCommand has
 * to run first: it reads the dialog type, a Handler and the document from its arguments, and it
 * picks the title. buildDialog then inflates the layout and wires an adapter and a click listener
 * to the list. loadItems fills the list; for type 60 it chooses a string array by the document's
 * view mode. updateViews rebuilds the adapter from loadItems, so the rows reflect the document's
 * current view mode.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.office.DocumentConfig;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PhListViewDialog extends PhBaseDialog {

    /**
     * Set from args[0] in onCommand; only 60 gets a title and items here.
     */
    int dialogType;
    Handler handler;
    DocumentConfig document;
    private ListView listView;

    /**
     * Returns a new list each call; any dialogType other than 60 yields an empty list, and view
     * mode 4 under type 60 falls to the default array.
     */
    private List loadItems() {
    	
    	// Starting from an empty array keeps the copy loop valid when no case assigns one.
    	String[] list = new String[0];
    	
    	switch (dialogType){
    		case 60:
    			// Needs document to have been set by onCommand, since it is dereferenced here.
    			switch (document.getViewMode()) {
	                case 1:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode1Items);	
	                    break;
	                case 2:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode2Items);	
	                    break;
	                case 3:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode3Items);
	                    break;
	                case 5:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode5Items);
	                    break;
	                case 6:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode6Items);	
	                    break;
	                case 18:
	                	list = this.getResources().getStringArray(ArrayIds.viewMode18Items);
	                	break;
	                default:
	                	list = this.getResources().getStringArray(ArrayIds.defaultViewModeItems);
	                    break;
            	}
    			break;
    		default:
    			break;
    	}
    	
    	// Copies the strings one by one, keeping array order.
    	List items = new ArrayList();
        for (String item: list) {
        	items.add(item);
        }

        return items;
    }
    
	@Override
	public final AlertDialog buildDialog() {

        LayoutInflater li = LayoutInflater.from(this.getActivity());
        LinearLayout layout = (LinearLayout)li.inflate(LayoutIds.listViewDialog, null);
        PhListViewAdapter adapter = new PhListViewAdapter(this, this.getActivity(), dialogType, loadItems());
        // The inflated layout has to contain a ListView with the android.R.id.list id, or
        // setAdapter below fails on null.
        listView = (ListView) layout.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PhListViewItemClickListener(this));
        
       this.setCancelable(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), StyleIds.listDialogTheme);

        builder.setTitle(this.titleResId);
        builder.setView(layout);
        
        final LinearLayout paddingLayout = (LinearLayout) layout.findViewById(ViewIds.listViewLayout);
        paddingLayout.setBackgroundColor(getResources().getColor(ColorIds.listViewBackground));
        
        listView.setSelector(DrawableIds.listViewSelector);
        // A height of 0 hides the dividers between rows.
        listView.setDividerHeight(0);
        
        //커스텀 타이틀 
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        // AlertDialog.Builder gives the custom title view precedence over the setTitle text; the
        // TextView is also kept in titleView.
        final View titleview = inflater.inflate(LayoutIds.dialogCustomTitle, null);
        this.titleView = (TextView)titleview.findViewById(ViewIds.dialogTitleText);
        this.titleView.setText(this.titleResId);
        builder.setCustomTitle(titleview);
        
        return builder.create();
	}

	/**
	 * Expects args in the order Integer type, Handler, DocumentConfig; a different order fails the
	 * casts and fewer than three throws on indexing.
	 */
	@Override
	public final void onCommand(DialogSpec dialogCmd, Object... args) {
        this.dialogType = (Integer)args[0];
        this.handler = (Handler)args[1];
        this.document = (DocumentConfig)args[2];
        
        switch (dialogType) {
        
        case 60:
            this.titleResId = StringIds.listViewDialogTitle;
        	break;

        // Other types leave titleResId unchanged.
        default:
            break;
        }
	}

	@Override
	protected final void updateViews() {
     	super.updateViews();
		// listView stays null until buildDialog runs, so calls before that do nothing.
		if (listView != null) {
            PhListViewAdapter adapter = new PhListViewAdapter(this, this.getActivity(), dialogType, loadItems());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
		}
	}
}
