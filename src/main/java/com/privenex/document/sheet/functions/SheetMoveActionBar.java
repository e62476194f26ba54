/*
 * Sheet-mode move bar whose text field takes a cell reference; confirming hands the typed text to
 * the sheet engine, which moves to that cell. The base class owns the input field, the confirm
 * button and the activity and calls these hooks; this subclass supplies the hint, the button
 * label, its accessibility text and the field styling.
 */
package com.privenex.document.sheet.functions;

import android.content.res.Resources;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.BaseMoveActionBar;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class SheetMoveActionBar extends BaseMoveActionBar
{
	public SheetMoveActionBar(DocumentFragment frag) {
		super(frag);
		controlMode = DocType.eSheet;
	}

	@Override
	protected final int getHintResId() {
		return StringIds.sheetNameHint;
	}

	@Override
	protected final void onConfirm() {
		// The raw text is passed on unchecked; the engine decides how to read the reference.
		String cellText = m_inputField.getText().toString();
		SheetApi.getInstance().goToCell(cellText);
	}
	
	@Override
	protected final int getButtonLabelResId() {
		return StringIds.confirmButtonLabel;
	}
	
	@Override
	protected final void setupViews() {}
	
	@Override
	protected final void setupListeners() {
		// The content description repeats the visible label so screen readers announce the same
		// text.
		m_btnConfirm.setContentDescription(activity.getString(StringIds.confirmButtonLabel));
	}

	@Override
	protected final void setupContent() {
		m_inputField.setBackgroundResource(DrawableIds.inputFieldBackground);
		Resources resources = activity.getResources();
		// Padding is applied on the left and right only; top and bottom stay zero.
		int padding = resources.getDimensionPixelSize(DimenRes.inputFieldPadding);
		m_inputField.setPadding(padding, 0, padding, 0);
	}
}
