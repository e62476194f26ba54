/*
 * Runs the layout step of text printing off the calling thread. It builds a PDF document for the
 * new print attributes, derives the printable area inside fixed margins, asks the owning
 * TextPrintAdapter to paginate, and reports cancellation, failure or the final page count to the
 * layout callback. The results are written into the owner's fields, which the write task later
 * reads.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

final class LayoutThread extends Thread {

	PrintDocumentAdapter.LayoutResultCallback layoutCallback;
	PrintAttributes oldAttributes;
	PrintAttributes newAttributes;
	CancellationSignal cancellationSignal;
	final TextPrintAdapter	owner;


	public LayoutThread(TextPrintAdapter _owner, PrintAttributes _oldAttributes, PrintAttributes _newAttributes, CancellationSignal _cancellationSignal, PrintDocumentAdapter.LayoutResultCallback _layoutCallback) {
		super();
		this.owner = _owner;
		this.oldAttributes = _oldAttributes;
		this.newAttributes = _newAttributes;
		this.cancellationSignal = _cancellationSignal;
		this.layoutCallback = _layoutCallback;
		// This is set in the constructor, on the calling thread, before run starts.
		this.owner.attributes = _newAttributes;
	}


	@Override
	public final void run() {

		this.owner.pdfDocument = new PrintedPdfDocument(this.owner.context, this.newAttributes);
		this.owner.contentHeight = this.owner.pdfDocument.getPageHeight();
		this.owner.contentWidth = this.owner.pdfDocument.getPageWidth();

		// Each side gets a margin of 13% of the page width and 11% of the height. For example, a
		// 600x800 page gives origin (78, 88) and a 444x624 content area.
		this.owner.originX = (float) (((double) this.owner.contentWidth*13)/100);
		this.owner.originY = (float) (((double) this.owner.contentHeight*11)/100);

		this.owner.contentWidth -= (this.owner.originX * 2);
		this.owner.contentHeight -= (this.owner.originY * 2);

		int pageCount = this.owner.paginate(this.cancellationSignal);

		if(pageCount == -1) {
			this.layoutCallback.onLayoutCancelled();
		}

		else {

			// overflowFlag holds the final page count: -1 means cancelled, 0 means failure, and
			// any other value is passed on as the document's page count.
			this.owner.overflowFlag = this.owner.calculatePageCount(pageCount);
			if(this.owner.overflowFlag == -1) {
				this.layoutCallback.onLayoutCancelled();
			}
			else {

				if(this.owner.overflowFlag == 0) {
					this.layoutCallback.onLayoutFailed("failed to print");
					return;
				}

				PrintDocumentInfo documentInfo = new PrintDocumentInfo.Builder(this.owner.fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(this.owner.overflowFlag).build();
				this.owner.documentInfo = documentInfo;
				this.layoutCallback.onLayoutFinished(this.owner.documentInfo, true);

			}
		}
	}

}
