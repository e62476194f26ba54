package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher
{

	final ChartDataActivity activity;

	TextChangeWatcher(ChartDataActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Every change is copied to the selected cell, but it is committed only for non-empty text,
	 * so clearing the field reports no change.
	 */
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if ( this.activity.selectedCell != null ) {
			this.activity.selectedCell.setText(this.activity.inputEdit.getText().toString());
		}
		if ( this.activity.inputEdit.getText().toString().length() > 0 ) {
			ChartDataActivity.commitInputToSelectedCell(this.activity);
		}
	}
	
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	
	public final void afterTextChanged(Editable s) {
		
	}
	
}
