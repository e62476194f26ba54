/*
 * Hosts a ResizeImageFragment inside an AlertDialog with OK, Cancel and a custom title.
 * onCreateDialog sets the resources and the base class calls buildDialog, which inflates the
 * layout and looks the fragment up by id. onStart then passes the dialog, launch intent and mode
 * to the fragment before setupViews. onDestroyView removes the fragment, and onCommand takes no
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

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ResizeImageFragment;

public class ResizeImageDialog extends PhBaseDialog
{
	ResizeImageFragment resizeFragment;

	private AlertDialog 	builtDialog;
	private DialogInterface.OnClickListener buttonListener = new ResizeImageClickListener(this);
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Passes the base-class alertDialog field, not builtDialog, so the fragment gets whatever
		// dialog the base class holds once it has started.
		resizeFragment.setDialog(alertDialog);
		resizeFragment.setLaunchIntent(getIntent());
		resizeFragment.setRequestCode(getMode());
      	resizeFragment.setupViews();
	}

	public void onDestroyView()
	{
		super.onDestroyView();

		// The null check skips removal if buildDialog never ran, and commitAllowingStateLoss lets
		// the removal go ahead after the activity has saved its state.
		if(resizeFragment != null)
			getFragmentManager().beginTransaction().remove(resizeFragment).commitAllowingStateLoss();
	}
	
	@Override
	protected final AlertDialog buildDialog()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View lkView = inflater.inflate(LayoutIds.resizeImageDialog, null);

		// Looked up after the layout is inflated; the cast assumes the id holds a
		// ResizeImageFragment, and onStart and onDestroyView both rely on this reference.
		resizeFragment = (ResizeImageFragment) getFragmentManager().findFragmentById(ViewIds.resizeImageFragment);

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
		titleResId = StringIds.resizeImageTitle;
		return super.onCreateDialog(savedInstanceState);
	}

}
