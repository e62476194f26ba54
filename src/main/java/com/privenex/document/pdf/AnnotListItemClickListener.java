/*
 * Handles clicks in the annotation list. A click on a row body either jumps to that annotation and
 * closes the list, or, in selection mode, toggles the row's checkbox. A direct click on the
 * checkbox only refreshes the selection state. Both views must carry their PdfAnnotListItemView as
 * their tag.
 */
package com.privenex.document.pdf;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.office.evengine.EV.PDF_ANNOT_ITEM;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class AnnotListItemClickListener implements View.OnClickListener {
	
	@Override
	public final void onClick(View view)
	{
		int id = view.getId();
		if(id == ViewIds.annot_item_body)
		{
			PdfAnnotListItemView pdfAnnotListItemView = (PdfAnnotListItemView)view.getTag();
			// A missing or hidden action panel means normal mode, not selection mode.
			if(((PdfAnnotListActivity)pdfAnnotListItemView.getActivity()).actionPanel == null || ((PdfAnnotListActivity)pdfAnnotListItemView.getActivity()).actionPanel.getVisibility() != View.VISIBLE)
			{
				PDF_ANNOT_ITEM annot = pdfAnnotListItemView.buildAnnotItem();
				// Jumps to the annotation by its type, page, index and four rect values, then
				// finishes the list activity.
				EvInterface.getInterface().IGotoAnnotation(0, annot.nType, annot.nPageNum, annot.nIndex, annot.rect[0], annot.rect[1], annot.rect[2], annot.rect[3], false);
				view.invalidate();
				pdfAnnotListItemView.getActivity().finish();
			} else
			{
				((CheckBox)view.findViewById(ViewIds.annot_item_check)).setChecked(!((CheckBox)view.findViewById(ViewIds.annot_item_check)).isChecked());
				((PdfAnnotListActivity)pdfAnnotListItemView.getActivity()).updateSelectionState();
			}
		} else
		if(id == ViewIds.annot_item_check)
		{
			((PdfAnnotListActivity)((PdfAnnotListItemView)view.getTag()).getActivity()).updateSelectionState();
		}
	}
}
