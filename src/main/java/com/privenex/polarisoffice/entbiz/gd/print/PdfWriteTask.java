/*
 * Writes the laid-out text pages to the print output in the background. It walks the pages counted
 * during layout and draws only those inside the requested ranges through the adapter. For the
 * other pages it skips their text lines so the reader stays in step. It then writes the PDF to the
 * given descriptor and reports to the write callback.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

final class PdfWriteTask extends AsyncTask<Void, Integer, Void> {

	final TextPrintAdapter	adapter;
	private final CancellationSignal signal;
	private final PrintDocumentAdapter.WriteResultCallback callback;
	private final PageRange[] ranges;
	private final ParcelFileDescriptor descriptor;

	PdfWriteTask(TextPrintAdapter _adapter, CancellationSignal _signal, PrintDocumentAdapter.WriteResultCallback _callback, PageRange[] _ranges, ParcelFileDescriptor _descriptor) {
		this.adapter		= _adapter;
		this.signal			= _signal;
		this.callback		= _callback;
		this.ranges			= _ranges;
		this.descriptor		= _descriptor;
	}

	@Override
	protected final void onPreExecute() {
		// Hooks the signal to this task, so a cancel request also cancels the task and leads to
		// onCancelled.
		this.signal.setOnCancelListener(new PdfTaskCancelListener(this));
	}

	@Override
	protected final Void doInBackground(Void... _params) {

		int		pageNumber	= 0;
		int		lineLooper;
		int		count;

		adapter.textDocument.closeReader();

		if(adapter.pdfDocument == null) {
			// The document is rebuilt from the stored attributes when an earlier write or cancel
			// has already closed and cleared it.
			adapter.pdfDocument = new PrintedPdfDocument(adapter.context, adapter.attributes);
		}

		count = adapter.overflowFlag;

		for (int i = 0 ; i<count ; i++) {				// totalPage

			if(signal.isCanceled()) {
				adapter.pdfDocument.close();
				adapter.pdfDocument = null;
				return null;
			}

			// Output pages are numbered from 0 regardless of their source index. For example, with
			// range 2-3 of 5 pages: pages 0 and 1 skip their lines, pages 2 and 3 become output
			// pages 0 and 1, and page 4 ends the loop.
			if(TextPrintAdapter.containsPage(ranges, i)) {

				try {

					PdfDocument.Page		page = adapter.pdfDocument.startPage(pageNumber);

					adapter.drawPage(page);

					adapter.pdfDocument.finishPage(page);

					pageNumber++;

				} catch(IllegalStateException e) {

					e.printStackTrace();
					adapter.pdfDocument	= null;
					callback.onWriteFailed(e.getMessage());
					return null;

				} catch(NullPointerException e) {

					e.printStackTrace();
					callback.onWriteFailed(e.getMessage());
					return null;
				}
			}
			else if(i > ranges[ranges.length-1].getEnd()) {
				// The loop stops once it passes the end of the last range, so the ranges are taken
				// to be in ascending order.
				break;
			}
			else {
				// skip the lines of a page that is not printed
				for(lineLooper = 0 ; lineLooper < adapter.linesPerPage && adapter.textDocument.readLine() != null ; lineLooper++) {

					continue;
				}
			}
		}

		try {
			adapter.pdfDocument.writeTo(new FileOutputStream(descriptor.getFileDescriptor()));
		} catch (IOException e) {
			callback.onWriteFailed(null);
			return null;
		} finally {
			// The document is closed and cleared whether or not writing succeeded.
			adapter.pdfDocument.close();
			adapter.pdfDocument	= null;
		}


		callback.onWriteFinished(this.ranges);
		return null;
	}

	@Override
	protected final void onCancelled(Void _result) {
		callback.onWriteCancelled();
		if(adapter.pdfDocument != null) {
			adapter.pdfDocument.close();
		}
		adapter.pdfDocument	= null;
	}
}
