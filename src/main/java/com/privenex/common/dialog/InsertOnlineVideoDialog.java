/*
 * Hosts an InsertOnlineVideoFragment in an AlertDialog with a fixed title and positive and
 * negative buttons. Both buttons are handled by one InsertOnlineVideoClickListener built with this
 * dialog. onCreateDialog fills in the title and button labels, and then the base class calls
 * buildDialog, which inflates the layout and finds the fragment by id. Each onStart passes the
 * fragment the shown dialog, the intent and the mode as its request code, then calls initViews.
 * onDestroyView removes the fragment.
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

import com.privenex.document.slide.InsertOnlineVideoFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class InsertOnlineVideoDialog extends PhBaseDialog {

	private AlertDialog dialog;
	InsertOnlineVideoFragment videoFragment;
	private DialogInterface.OnClickListener videoClickListener = new InsertOnlineVideoClickListener(this);
	
	@Override
	protected final AlertDialog buildDialog() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.insert_online_video_dialog, null);
		videoFragment = (InsertOnlineVideoFragment) getFragmentManager().findFragmentById(ViewIds.insert_online_video_fragment);
		AlertDialog.Builder builder = new AlertDialog
										.Builder(getActivity(), StyleRes.dialog_theme)
										.setPositiveButton(positiveButtonResId, videoClickListener)
										.setNegativeButton(negativeButtonResId, videoClickListener)
										.setView(dialogView);
		View titleView = inflater.inflate(LayoutIds.dialog_title, null);
		this.titleView = (TextView) titleView.findViewById(ViewIds.dialog_title_text);
		this.titleView.setText(titleResId);
		builder.setCustomTitle(titleView);
		dialog = builder.create();
		return dialog;
	}

	/**
	 * Reads no parameters, because the title is fixed in onCreateDialog instead.
	 */
	@Override
	public final void onCommand(DialogSpec spec, Object... params) {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// All three ids must be set before super.onCreateDialog, since buildDialog reads each of
		// them.
		positiveButtonResId = StringIds.positive_button;
		negativeButtonResId = StringIds.negative_button;
		titleResId = StringIds.insert_online_video_title;
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (videoFragment != null) {
			getFragmentManager().beginTransaction().remove(videoFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// There is no initialized check here, so this whole setup runs on every start and not only
		// the first. alertDialog is the dialog that the base onCreateDialog stored.
		videoFragment.setDialog(this.alertDialog);
		videoFragment.setIntent(getIntent());
		videoFragment.setRequestCode(getMode());
		videoFragment.initViews();
	}
}
