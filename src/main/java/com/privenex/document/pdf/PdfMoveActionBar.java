/*
 * Page-jump bar for PDF documents, built on BaseMoveActionBar through its hook overrides. Typed
 * numbers are held to the page range from the engine's config, and confirming sends the number to
 * PageNavigator as a SETPAGE move.
 */
package com.privenex.document.pdf;

import android.text.InputType;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.BaseMoveActionBar;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.E.EV_MOVE_TYPE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PdfMoveActionBar extends BaseMoveActionBar implements EV_MOVE_TYPE
{
	/**
	 * With 10 pages, "0" becomes "1" and "25" becomes "10", each with a range error and the text
	 * selected so the next key replaces it. Empty or non-numeric text keeps the fallback 1, which
	 * is in range, so it stays as typed.
	 */
	@Override
	protected final void onTextEdited()
	{
		int totalPages = EvInterface.getInterface().IGetConfig().nTotalPages;
		// A document reporting no pages counts as one page, keeping the upper bound valid.
		if (totalPages <= 0)
			totalPages = 1;
		int pageNumber = 1;
		try
		{
			pageNumber = Integer.parseInt(m_inputField.getText().toString());
		}
		catch (NumberFormatException e) {}
		if (pageNumber <= 0)
		{
			showRangeError(totalPages);
			m_inputField.setText("1");
			m_inputField.setSelection(0, m_inputField.getText().length());
		}
		else if (pageNumber > totalPages)
		{
			showRangeError(totalPages);
			m_inputField.setText(String.valueOf(totalPages));
			m_inputField.setSelection(0, m_inputField.getText().length());
		}
	}
	
	public PdfMoveActionBar(DocumentFragment fragment)
	{
		super(fragment);
		controlMode = DocType.ePDF;
	}

	@Override
	protected final int getHintResId()
	{
		return StringIds.moveToPageHint;
	}

	@Override
	protected final int getButtonLabelResId()
	{
		return StringIds.moveToPage;
	}

	@Override
	protected final void onConfirm()
	{
		// Unparsable input goes to page 1; the number is sent as is, and only onTextEdited
		// restricts it to the page range.
		int pageNumber = 1;
		try
		{
			pageNumber = Integer.parseInt(m_inputField.getText().toString());
		}
		catch (NumberFormatException e) {}
		PageNavigator.getInstance().movePage(PageMove.SETPAGE, pageNumber);
		// Posted to the input field, so the runnable runs on the UI thread after this call
		// returns.
		m_inputField.post(new MoveBarHideRunnable(this));
	}

	@Override
	protected final void setupViews()
	{
		m_inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	protected final void setupListeners()
	{
		m_btnConfirm.setContentDescription(activity.getResources().getString(StringIds.moveToPage));
	}

	@Override
	protected final void setupContent()
	{
		int resId = DocTypeResources.getPanelRes(DocType.ePDF);
		m_inputField.setBackgroundResource(resId);
		m_inputField.setPadding(activity.getResources().getDimensionPixelSize(DimenRes.moveInputPaddingLeft), 0, 0, 0);
	}
}
