/*
 * Click handler that calls the WordBookmarkTab's confirm listener, and does nothing when none has
 * been set.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final WordBookmarkTab tab;
	
	ConfirmClickListener(WordBookmarkTab tab) {
		this.tab = tab;
	}
	
	public final void onClick(View view) {
		if (tab.confirmListener != null) {
			tab.confirmListener.onConfirm();
		}
	}
}
