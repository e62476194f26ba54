package com.privenex.document.pdf;

import com.privenex.engine.api.search.SearchManager;

/**
 * Stops the shared SearchManager instance when the dialog's action fires.
 */
final class AnnotListDialogListener implements com.privenex.common.dialog.ActionCallback {
	
	final PdfAnnotListActivity activity;
	
	AnnotListDialogListener(final PdfAnnotListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onAction()
	{
		SearchManager.getInstance().stop();
	}	
}
