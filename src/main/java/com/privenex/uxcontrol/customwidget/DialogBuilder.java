/*
 * Holds dialog settings set through chained setters and applies them to a fresh CustomAlertDialog
 * in create(). A button is added only when its text id is nonzero, and setButton turns its
 * listener into the button's message.
 */
package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects settings. create() creates a new CustomAlertDialog each time it is called.
 */
public final class DialogBuilder
{
	private Context context;

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener neutralListener;

	private DialogInterface.OnCancelListener cancelListener;
	private DialogInterface.OnKeyListener keyListener;

	private CharSequence title;
	private int themeResId;
	private int positiveButtonText;
	private int negativeButtonText;
	private int neutralButtonText;

	private boolean cancelable;
	private boolean autoDismiss = true;

	private View customView;


	public DialogBuilder(Context context, int themeResId)
	{
		this.context = context;
		this.themeResId = themeResId;
	}

	public final CustomAlertDialog create()
	{
		// A theme id of zero falls back to the one-argument constructor, which uses the
		// customDialog style.
		final CustomAlertDialog dialog = (themeResId == 0)
										? new CustomAlertDialog( context )
										: new CustomAlertDialog(context, themeResId);
		if (title != null)
			dialog.setTitle(title);

		if (customView != null)
			dialog.setCustomView(customView);

		// Buttons whose text id is zero are skipped, so the dialog hides them. The null message
		// means a button without a listener sends nothing, and a click can only dismiss the
		// dialog.
		if (positiveButtonText != 0)
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener, null);
		if (negativeButtonText != 0)
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener, null);
		if (neutralButtonText != 0)
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralListener, null);

		// cancelable keeps its default of false, as no setter here changes it.
		dialog.setCancelable(this.cancelable);
		dialog.setAutoDismiss(autoDismiss);

		dialog.setOnCancelListener(cancelListener);

		if (keyListener != null)
			dialog.setOnKeyListener(keyListener);

		return dialog;
	}

	public final DialogBuilder setTitle(int resId)
	{
		title = context.getText(resId);
		return this;
	}

	public final DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener)
	{
		neutralButtonText = textId;
		neutralListener = listener;
		return this;
	}

	public final DialogBuilder setNegativeButton(DialogInterface.OnClickListener listener)
	{
		// Always labels the negative button with the platform's Cancel string.
		negativeButtonText = android.R.string.cancel;
		negativeListener = listener;
		return this;
	}

	public final DialogBuilder setView(View customView)
	{
		this.customView = customView;
		return this;
	}

	public final DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
	{
		positiveButtonText = textId;
		positiveListener = listener;
		return this;
	}
}
