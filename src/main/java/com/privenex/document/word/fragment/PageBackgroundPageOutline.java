/*
 * Page-border variant of the shared outline panel: it targets BorderTarget.PAGE and writes the
 * inherited borderSettings to PageStyleManager on update().
 */
package com.privenex.document.word.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;

import com.privenex.document.word.Updatable;
import com.privenex.engine.api.g.BorderTarget;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageBackgroundPageOutline extends PageBackgroundOutline implements Updatable {

	private final int marginHorizontal = 4;
	private final int marginVertical = 1;

	public PageBackgroundPageOutline() { }

	@Override
	public final BorderTarget getBorderType() {
		return BorderTarget.PAGE;
	}

	@Override
	protected final void initControls() {
		super.initControls();
		int docType = getArguments().getInt("docType");
		int docExtType = getArguments().getInt("docExtType");

		// The optional outline item is hidden when the arguments carry docType 6 or docExtType 29.
		if (docType == 6 || docExtType == 29) {
			RadioButton radioButton = (RadioButton)rootView.findViewById(ViewIds.outline_optional_item);
			radioButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final Rect getPageRect() {
		// Rect arguments are left, top, right, bottom, so this gives 4 on both sides and 1 at top
		// and bottom.
		return new Rect(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
	}

	@Override
	public final void update() {
		PageStyleManager.getInstance().setBorder(borderSettings);
	}
}
