/*
 * Page-jump bar for slide documents. The field takes digits only, at most four of them. Each edit
 * is checked against the engine's total page count and pulled back into range, and confirming asks
 * the page navigator to jump to the typed page.
 */
package com.privenex.document.slide;

import android.text.InputFilter;
import android.text.InputType;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.BaseMoveActionBar;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.E.EV_MOVE_TYPE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class SlideMoveActionBar extends BaseMoveActionBar implements EV_MOVE_TYPE {
	public SlideMoveActionBar(DocumentFragment fragment) {
		super(fragment);
		this.controlMode = DocType.eSlide;
	}

	@Override
	protected final void onTextEdited() {
		int total = EvInterface.getInterface().IGetConfig().nTotalPages;
		// A document reporting no pages is treated as having one, so the valid range is never
		// empty.
		if ( total <= 0 ) total = 1;

		int value;
		try {
			value = Integer.parseInt(this.m_inputField.getText().toString());
		}
		catch (NumberFormatException e) {
			// Text that does not parse, such as an empty field, counts as page 1 and so passes the
			// checks below without an error.
			value = 1;
		}

		if ( value <= 0 ) {
			showRangeError(total);
			this.m_inputField.setText("1");
			this.m_inputField.setSelection(0, this.m_inputField.getText().length());
		}
		else if ( value > total ) {
			showRangeError(total);
			this.m_inputField.setText(String.valueOf(total));
			this.m_inputField.setSelection(0, this.m_inputField.getText().length());
		}
	}

	@Override
	protected final int getButtonLabelResId() {
		return StringIds.slideMoveButtonLabel;
	}

	@Override
	protected final void onConfirm() {
		int pageNum;
		try {
			pageNum = Integer.parseInt(this.m_inputField.getText().toString());
		}
		catch (NumberFormatException e) {
			// An empty or unparsable field jumps to page 1; no range check is made here, only in
			// onTextEdited.
			pageNum = 1;
		}
		PageNavigator.getInstance().movePage(PageMove.SETPAGE, pageNum);
	}

	@Override
	protected final int getHintResId() {
		return StringIds.slideMoveHint;
	}

	@Override
	protected final void setupViews() {
		this.m_inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.m_inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
	}

	@Override
	protected final void setupListeners() {
		this.m_btnConfirm.setContentDescription(activity.getResources().getString(StringIds.slideMoveConfirmDescription));
	}

	@Override
	protected final void setupContent() {
		this.m_inputField.setBackgroundResource(DrawableIds.slideMoveInputBackground);
		int padding = activity.getResources().getDimensionPixelSize(DimenRes.slideMoveInputPadding);
		this.m_inputField.setPadding(padding, 0, padding, 0);
	}
}
