/*
 * Click handler that turns the clicked view's text black; the view must be an EditText or the cast
 * fails.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

final class TextColorResetListener implements View.OnClickListener {

	final ExportFragment fragment;
	
	TextColorResetListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick (final View v) {
		((EditText)v).setTextColor(Color.BLACK);
	}
}
