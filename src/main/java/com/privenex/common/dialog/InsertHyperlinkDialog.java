/*
 * Wraps an InsertHyperlinkFragment in an AlertDialog with positive and negative buttons, and one
 * InsertHyperlinkClickListener handles both. The caller picks the title through onCommand before
 * the dialog is created. onCreateDialog then sets the button labels, and the base class calls
 * buildDialog, which finds the fragment by id. onStart configures and initializes the fragment on
 * the first start only, activity results are forwarded to it, and onDestroyView removes it from
 * the fragment manager.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.gd.common.hyperlink.InsertHyperlinkFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class InsertHyperlinkDialog extends PhBaseDialog {

	private AlertDialog dialog;
	InsertHyperlinkFragment hyperlinkFragment;
	/**
	 * A single listener instance, built with a reference to this dialog, serves both the positive
	 * and the negative button.
	 */
	private DialogInterface.OnClickListener hyperlinkClickListener = new InsertHyperlinkClickListener(this);
	
	@Override
	protected final AlertDialog buildDialog() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.insert_hyperlink_dialog, null);
		hyperlinkFragment = (InsertHyperlinkFragment) getFragmentManager().findFragmentById(ViewIds.insert_hyperlink_fragment);
		AlertDialog.Builder builder = new AlertDialog
										.Builder(getActivity(), StyleRes.dialog_theme)
										.setPositiveButton(positiveButtonResId, hyperlinkClickListener)
										.setNegativeButton(negativeButtonResId, hyperlinkClickListener)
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
		// params[0] must be a String. "insert_hyperlink" and "edit_hyperlink" each pick a title,
		// and any other value leaves titleResId unchanged.
		String action = (String) params[0];
		if (TextUtils.equals(action, "insert_hyperlink")) {
			titleResId = StringIds.insert_hyperlink_title;
		} else if (TextUtils.equals(action, "edit_hyperlink")) {
			titleResId = StringIds.edit_hyperlink_title;
		} 
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the fragment unchanged, whatever its request code or result code.
		hyperlinkFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Both labels are set before super.onCreateDialog, whose buildDialog call passes them to
		// the builder.
		positiveButtonResId = StringIds.positive_button;
		negativeButtonResId = StringIds.negative_button;
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (hyperlinkFragment != null) {
			// commitAllowingStateLoss lets the removal go through when the editor closes with the dialog open
			getFragmentManager().beginTransaction().remove(hyperlinkFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The fragment's initialized flag limits this setup to a start where the fragment has not
		// been initialized yet. Later starts leave its inputs and state alone.
		if ( hyperlinkFragment.initialized == false ) {
			hyperlinkFragment.setLaunchIntent(getIntent());
			hyperlinkFragment.setDialog(this.alertDialog);
			// The mode stored through setMode serves as the fragment's request code.
			hyperlinkFragment.setRequestCode(getMode());
			hyperlinkFragment.initialize();
			hyperlinkFragment.focusInitialInput();
		}
	}
}
