/*
 * Hosts a SplitCellFragment inside an AlertDialog with OK, Cancel and a custom title. buildDialog
 * inflates the layout, finds the fragment, sets its theme from the style_type intent extra and
 * passes it the alertDialog field. onStart passes that field again after the base class has
 * started, then calls initViews. onDestroyView removes the fragment, and onCommand ignores its
 * parameters.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SplitCellFragment;

public class SplitCellDialog extends PhBaseDialog
{
	SplitCellFragment 	splitFragment;

	private AlertDialog builtDialog;
	private DialogInterface.OnClickListener buttonListener = new SplitCellClickListener(this);

	@Override
	public void onStart()
	{
		super.onStart();
		// Passed again here because the fragment also received alertDialog in buildDialog, before
		// builder.create had run.
		splitFragment.setDialog(alertDialog);
		splitFragment.initViews();
	}

	public void onDestroyView()
	{
		super.onDestroyView();

		// Skipped if buildDialog never set the reference; commitAllowingStateLoss allows the
		// removal after the activity state is saved.
		if(splitFragment != null)
			getFragmentManager().beginTransaction().remove(splitFragment).commitAllowingStateLoss();
	}

	@Override
	protected final AlertDialog buildDialog()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View lkView = inflater.inflate(LayoutIds.splitCellDialog, null);

		splitFragment = (SplitCellFragment) getFragmentManager().findFragmentById(ViewIds.splitCellFragment);
		// Without a style_type extra the code of DocType.eCOMMON is used, so the fragment always
		// gets a theme before the dialog is built.
		DocType docType = DocTypeResources.getTypeFromCode(getIntent().getIntExtra("style_type", DocType.eCOMMON.getCode()));
		splitFragment.setTheme(docType);
		splitFragment.setDialog(alertDialog);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity() , StyleIds.dialogTheme);

		builder.setPositiveButton(positiveButtonResId, buttonListener);
		builder.setNegativeButton(negativeButtonResId, buttonListener);

		builder.setView(lkView);

		View tvTitle = inflater.inflate(LayoutIds.dialogTitle, null);
		titleView = (TextView) tvTitle.findViewById(ViewIds.dialogTitleText);

		titleView.setText(titleResId);

		builder.setCustomTitle(tvTitle);

		builtDialog = builder.create();
		return builtDialog;
	}

	@Override
	public final void onCommand(DialogSpec key, Object... params)
	{
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		positiveButtonResId = StringIds.ok;
		negativeButtonResId = StringIds.cancel;
		titleResId = StringIds.splitCellTitle;

		return super.onCreateDialog(savedInstanceState);
	}
}
