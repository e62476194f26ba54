/*
 * Dialog button handler that hides the soft keyboard for the panel's activity, using the window
 * token of the view given at construction. Which button was pressed is not checked.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.DialogInterface;
import android.view.View;

import com.privenex.office.input.InputMethodHelper;

final class HideKeyboardListener implements DialogInterface.OnClickListener {
	final ChartOptionPanel panel;
	private final View anchorView;

	HideKeyboardListener(ChartOptionPanel chartoptionpanel, View view) {
		panel = chartoptionpanel;
		anchorView = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InputMethodHelper.hideSoftInput(panel.activity, anchorView.getWindowToken());
	}
}
