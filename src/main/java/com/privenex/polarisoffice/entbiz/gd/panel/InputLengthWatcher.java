/*
 * Watches the chart title editor. On each change it reads the editor's whole text, enables the
 * title dialog's positive button only while the text is non-empty, and shows a centered warning
 * toast once the length reaches 31. The other two callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class InputLengthWatcher implements TextWatcher {
	final ChartOptionPanel panel;

	InputLengthWatcher(ChartOptionPanel chartoptionpanel) {
		this.panel = chartoptionpanel;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
public final void onTextChanged(CharSequence s, int start, int before, int count) {
	String input = panel.titleEditor.getText().toString();
	if ((input != null) && (input.length() == 0))
		panel.titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	else if (input.length() > 0)
		panel.titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);

	// The toast appears again on every edit while the text has 31 or more characters.
	if (input.length() >= 31) ToastHelper.instance.showCenteredMessage(panel.getContext(), StringIds.titleLengthExceeded);
}
}
