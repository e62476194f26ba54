package com.privenex.document.custom.actionbar;

import android.view.View;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.PdfPenToolbar;

/**
 * PdfPenToolbar whose only change is the type of menu popup it builds.
 */
public final class PdfActionBar extends PdfPenToolbar {

	public PdfActionBar(DocumentFragment fragment) {
		super(fragment);
	}

	/**
	 * Popups are ToolbarItemView instances bound to the fragment, the anchor and the shared
	 * popupClickListener.
	 */
	@Override
	protected final ActionBarMenuPopup createPopup(View anchor) {
		return new ToolbarItemView(m_oDocumentFragment, anchor, m_oPopUpItemClickListener);
	}

}
