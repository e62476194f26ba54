/*
 * Drives printing through the document engine: the engine exports the open document to a PDF in a
 * working directory, and that file is then streamed into the descriptor the print framework hands
 * to onWrite. onStart has to run first, since it reads the page count from the engine and fixes
 * outputPath; onLayout reports that count. A subclass's onWrite stores the callback, descriptor
 * and cancel signal in static fields and starts the export, and release copies the finished file
 * and reports success, failure or cancellation. Engine cancellation goes through CancelListener
 * and CancelHandler, and onFinish clears state and removes the working directory.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.printing.ModeController;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.FileNameUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public abstract class BasePrintAdapter extends PrintDocumentAdapter implements E.EV_DOCTYPE, ModeController{

	protected PrintAttributes				attributes			= null;
	/**
	 * These three are static, so every adapter instance shares them and they hold whatever the
	 * most recent onWrite stored; CancelHandler and CancelListener read them directly.
	 */
	protected static CancellationSignal		cancelSignal		= null;
	protected static WriteResultCallback	writeCallback		= null;
	protected static ParcelFileDescriptor	fileDescriptor		= null;

	protected String						outputPath			= null;
	protected String 						fileName			= null;

	protected int docType					= -1;
	protected int pageCount;

	private String 							outputDir;

	/**
	 * True from the moment a subclass starts an engine export until release, cancellation or
	 * onFinish clears it; isReady and CancelListener both read it.
	 */
	protected boolean 						exporting			= false;
	protected EvInterface 					evInterface			= null;

	protected boolean						attributesChanged	= false;

	protected PageRange[] 					pageRanges			= null;
	protected Activity						activity			= null;

	protected CancellationSignal.OnCancelListener cancelListener = new CancelListener(this);

	Handler handler										= new CancelHandler(this);

	BasePrintAdapter(int type, String name, Activity act)
	{
		docType = type;
		activity = act;
		if(name != null)
		{
			fileName = FileNameUtil.removeExtension(name)+ ".pdf";
		}
		else
		{
			fileName = "Print_Document.pdf";
		}
	}

	@Override
	public final Boolean isReady()
	{
		return exporting;
	}

	/**
	 * Attaching through an activity starts nothing here; only attachFragment opens a print job.
	 */
	@Override
	public void attachActivity(Activity activity)
	{
	}

	@Override
	public final void attachFragment(DocumentFragment docFragment) {
		// The print service name is read reflectively from Context.PRINT_SERVICE; if any lookup
		// step throws, the name stays null and no print job is started.
		String PRINT_SERVICE = null;
		try
		{
			Field field = Context.class.getField("PRINT_SERVICE");
			try
			{
				Object obj = field.get(null);
				PRINT_SERVICE = obj.toString();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		if( PRINT_SERVICE != null )
		{
			PrintManager printManager = (PrintManager) docFragment.getActivity().getSystemService(PRINT_SERVICE);
			printManager.print("Document Print", this, new PrintAttributes.Builder()
											.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
											.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
											.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
											.build());
		}
	}

	@Override
	public final void release()
	{
		// Clearing exporting first stops CancelListener from posting an engine cancel while the
		// copy is running.
		exporting = false;

		CopyingInputStream in = null;
		FileOutputStream out = null;

		// Copies the engine's PDF into the descriptor and reports the stored page ranges. If the
		// output file is missing, it reports the write as failed.
		try
		{
			SecureFileTree f = new SecureFileTree(outputPath);
			if(!f.exists())
			{
				writeCallback.onWriteFailed(activity.getString(StringIds.writeFailed));
				return;
			}

			in = new CopyingInputStream(f);
			out = new FileOutputStream(fileDescriptor.getFileDescriptor());

			// 32 KB buffer; with the check every 32 reads, cancellation is polled roughly once per
			// megabyte written.
			byte[] buf = new byte[32*1024];
			int outLen = 0;
			int nLength = 0;
			while(true)
			{
				// 32 블록마다 취소 여부를 확인한다.
				if(outLen == 32)
				{
					if(cancelSignal.isCanceled())
					{
						in.close();
						out.close();
						writeCallback.onWriteCancelled();
						return;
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
			writeCallback.onWriteFailed(activity.getString(StringIds.writeFailed));
		}
	}

	@Override
	public void onFinish()
	{
		exporting = false;
		attributes = null;

		writeCallback = null;
		fileDescriptor = null;

		// Removes the working directory made in onStart, together with the exported PDF inside it.
		FileNameUtil.deleteFile(outputDir, true);

		super.onFinish();
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancelSignal, LayoutResultCallback callback, Bundle bundle)
	{
		attributes = newAttributes;
		if(cancelSignal.isCanceled())
		{
			callback.onLayoutCancelled();
		}
		else
		{

			// A count of zero or below from onStart makes the layout fail rather than report an
			// empty document.
			if(pageCount <= 0)
			{
				callback.onLayoutFailed("Page count calculation failed.");
				return;
			}

			// When oldAttributes is null on the first layout, equals returns false, so a change is
			// reported and the framework asks for content.
			attributesChanged = !attributes.equals(oldAttributes);

			PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pageCount).build();
			callback.onLayoutFinished(info, attributesChanged);

		}
	}

	@Override
	public void onStart() {
		evInterface = EvInterface.getInterface();

		// For docType 2 the count comes from ISheetGetPrintTotalPage; otherwise it comes from the
		// engine configuration's nTotalPages.
		if( docType == 2 )
			pageCount = evInterface.ISheetGetPrintTotalPage(2);
		else
			pageCount = evInterface.IGetConfig().nTotalPages;

		SecureFileTree newTree 	= null;

		// The MDM policy path, when present, is the root for the working directory; otherwise the
		// app temp path is used.
		if( MdmVendorPolicy.getStringP() != null )
		{
			newTree = new SecureFileTree(MdmVendorPolicy.getStringP());
		}

		if( newTree == null )
		{
			newTree = new SecureFileTree(AppPaths.tempPath);
		}

		outputDir = newTree.getAbsolutePath() + "/GooglePrint";
		FileNameUtil.makeDirectory(outputDir);

		outputPath = outputDir + "/printFile.pdf";

		super.onStart();
	}
}
