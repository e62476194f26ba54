/*
 * Dialog click listener that ignores which button fired it. It copies the title editor's text to
 * the panel's current title target, then hides the soft keyboard using the anchor view's window
 * token.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.DialogInterface;
import android.view.View;

import com.privenex.office.input.InputMethodHelper;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final ChartOptionPanel panel;
	private final View anchorView;
	
	ConfirmClickListener(final ChartOptionPanel panel, View anchor) {
		
		super();
		this.panel = panel;
		anchorView = anchor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		panel.applyTitleText(panel.titleTarget, panel.titleEditor.getText().toString() );
		InputMethodHelper.hideSoftInput(panel.activity, anchorView.getWindowToken());
	}
}
