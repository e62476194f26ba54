package com.solmetro.gd.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmetro.gd.R;

/**
 * Singleton that stores the contents of one pending dialog; the UI thread later turns them into a
 * Dialog through buildDialog.
 */
public final class HelpDialogBuilder
{
	//
	// singleton instance
	//
	private static HelpDialogBuilder instance = null;
	//
	// shared no-operation listener
	//
	private static NoOpClickListener noOpListener = new NoOpClickListener();
	//
	//
	private boolean showPending = false;

	private boolean useCustomLayout = false;

	/**
	 * Volatile because setCancelOnTouchOutside writes it without taking the lock.
	 */
	private volatile boolean cancelOnTouchOutside = false;
	//
	// Dialog members
	//
	private String title = null;

	private String header = null;

	private String body = null;

	private String okText = null;

	private DialogInterface.OnClickListener okListener = null;

	private String cancelText = null;

	DialogInterface.OnClickListener cancelListener = null;

	//
	// obtain the unique instance
	//
	public static synchronized HelpDialogBuilder getInstance()
	{
		if(instance == null) instance = new HelpDialogBuilder();

		return instance;
	}

	//
	// Internal use -
	//   construct a dialog according to current values in this builder
	//
	final synchronized Dialog buildDialog(Activity activity)
	{
		Dialog dialog = null;

		// Each show request yields at most one dialog; later calls return null until a show method
		// or enableDialog arms it again.
		if(showPending)
		{
			showPending = false;

			if(title != null || body != null || okText != null || okListener != null)
			{
				AlertDialog.Builder builder;

				if(useCustomLayout)
				{
					final Dialog helpDialog = new Dialog(activity);
					dialog = helpDialog;

					dialog.setContentView(R.layout.gd_help_dialog);
					dialog.setTitle(title);

					dialog.setContentView(R.layout.gd_help_dialog);
					((TextView)dialog.findViewById(R.id.header)).setText(header);
					((TextView)dialog.findViewById(R.id.body)).setText(body);
					// The layout's OK button is optional. It only dismisses the dialog, and
					// okListener is not used in this layout.
					Button btn = ((Button)dialog.findViewById(R.id.okButton));
					if(btn != null)
					{
						btn.setText(okText);
						btn.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								helpDialog.dismiss();
							}
						});
					}
				}

				else
				{
					builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(body);

					//
					// determine button setting according to member values and listeners
					//
					if(cancelText != null)	builder.setNegativeButton(cancelText, cancelListener);
					if(okText != null)		builder.setPositiveButton(okText, okListener);
					dialog = builder.create();

					//
					// when no negative button is set, route cancel to the cancel listener
					//
					if(cancelText == null && cancelListener != null)
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							}
						});
				}
			}
			if(dialog != null) dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
			// The touch-outside setting applies to this dialog only and then reverts to false.
			cancelOnTouchOutside = false;
		}
		return dialog;
	}

	//
	// sets the 'showPending' flag internally (after other members were set by the caller)
	//
	final synchronized void enableDialog()
	{
		showPending = true;
	}

	//
	// set members with correct null-proofing, set showPending and trigger UI thread
	//
	public final void showDialog(ActivityTracker caller, String l_title, String l_body, String l_buttonText, DialogInterface.OnClickListener l_listener)
	{
		//
		// set members atomically
		//
		synchronized(this)
		{
			//
			// null-proof
			//
			title = l_title;
			body = l_body;
			header = null;
			okText = l_buttonText;
			// Null listeners are replaced with the no-op one. With cancelText null no negative
			// button is added, so a cancel goes to the no-op listener.
			okListener = (l_listener == null) ? noOpListener : l_listener;
			cancelText = null;
			cancelListener = noOpListener;

			//
			// set flag and trigger UI thread
			//
			showPending = true;
			useCustomLayout = false;
		}
		// Called outside the lock, after all members are published.
		caller.triggerDialog();
	}

	//
	// set members with correct null-proofing, set showPending and trigger UI thread
	//
	public final void showDialogWithCancel(String l_title, String l_body, String l_cancelButton, DialogInterface.OnClickListener l_onCancelClick, String l_OKButton, DialogInterface.OnClickListener l_onOKClick)
	{
		//
		// set members atomically
		//
		synchronized(this)
		{
			//
			// null-proof
			//
			title = l_title;
			body = l_body;
			header = null;
			cancelText = l_cancelButton;
			cancelListener = (l_onCancelClick == null) ? noOpListener : l_onCancelClick;
			okText = l_OKButton;
			okListener = (l_onOKClick == null) ? noOpListener : l_onOKClick;

			//
			// set flag and trigger UI thread
			//
			showPending = true;
			useCustomLayout = false;
		}
		// Unlike showDialog, this triggers through the global ActivityTracker instead of a caller.
		ActivityTracker.getInstance().triggerDialog();
	}

	public final void showHelpDialog(String l_title, String l_header, String l_body, String l_buttonText, DialogInterface.OnClickListener l_listener)
	{
		synchronized(this)
		{
			title = l_title;
			header = l_header;
			body = l_body;
			okText = l_buttonText;
			okListener = l_listener;
			showPending = true;
			// Selects the gd_help_dialog layout, which also shows the header.
			useCustomLayout = true;
		}

		ActivityTracker.getInstance().triggerDialog();
	}

	public final void setCancelOnTouchOutside(boolean value)
	{
		cancelOnTouchOutside = value;
	}

	public final boolean isCancelOnTouchOutside()
	{
		return cancelOnTouchOutside;
	}
}
