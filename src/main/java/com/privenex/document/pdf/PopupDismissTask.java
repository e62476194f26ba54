/*
 * Runnable posted by PdfActionPopup to dismiss the popup when its 2.5-second timer fires.
 */
package com.privenex.document.pdf;

final class PopupDismissTask implements Runnable {
	final PdfActionPopup popup;
	
	PopupDismissTask( final PdfActionPopup popup )
	{
		this.popup = popup;
	}
	@Override
	public final void run() {
		popup.dismiss();
	}
}
