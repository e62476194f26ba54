/*
 * Hosts a RotateObjFragment inside an AlertDialog with OK, Cancel and a custom title. buildDialog
 * inflates the layout, finds the fragment by id and sets its theme from the doc_type intent extra
 * before building the dialog. onStart hands the fragment the dialog and intent, makes its root
 * view focusable in touch mode and calls setupViews. onDestroyView removes the fragment again.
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
import com.privenex.polarisoffice.entbiz.gd.common.RotateObjFragment;

public class RotateObjDialog extends PhBaseDialog
{
	RotateObjFragment rotateFragment;
	
	private AlertDialog			builtDialog;
	private DialogInterface.OnClickListener		buttonListener	= new RotateObjClickListener(this);
	
	@Override
	public void onStart()
	{
		super.onStart();
		rotateFragment.setDialog(alertDialog);
		rotateFragment.setIntent(getIntent());
		// getView must be non-null here, so the fragment's view has to exist by the time the
		// dialog starts.
		rotateFragment.getView().setFocusableInTouchMode(true);
      	rotateFragment.setupViews();
	}

	public void onDestroyView()
	{
		super.onDestroyView();

		// Removal is skipped if buildDialog never found the fragment; commitAllowingStateLoss
		// still commits after the activity state is saved.
		if(rotateFragment != null)
			getFragmentManager().beginTransaction().remove(rotateFragment).commitAllowingStateLoss();
	}
	
	@Override
	protected final AlertDialog buildDialog()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View lkView = inflater.inflate(LayoutIds.rotateObjDialog, null);

		rotateFragment = (RotateObjFragment) getFragmentManager().findFragmentById(ViewIds.rotateObjFragment);
		// When the intent has no doc_type extra, the code 4 is used; the theme is set on the
		// fragment before the dialog is created.
		DocType docType = DocTypeResources.getTypeFromCode(getIntent().getIntExtra("doc_type", 4));
		rotateFragment.setThemeType(docType);
		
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
		titleResId = StringIds.rotateObjectTitle;
		return super.onCreateDialog(savedInstanceState);
	}


}
