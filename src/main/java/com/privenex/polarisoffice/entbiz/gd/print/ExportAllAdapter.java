/*
 * Answers every write request with a whole-document engine export into outputPath, keeping the
 * requested ranges only so they can be reported back once the file is copied.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;

import com.privenex.office.evengine.E;

public final class ExportAllAdapter extends BasePrintAdapter implements E.EV_DOCTYPE {

	public ExportAllAdapter(int type, String name, Activity act) {
		super(type, name, act);
	}

	@Override
	public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor file,
			final CancellationSignal cancelSignal, WriteResultCallback callback) {

		writeCallback = callback;
		fileDescriptor = file;
		// Stored statically for release and the cancel classes; the listener routes cancellation
		// to CancelHandler.
		BasePrintAdapter.cancelSignal = cancelSignal;
		cancelSignal.setOnCancelListener(cancelListener);

		this.pageRanges = pageRanges;

		int[] pageArr = {0};
		exporting = true;
		evInterface.IExportPDF(outputPath, 0, pageArr, 2);
	}
}
