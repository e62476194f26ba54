/*
 * Prints a file that already exists at filePath. When every page is wanted, onWrite streams that
 * file straight into the framework's descriptor on the calling thread and reports the result
 * itself. When specific ranges are wanted, it builds a 1-based page list the same way
 * ExportRangeAdapter does and starts an engine export into outputPath instead.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopyAdapter extends BasePrintAdapter {

	/**
	 * Source file copied as-is for all-pages requests; ranged requests do not use it.
	 */
	private String filePath;

	public FileCopyAdapter(int type, String name, String path, Activity act) {
		super(type, name, act);
		filePath = path;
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

		if(pageRanges != null && (pageRanges[0] == null || pageRanges[0].equals(PageRange.ALL_PAGES)))
		{
			// No engine export runs here, so exporting stays false and CancelListener posts
			// nothing; cancellation is polled in the loop instead.
			exporting = false;

			CopyingInputStream in = null;
			FileOutputStream out = null;
			try
			{
				in = new CopyingInputStream(filePath);
				out = new FileOutputStream(fileDescriptor.getFileDescriptor());

				byte[] buf = new byte[32*1024];
				int outLen = 0;
				int nLength = 0;
				// Lets the loop break out on cancellation so both streams are still closed, while
				// keeping onWriteFinished from following onWriteCancelled.
				boolean cancelled = false;
				while(true)
				{
					// 32 블록마다 취소 여부를 확인한다.
					if(outLen == 32)
					{
						if(BasePrintAdapter.cancelSignal.isCanceled())
						{
							writeCallback.onWriteCancelled();
							cancelled = true;
							break;
						}
						outLen = 0;
					}

					nLength = in.read(buf);
					if(nLength <= 0)
						break;

					out.write(buf, 0, nLength);
					++outLen;
				}

				in.close();
				out.close();

				if(!cancelled)
					writeCallback.onWriteFinished(this.pageRanges);
			}
			catch(Exception e)
			{
				try
				{
					if( in != null )
						in.close();
					if( out != null )
						out.close();
				}
				catch(IOException ee)
				{
					ee.printStackTrace();
				}

				e.printStackTrace();
				// Any failure while opening, reading or writing closes whatever was opened and
				// reports a write failure.
				writeCallback.onWriteFailed(activity.getString(StringIds.writeFailed));
			}
		}
		else
		{
			int totalPage = 0;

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
                    // Framework page 0 becomes engine page 1.
                    pageArr[index++] = page + 1;
                    ++page;
                }
            }

			exporting = true;
			evInterface.IExportPDF(outputPath, totalPage, pageArr, 0);
		}
	}
}
