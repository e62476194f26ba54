/*
 * Runnable that, when run, dismisses the DocumentDialog shown for the move action bar's activity.
 */
package com.privenex.document.pdf;

import com.privenex.util.DocumentDialog;

final class MoveBarHideRunnable implements Runnable {
    final PdfMoveActionBar bar;

    MoveBarHideRunnable(PdfMoveActionBar bar) {
        this.bar = bar;
    }

	@Override
	public final void run() {
		DocumentDialog.dismiss(bar.activity);
	}
}
