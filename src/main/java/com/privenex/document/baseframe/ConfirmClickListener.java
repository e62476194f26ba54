/*
 * Runs the owning dialog's onConfirm when its positive button is tapped, then dismisses the dialog
 * if one has been built.
 */
package com.privenex.document.baseframe;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final BaseMoveActionBar owner;

	ConfirmClickListener(BaseMoveActionBar fragment) {
		owner = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		owner.onConfirm();

		if (owner.alertDialog != null) {
			owner.alertDialog.dismiss();
		}
	}			

}
