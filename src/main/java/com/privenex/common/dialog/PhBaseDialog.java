/*
 * Base for the app's dialog fragments. Subclasses or callers fill in resource ids, a message and
 * listeners, and onCreateDialog turns them into an AlertDialog through the overridable
 * buildDialog. A resource id of 0 or less counts as unset throughout. After super.onStart has
 * shown the dialog, onStart restyles the buttons and recolors the platform's internal panels,
 * which it finds by name. updateViews reapplies all the texts when onConfigurationChanged sees a
 * new locale, and show adds the fragment with a commit that tolerates state loss.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public abstract class PhBaseDialog extends DialogFragment {

	/**
	 * When both message and messageResId are set, message wins. buildDialog and updateViews apply
	 * it after the resource text, so it replaces that text.
	 */
	protected String message;
	/**
	 * Assigned by onCreateDialog from the result of buildDialog and null until then. onStart and
	 * updateViews therefore rely on onCreateDialog having run first.
	 */
	public AlertDialog alertDialog;
	protected int titleResId;
	protected int messageResId;
	protected int positiveButtonResId;
	protected int negativeButtonResId;
	protected int neutralButtonResId;
	protected DialogInterface.OnKeyListener keyListener;
	protected DialogEventListener lifecycleListener;
	protected ActionCallback params;
	/**
	 * Used only by the base buildDialog, which gives it to every button it adds. Subclasses that
	 * override buildDialog use it only if they pass it on themselves.
	 */
	protected DialogInterface.OnClickListener clickListener;

	private int mode;
	/**
	 * Starts at -1, so the first configuration change refreshes the texts unless
	 * DisplayUtil.getLocaleType returns -1 for the new locale.
	 */
	private int lastLocale = -1;
	protected Intent intent = null;
	protected ActivityResultCallback callback = null;
	protected TextView titleView;
	
	/**
	 * A custom title view is inflated only when titleResId is positive. Otherwise titleView stays
	 * null, and updateViews touches it only under the same test.
	 */
	protected AlertDialog buildDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleRes.dialog_theme);
		if (titleResId > 0) {
			View titleView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_title, null);
			this.titleView = (TextView) titleView.findViewById(ViewIds.dialog_title_text);
			this.titleView.setText(titleResId);
			builder.setCustomTitle(titleView);
		}
		if (messageResId > 0) {
			builder.setMessage(getActivity().getString(messageResId));
		}

		if (message != null) {
			builder.setMessage(message);
		}

		if (positiveButtonResId > 0) {
			builder.setPositiveButton(positiveButtonResId, clickListener);
		}

		if (negativeButtonResId > 0) {
			builder.setNegativeButton(negativeButtonResId, clickListener);
		}

		if (neutralButtonResId > 0) {
			builder.setNeutralButton(neutralButtonResId, clickListener);
		}
		
		if (keyListener != null) {
			builder.setOnKeyListener(keyListener);
		}

		return builder.create();
	}
	
	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * Each subclass reads its own arguments from params. Subclasses that take a title or a list
	 * type from them need this call before onCreateDialog.
	 */
	public abstract void onCommand(DialogSpec spec, Object... params);

	public final Intent getIntent () {
		return intent;
	}

	public final int getMode() {
		return mode;
	}
	
	/**
	 * Needs a dialog whose views already exist, because AlertDialog.getButton returns a button
	 * only after that. Each text is reset only when its id is positive.
	 */
	protected void updateViews() {
		if (titleResId > 0) {
			titleView.setText(titleResId);
		}
		if (messageResId > 0) {
			alertDialog.setMessage(getActivity().getString(messageResId));
		}

		if (message != null) {
			alertDialog.setMessage(message);
		}

		if (positiveButtonResId > 0) {
			Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			button.setText(positiveButtonResId);
		}

		if (negativeButtonResId > 0) {
			Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			button.setText(negativeButtonResId);
		}

		if (neutralButtonResId > 0) {
			Button button = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
			button.setText(neutralButtonResId);
		}	
		
		if (lifecycleListener != null) {
			lifecycleListener.onShow();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reload the texts when the locale changes
		int currentLocale = DisplayUtil.getLocaleType(newConfig.locale);
		if (lastLocale != currentLocale) {
			lastLocale = currentLocale;
			updateViews();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		alertDialog = buildDialog();
		// Touches outside the dialog no longer dismiss it. The other ways of cancelling are not
		// changed here.
		alertDialog.setCanceledOnTouchOutside(false);
		// The listener's onHide is called when the dialog is created, while onShow is called from
		// updateViews.
		if (lifecycleListener != null) {
			lifecycleListener.onHide();
		}
		return alertDialog;
	}

	@Override
	public void onStart() {
		// super.onStart shows the dialog, so its buttons and panels exist for the lookups that
		// follow.
		super.onStart();
		// The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
		// second time. Only the positive and negative buttons get WRAP_CONTENT widths, and all
		// three buttons lose focusability.
		float dimensionPixelSize = alertDialog.getContext().getResources().getDimensionPixelSize(DimenRes.dialog_button_text_size);
		(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
		(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
		(alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);

		(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setFocusable(false);
		(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setFocusable(false);
		(alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setFocusable(false);
		
		// Divider Color
		int id = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		// getIdentifier resolves the platform's internal ids by name, and the null checks skip any
		// of these views that the current layout lacks.
		View view = alertDialog.findViewById(id);
		if (view != null) {
			view.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
		}
		
		// Recolor the message area and keep its panel's minimum height
		int dialogId = alertDialog.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
		View dialogView = alertDialog.findViewById(dialogId);
		
		int dialogViewId = alertDialog.getContext().getResources().getIdentifier("android:id/scrollView", null, null);
		View dialogViewView = alertDialog.findViewById(dialogViewId);
		
		if (dialogViewView != null) {
			
			dialogViewView.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
			
			// The scroll view copies its panel's minimum height only when
			// DisplayUtil.isMinHeightFixNeeded allows it.
			if (dialogView != null && DisplayUtil.isMinHeightFixNeeded()) {
				dialogViewView.setMinimumHeight(dialogView.getMinimumHeight());				
			}
		}
		
		// Recolor the custom view area and keep its panel's minimum height
		int customId = alertDialog.getContext().getResources().getIdentifier("android:id/customPanel", null, null);
		View customView = alertDialog.findViewById(customId);
		
		int custom_view = alertDialog.getContext().getResources().getIdentifier("android:id/custom", null, null);
		View customViewView = alertDialog.findViewById(custom_view);
		
		if (customViewView != null) {
			
			customViewView.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
			
			if (customView != null && DisplayUtil.isMinHeightFixNeeded()) {
				customViewView.setMinimumHeight(customView.getMinimumHeight());
			}
			
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Commit allowing state loss so the dialog can be shown after the state was saved
		FragmentTransaction ft = manager.beginTransaction();
		// Unlike the stock show, this commit does not throw when the host's state has already been
		// saved. The add can then be lost if that saved state is later restored.
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
