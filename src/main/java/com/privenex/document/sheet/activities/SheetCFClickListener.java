package com.privenex.document.sheet.activities;

import android.view.View;

final class SheetCFClickListener implements View.OnClickListener {
	final SheetCFActivity activity;

	SheetCFClickListener(SheetCFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Any click on the attached view returns the first fixed rule (type 5, index 0).
		activity.returnFirstFixedRule();
	}
}
