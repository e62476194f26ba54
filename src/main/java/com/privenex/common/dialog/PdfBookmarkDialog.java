/*
 * Shows a PdfBookmarkFragment inside an AlertDialog with a custom title and no buttons. The title
 * is chosen in onCreateDialog before the base class calls buildDialog. buildDialog inflates the
 * layout and finds the fragment by id. onStart gives the fragment the intent and the shown dialog,
 * then initializes it, and onDestroyView removes the fragment from the fragment manager.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.document.pdf.PdfBookmarkFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PdfBookmarkDialog extends PhBaseDialog {

	private PdfBookmarkFragment bookmarkFragment;
	private AlertDialog dialog;
	
	/**
	 * The local dialog field is separate from the base alertDialog field, but both hold the same
	 * instance once the base onCreateDialog has stored this return value.
	 */
	@Override
	protected final AlertDialog buildDialog() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.pdf_bookmark_dialog, null);
		bookmarkFragment = (PdfBookmarkFragment) getFragmentManager().findFragmentById(ViewIds.pdf_bookmark_fragment);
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
		// Set ahead of super.onCreateDialog so that buildDialog can put it into the title view.
		titleResId = StringIds.pdf_bookmark_title;
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (bookmarkFragment != null) {
			// Allows state loss, since this may run after the host's state is saved.
			getFragmentManager().beginTransaction().remove(bookmarkFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		bookmarkFragment.setIntent(getIntent());
		// Passes the base alertDialog, which is the same instance buildDialog returned.
		bookmarkFragment.setDialog(alertDialog);
		bookmarkFragment.initialize();
	}
}
