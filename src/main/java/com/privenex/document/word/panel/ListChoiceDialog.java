/*
 * Shows a cancelable list dialog whose rows are the given strings; a tap on a row goes to
 * ListDialogItemClickListener. The constructor builds the whole view at once. When the owner
 * fragment has a dialogManager, the constructor registers the dialog with it, and dismiss removes
 * it again after closing. context and items are package-visible so the adapter and the click
 * listener can read them.
 */
package com.privenex.document.word.panel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.ConfigurationChangeListener;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class ListChoiceDialog extends AlertDialog implements ConfigurationChangeListener {
	
	ListView listView;
	Context context;
	String[] items = null;
	int title;
	private EvBaseViewerFragment owner;
	DialogInterface.OnClickListener clickListener = new ListDialogCancelListener(this);

	/**
	 * items must be non-null, since buildLayout iterates over it. title is a string resource id
	 * handed to setTitle.
	 */
	public ListChoiceDialog(EvBaseViewerFragment owner, int title, String[] items) {
		
		super(owner.getActivity());
		this.owner = owner;
		this.context = owner.getActivity();
		this.title = title;
		this.items = items;

		buildLayout();

		if ( owner.dialogManager != null )
			owner.dialogManager.addListener(this);
	}

	private void buildLayout() {
		
		DebugLog.trace();

		LinearLayout contents = (LinearLayout)LayoutInflater.from(getContext()).inflate(LayoutIds.list_dialog, null);
		this.setView(contents);
		listView = (ListView)contents.findViewById(android.R.id.list);

		// Copies the array into a list for the adapter; an empty array gives an empty list and so
		// no rows.
		List<String> items = new ArrayList<String>();
		
		for (String entry : this.items) {
			items.add(entry);
		}

		this.setTitle(this.title);

		ListDialogAdapter listDialogAdapter = new ListDialogAdapter(this, getContext(), items);
		
		listView.setAdapter(listDialogAdapter);
		listView.setOnItemClickListener(new ListDialogItemClickListener(this));

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		if ( owner.dialogManager != null )
			owner.dialogManager.removeListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}
}
