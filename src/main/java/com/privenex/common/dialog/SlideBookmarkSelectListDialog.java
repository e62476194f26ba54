/*
 * Hosts a SlideBookmarkSelectListFragment inside an AlertDialog with OK, Cancel and a custom
 * title. buildDialog inflates the layout and finds the fragment by id. onStart gives the fragment
 * the dialog, the launch intent and the mode as its request code, then calls populateList.
 * onDestroyView removes the fragment, and onCommand ignores its parameters.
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
import com.privenex.polarisoffice.entbiz.gd.common.hyperlink.SlideBookmarkSelectListFragment;

public class SlideBookmarkSelectListDialog extends PhBaseDialog
{
	SlideBookmarkSelectListFragment bookmarkFragment;
	
	private AlertDialog				builtDialog;
	private DialogInterface.OnClickListener			buttonListener	= new SlideBookmarkClickListener(this);
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// All three setters run before populateList, so the list is filled only after the fragment
		// knows its dialog, intent and request code.
		bookmarkFragment.setDialog(alertDialog);
		bookmarkFragment.setLaunchIntent(getIntent());
		bookmarkFragment.setRequestCode(getMode());
      	bookmarkFragment.populateList();
	}

	public void onDestroyView()
	{
		super.onDestroyView();

		// Null when buildDialog never ran; commitAllowingStateLoss lets the removal go through
		// even after the activity state is saved.
		if(bookmarkFragment != null)
			getFragmentManager().beginTransaction().remove(bookmarkFragment).commitAllowingStateLoss();
	}
	
	@Override
	protected final AlertDialog buildDialog()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View lkView = inflater.inflate(LayoutIds.slideBookmarkSelectListDialog, null);

		// Found after the layout is inflated; the cast assumes the id holds a
		// SlideBookmarkSelectListFragment, and onStart uses it without a null check.
		bookmarkFragment = (SlideBookmarkSelectListFragment) getFragmentManager().findFragmentById(ViewIds.slideBookmarkSelectListFragment);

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
		titleResId = StringIds.slideBookmarkTitle;
		return super.onCreateDialog(savedInstanceState);
	}

}
