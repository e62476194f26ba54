/*
 * Runnable that rebuilds and reshows a PdfActionPopup by calling its refresh() when run.
 */
package com.privenex.document.pdf;

final class PopupRefreshTask implements Runnable {
	
	final PdfActionPopup popup;
	
	PopupRefreshTask( final PdfActionPopup popup )
	{
		this.popup = popup;
	}
	@Override
	public final void run()
	{
		this.popup.refresh();
	}
}
