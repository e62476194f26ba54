/*
 * Dismiss listener bound to a SlideTransitionTimeSettingDialog; its onDismiss takes no action.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class SlideTimeDismissListener implements DialogInterface.OnDismissListener {

	final SlideTransitionTimeSettingDialog dialog;

	SlideTimeDismissListener(SlideTransitionTimeSettingDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {

	}

}
