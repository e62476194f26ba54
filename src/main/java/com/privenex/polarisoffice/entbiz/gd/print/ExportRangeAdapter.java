/*
 * Converts the page ranges the print framework asks for into the list of page numbers the engine
 * exports, or requests the whole document when the first range is null or covers all pages; the
 * base class then handles the exported file.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;

import com.privenex.office.evengine.E;

public final class ExportRangeAdapter extends BasePrintAdapter implements E.EV_DOCTYPE {

	public ExportRangeAdapter(int type, String name, Activity act) {
		super(type, name, act);
	}

	@Override
	public final void attachActivity(Activity activity) {
	}

	@Override
	public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor file,
			final CancellationSignal cancelSignal, WriteResultCallback callback) {

		writeCallback = callback;
		fileDescriptor = file;
		BasePrintAdapter.cancelSignal = cancelSignal;
		cancelSignal.setOnCancelListener(cancelListener);

		this.pageRanges = pageRanges;
		int docPageCount = this.pageCount;

		// Only the first range is inspected for the all-pages case.
		if(pageRanges != null && (pageRanges[0] == null || pageRanges[0].equals(PageRange.ALL_PAGES)))
		{
			int[] pageArr = {0};
			exporting = true;
			evInterface.IExportPDF(outputPath, 0, pageArr, 0);
		}
		else
		{
			int totalPage = 0;

    		// The first pass counts pages so the array can be sized exactly; ranges are inclusive
    		// at both ends.
    		for(int i = 0; i < pageRanges.length; ++i)
			{
    		    int page = pageRanges[i].getStart();
				while ( page <= pageRanges[i].getEnd())
				{
					++totalPage;
					++page;
				}
			}

            int index = 0;
			int[] pageArr = new int[totalPage];
            for(int i = 0; i < pageRanges.length; ++i)
            {
                int page = pageRanges[i].getStart();
                while ( page <= pageRanges[i].getEnd())
                {
                    // Framework pages are 0-based and the engine list is 1-based: ranges [0-1] and
                    // [4-4] give totalPage 3 and pageArr {1, 2, 5}.
                    pageArr[index++] = page + 1;
                    ++page;
                }
            }

			exporting = true;
			evInterface.IExportPDF(outputPath, totalPage, pageArr, 0);
		}
	}
}
