/*
 * Alert dialog that lists the items of a string-array resource, minus two for engine type 29, in
 * rows drawn by a cell adapter that also receives the caller's check list. A tap goes through
 * ListItemClickListener, which posts the row to the handler given to setHandler and then
 * dismisses. From construction until dismiss, the dialog is registered with the fragment's dialog
 * manager, so configuration changes re-read the title and item texts.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.ConfigurationChangeListener;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class ListChooserDialog extends AlertDialog implements ConfigurationChangeListener {
	
	EvBaseViewerFragment fragment;
	/**
	 * Becomes message.what for item taps; the constructor sets it to 49.
	 */
	int requestCode = 0;;
	/**
	 * With no handler set, a tap only dismisses the dialog.
	 */
	Handler handler = null;
	Context context = null;
	ListView listView = null;
	
	public ListChooserDialog (EvBaseViewerFragment fragment, int theme, ArrayList<String> checkList) {
		super(fragment.getActivity(), theme);
		
		this.fragment = fragment;
		this.context = fragment.getActivity();
		this.requestCode = 49;
		
		this.buildList(checkList);
		// Registration is skipped without a dialog manager; dismiss uses the same check to
		// unregister.
		if ( this.fragment.dialogManager != null ) {
			this.fragment.dialogManager.addListener(this);
		}
	}

	private void buildList (ArrayList<String> checkList) {
		DebugLog.trace();
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		LinearLayout dialogView = (LinearLayout)inflater.inflate(LayoutIds.listDialog, null);
		
		this.setView(dialogView);
		this.listView = (ListView)dialogView.findViewById(android.R.id.list);
		List<String> itemList = loadItems();
		
		this.setTitle(StringIds.listDialogTitle);
		LinearLayout linear = (LinearLayout)dialogView.findViewById(ViewIds.listDialogContainer);
		linear.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
			
		this.listView.setSelector(DrawableIds.listSelector);
		// Zero divider height hides the row separators; the selector drawable marks the pressed
		// row.
		this.listView.setDividerHeight(0);
		
		//custom title
		View title = inflater.inflate(LayoutIds.dialogTitle, null);
		TextView titleTextView = (TextView)title.findViewById(ViewIds.dialogTitleText);
		titleTextView.setText(StringIds.listDialogTitle);
		this.setCustomTitle(title);
		
		// The adapter keeps this itemList, which onConfigurationChanged later overwrites entry by
		// entry.
		CellAdapter adapter = new CellAdapter(this, 
				this.getContext(), 
				itemList, 
				checkList);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new ListItemClickListener(this));
		
		this.setCancelable(true);
		// Cancelling by back or an outside touch runs dismiss, so the listener is removed then as
		// well, but no message is sent.
		this.setCanceledOnTouchOutside(true);
	}
	
	/** The resource items, in the current configuration, that the dialog lists. */
	private List<String> loadItems () {
		String[] list = this.getContext().getResources().getStringArray(ArrayIds.listDialogItems);
		
		List<String> itemList = new ArrayList<String>();
		for ( String item: list ) {
			// Two of the items are left out for type 29.
			if ( this.fragment.getDocumentConfig().getEngineType() == 29 ) {
				// Items are matched against the current string resources, so the filter follows
				// the active locale.
				if ( TextUtils.equals(item, this.fragment.getResources().getString(StringIds.restrictedItem)) ||
						TextUtils.equals(item, this.fragment.getResources().getString(StringIds.secondRestrictedItem)) ) {
					continue;
				}
			}
			itemList.add(item);
		}
		return itemList;
	}
	
	DialogInterface.OnClickListener dismissListener = new DismissClickListener(this);
	
	/**
	 * Returns the dialog itself so show() can be chained onto the call.
	 */
	public final AlertDialog setHandler (Handler handler) {
		this.handler = handler;
		return this;
	}

	@Override
	public final void dismiss () {
		super.dismiss();
		if ( this.fragment.dialogManager != null ) {
			this.fragment.dialogManager.removeListener(this);
		}
	}
	
	@Override
	public final void onConfigurationChanged (Configuration newConfig) {
		this.setTitle(StringIds.listDialogTitle);
		CellAdapter adapter = (CellAdapter)this.listView.getAdapter();
		if ( adapter != null ) {
			List<String> filteredItems = loadItems();
			List<String> chartHWList = adapter.getItems();
			// Items are refreshed by position from the filtered resource items, so the adapter list must
			// not be longer than that filtered list.
			for ( int i = 0; i < chartHWList.size(); i++ ) {
				// e.g. an adapter list of 4 takes filtered items 0 to 3 in order.
				chartHWList.set(i, filteredItems.get(i));
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void show () {
		super.show();
		// The platform title divider is found by name only after super.show() has built the views,
		// and it may be absent.
		View titleDivider = this.findViewById(this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		if ( titleDivider != null ) {
			titleDivider.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
	}
}
