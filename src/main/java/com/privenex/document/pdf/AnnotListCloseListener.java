package com.privenex.document.pdf;

import android.view.View;

import com.privenex.office.evengine.EvInterface;

/**
 * Deletes the checked annotations, re-queries the annotation count (the list reloads when it
 * arrives), leaves selection mode and hides the action panel.
 */
final class AnnotListCloseListener implements View.OnClickListener {
	
	final PdfAnnotListActivity activity;
	
	AnnotListCloseListener(final PdfAnnotListActivity activity) {
	
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.listView.removeCheckedAnnotations();
		EvInterface.getInterface().IGetPDFAnnotationCount();
		activity.updateTitleAndTooltip(false);
		activity.actionPanel.setVisibility(View.GONE);
	}

}
