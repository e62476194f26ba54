/*
 * Lets the user set a slide transition time as minutes, seconds and hundredths, each with its own
 * up and down buttons. onCommand must run first to store the starting duration in milliseconds and
 * a Handler. onCreateDialog then sets the Apply, Cancel and title resources, and buildDialog
 * splits the duration into parts and shows them. The six buttons share one
 * TransitionTimeClickListener, and the positive, negative and dismiss listeners are each built
 * with this dialog.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.concurrent.TimeUnit;

public class SlideTransitionTimeSettingDialog extends PhBaseDialog
{
	/**
	 * Duration in milliseconds that computeTimeParts splits apart.
	 */
	int 			durationMillis;
	private TextView 		minutesView;
	private TextView 		secondsView;
	private TextView 		hundredthsView;
	private int 			minutes;
	private int 			seconds;
	private int 			hundredths;
	Handler 				handler;

	private Button 			minutesUpButton;
	private Button 			minutesDownButton;
	private Button 			secondsUpButton;
	private Button 			secondsDownButton;
	private Button 			hundredthsUpButton;
	private Button 			hundredthsDownButton;

	private View.OnClickListener	timeButtonClickListener	= new TransitionTimeClickListener(this);
	private DialogInterface.OnClickListener 		negativeListener= new TransitionTimeCancelListener(this);
	private DialogInterface.OnClickListener 		positiveListener= new SlideTimeSettingListener(this);
	private DialogInterface.OnDismissListener 		dismissListener = new SlideTimeDismissListener(this);

	final void updateTimeTexts()
	{
		// Redraws all three fields from the part values, so call it after any change to minutes,
		// seconds or hundredths.
		minutesView.setText(Integer.toString(minutes));
		secondsView.setText(Integer.toString(seconds));
		hundredthsView.setText(Integer.toString(hundredths));
	}

	// Splits the duration into minutes, seconds and hundredths of a second.
	final void computeTimeParts()
	{
		// Subtracting whole hours keeps minutes below 60, so 3,725,000 ms gives 62 - 60 = 2
		// minutes, and full hours are not shown anywhere.
		minutes = (int) TimeUnit.MILLISECONDS.toMinutes(durationMillis)
				- (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis));

		// For 125,430 ms this gives 125 - 120 = 5 seconds.
		seconds = (int) TimeUnit.MILLISECONDS.toSeconds(durationMillis)
				- (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis));

		// For 125,430 ms this gives 125,430 - 125,000 = 430 ms; the integer division then makes
		// 43, and 125,439 ms also gives 43.
		hundredths = (int) TimeUnit.MILLISECONDS.toMillis(durationMillis)
				- (int) TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(durationMillis));
		hundredths /= 10;
	}

	@Override
	public final AlertDialog buildDialog()
	{
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.transitionTimeSettingDialog, null);
		minutesView = (TextView) layout.findViewById(ViewIds.minutesText);
		secondsView = (TextView) layout.findViewById(ViewIds.secondsText);
		hundredthsView = (TextView) layout.findViewById(ViewIds.hundredthsText);

		minutesUpButton = (Button) layout.findViewById(ViewIds.minutesUpButton);
		minutesDownButton = (Button) layout.findViewById(ViewIds.minutesDownButton);
		secondsUpButton = (Button) layout.findViewById(ViewIds.secondsUpButton);
		secondsDownButton = (Button) layout.findViewById(ViewIds.secondsDownButton);
		hundredthsUpButton = (Button) layout.findViewById(ViewIds.hundredthsUpButton);
		hundredthsDownButton = (Button) layout.findViewById(ViewIds.hundredthsDownButton);

		minutesUpButton.setOnClickListener(timeButtonClickListener);
		minutesDownButton.setOnClickListener(timeButtonClickListener);
		secondsUpButton.setOnClickListener(timeButtonClickListener);
		secondsDownButton.setOnClickListener(timeButtonClickListener);
		hundredthsUpButton.setOnClickListener(timeButtonClickListener);
		hundredthsDownButton.setOnClickListener(timeButtonClickListener);

		// The parts are computed from durationMillis before the texts are drawn, so onCommand must
		// already have run.
		computeTimeParts();
		updateTimeTexts();

		setCancelable(true);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.dialogTheme);

		builder.setView(layout);
		builder.setPositiveButton(positiveButtonResId, positiveListener);
		builder.setNegativeButton(negativeButtonResId, negativeListener);
		
		// The custom title is added only for a positive resource id; otherwise the dialog has no
		// title view.
		if( 0 < titleResId )
		{
			View tvTitle = inflater.inflate(LayoutIds.dialogTitle, null);
			titleView = (TextView) tvTitle.findViewById(ViewIds.dialogTitleText);
			titleView.setText(titleResId);
			builder.setCustomTitle(tvTitle);
		}	

		// Unlike the sibling dialogs, the created dialog is not kept in a field.
		return builder.create();
	}

	@Override
	public final void onCommand(DialogSpec key, Object... params)
	{
    	// params must be an Integer duration in milliseconds followed by a Handler; a missing or
    	// null duration throws when it is cast or unboxed.
    	durationMillis = (Integer) params[0];	
    	handler = (Handler)params[1];
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		titleResId = StringIds.transitionTimeTitle;
		positiveButtonResId = StringIds.apply;
		negativeButtonResId = StringIds.cancel;
		
		return super.onCreateDialog(savedInstanceState);
	}

}
