package com.privenex.document.pdf;

import android.view.View;

import com.privenex.office.evengine.EvInterface;

/**
 * Leaves selection mode: clears checks, re-queries the annotation count, reloads the list and
 * hides the action panel.
 */
final class AnnotListCloseListener implements View.OnClickListener {
	
	final PdfAnnotListActivity activity;
	
	AnnotListCloseListener(final PdfAnnotListActivity activity) {
	
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.listView.clearChecks();
		EvInterface.getInterface().IGetPDFAnnotationCount();
		activity.refreshAnnotList();
		activity.actionPanel.setVisibility(View.GONE);
	}

}
