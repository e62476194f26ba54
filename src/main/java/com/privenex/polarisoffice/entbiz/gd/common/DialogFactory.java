/*
 * Central maker of this package's dialogs. One shared instance builds the alert, progress, confirm
 * and custom dialogs with the default theme from the common dialog class, passing itself as the
 * owner. Static methods build the option and list dialogs for a viewer fragment with the package
 * dialog theme. None of these methods calls show; the caller does that.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;

import com.privenex.base.ActivityFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;

import java.util.ArrayList;

public final class DialogFactory {

	protected static DialogFactory instance = null;

	private DialogFactory() {

	}

	/**
	 * Created on the first call; the same instance is returned on every later call.
	 */
	public static final DialogFactory getInstance() {
		if (instance == null) {
			instance = new DialogFactory();
		}
		return instance;
	}

	public final StyledAlertDialog createDialog(Activity activity,
			int title, int message) {

		StyledAlertDialog dialog = new StyledAlertDialog(this, activity,
				com.privenex.common.dialog.CustomAlertDialog.getDefaultThemeId(), title, message);
		return dialog;
	}

	public final CancelableProgressDialog createProgressDialog(
			Activity activity) {

		CancelableProgressDialog dialog = new CancelableProgressDialog(this, activity,
				com.privenex.common.dialog.CustomAlertDialog.getDefaultThemeId());
		return dialog;
	}

	/**
	 * Passes true as the last argument, where createAlertDialog passes false.
	 */
	public final StyledProgressDialog createConfirmDialog(
			Context activity, int title, int message) {

		StyledProgressDialog dialog = new StyledProgressDialog(this, activity,
				com.privenex.common.dialog.CustomAlertDialog.getDefaultThemeId(), title, message, true);
		return dialog;
	}

	/**
	 * Passes 0 as the title, because an alert carries only a message.
	 */
	public final StyledProgressDialog createAlertDialog(Context activity,
			int message) {

		StyledProgressDialog dialog = new StyledProgressDialog(this, activity,
				com.privenex.common.dialog.CustomAlertDialog.getDefaultThemeId(), 0, message, false);
		return dialog;
	}

	public final CustomAlertDialog createCustomDialog(Activity activity) {

		CustomAlertDialog dialog = new CustomAlertDialog(this, activity,
				com.privenex.common.dialog.CustomAlertDialog.getDefaultThemeId());
		return dialog;
	}

	public static SpellCheckOptionsDialog createOptions(EvBaseViewerFragment fragment, int type) {

		SpellCheckOptionsDialog dialog = new SpellCheckOptionsDialog(fragment, StyleRes.dialogTheme, type);

		return dialog;
	}

	public static ListChooserDialog createList(EvBaseViewerFragment fragment, ArrayList list) {

		return new ListChooserDialog(fragment, StyleRes.dialogTheme, list);
	}

	/**
	 * Dismisses the dialog with id 44 on the fragment. An IllegalArgumentException from that call
	 * is swallowed, so this method never fails with that exception.
	 */
	public static void notifyFragment(ActivityFragment f) {
		try {
			f.dismissDialog(44);
		} catch (IllegalArgumentException e) {
		}
	}
	
}
