/*
 * Hosts a FileInfoViewFragment inside an AlertDialog with a custom title and no buttons. The base
 * onCreateDialog calls buildDialog only after the title resource has been set here. buildDialog
 * inflates the dialog layout and finds the fragment by id in the activity's fragment manager.
 * onStart hands the fragment the dialog's intent and initializes it, and onDestroyView removes the
 * fragment once the dialog's view goes away.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.component.FileInfoViewFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class FileInfoViewDialog extends PhBaseDialog {

	private FileInfoViewFragment viewFragment;
	private AlertDialog dialog;

	/**
	 * Builds the dialog without the base builder, so the message, button and key-listener fields
	 * of the base class have no effect here.
	 */
	@Override
	protected final AlertDialog buildDialog() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.file_info_view_dialog, null);
		viewFragment = (FileInfoViewFragment) getFragmentManager().findFragmentById(ViewIds.file_info_view_fragment);
		AlertDialog.Builder builder = new AlertDialog
										.Builder(getActivity(), StyleRes.dialog_theme)
										.setView(dialogView);
		View titleView = inflater.inflate(LayoutIds.dialog_title, null);
		this.titleView = (TextView) titleView.findViewById(ViewIds.dialog_title_text);
		this.titleView.setText(titleResId);
		builder.setCustomTitle(titleView);
		dialog = builder.create();
		return dialog;	
	}
	
	@Override
	public final void onCommand(DialogSpec spec, Object... params) {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Must come before super.onCreateDialog, whose buildDialog call puts this text into the
		// title view.
		titleResId = StringIds.file_info_title;
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewFragment != null) {
			// commitAllowingStateLoss lets the removal go through when the viewer closes with the dialog open
			getFragmentManager().beginTransaction().remove(viewFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart has already shown the dialog by this point. getIntent returns the value
		// given to setIntent, or null if it was never given.
		viewFragment.setIntent(getIntent());
		viewFragment.initialize();		
	}
}
