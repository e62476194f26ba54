/*
 * Runs one print job through the document engine and reports its progress. printDocument picks the
 * path. Where isNotGoodAndSamsung holds, it launches an external print app or its download screen;
 * otherwise DocumentController opens the print UI with this object as the PrintCallback.
 * startPrint creates a time-stamped output directory, shows a progress dialog and passes the page
 * range to the engine, while updateProgress and onPrintResult advance or end the job. finishPrint
 * and refreshPageView clear the printing flag, the busy state and the locked surface size
 * together; refreshPageView is also reached through code -1 posted to PrintHandler.
 */
package com.privenex.document.function.print;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocumentConfig;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

public class PrintController implements PrintCallback
{
    /***********************************************************************************
     * Print 관련 필드 및 메서드
     ***********************************************************************************/
	protected static boolean printSupported;
    /**
     * A PrintHandler bound to the thread that builds the controller; code -1 messages from
     * createResultMessage trigger refreshPageView there.
     */
    protected final Handler handler;
    protected Activity activity;
    protected DocumentController printHelper;
    protected DocumentFragment fragment;

	/**
	 * Package-private so the cancel, key and cancel-click listeners can dismiss it; it is null
	 * until startPrint builds the dialog.
	 */
	AlertDialog progressDialog;
	private TextView progressText;
	private ProgressBar progressBar;

	/**
	 * totalPages is the inclusive size of the range, and currentPage counts progress steps from 1
	 * rather than holding a document page number.
	 */
	private int totalPages;
    private int currentPage;

	/**
	 * While printing, the surface view keeps its size (setSizeLocked), so change this flag only
	 * through setPrinting to keep the two in step.
	 */
	private boolean printing;

	/**
	 * Read in printDocument, where only type 0 is sent on to the external print app.
	 */
	private int documentType;

	/**
	 * Directory the engine writes into, built in startPrint and stored in the document config as
	 * its print path.
	 */
	protected String outputPath;

	/**
	 * Start and end page, which startPrint stores in ascending order.
	 */
	protected int startPage;

	protected int endPage;

	protected DocumentConfig document;

    public PrintController(DocumentFragment fragment)
    {
    	handler = new PrintHandler(this);

        this.fragment = fragment;
        activity = fragment.getActivity();
        document = fragment.getDocumentConfig();
        printHelper = DocumentController.getInstance();

        // Print지원 하는지 체크한다
        checkPrintSupport();
    }

    /**
     * Runs from the constructor, so an override executes before any subclass constructor body.
     */
    protected void checkPrintSupport() {
    	// Prints through the platform's print manager where the SDK-19 print feature is on
    	// (DocumentController.openFragment); a subclass may decide otherwise.
    	printSupported = PlatformUtil.supportsSdk19Feature();
    }

    /**
     * Keeps the printing flag and the surface view's size lock in step.
     */
    private void setPrinting(boolean printing) {
        this.printing = printing;
        fragment.getSurfaceView2().setSizeLocked(this.printing);
    }

	public static boolean isPrintSupported() {
		return printSupported;
	}

	/**
	 * Builds the code -1 message that PrintHandler answers with refreshPageView; its bundle is
	 * empty.
	 */
	private Message createResultMessage()
	{
		Message message = handler.obtainMessage();
		message.what = -1;

		Bundle extra = new Bundle();
		message.setData(extra);
		return message;
	}

	/**
	 * A result of 0 means no content: the view is refreshed through the handler, the no-content
	 * dialog is shown and the print path is cleared.
	 */
	public void onPrintResult(int lastPageNumber)
	{
		progressDialog.dismiss();
		if (lastPageNumber == 0)
		{
			handler.sendMessage(createResultMessage());
            fragment.showDialog(ViewDialogType.PRINT_NO_CONTENT, new Object[0]);
			document.setPrintPath(null);
		}
		else
		{

			// Printing ends here only when the reported number equals currentPage, the counter
			// that updateProgress advances.
			if (lastPageNumber == currentPage)
			{
                setPrinting(false);
			}

		}
	}

	@Override
	public final void startPrint(int startPage, int endPage)
	{
		// The busy state stays on after a successful setup until finishPrint or refreshPageView
		// clears it; the failure path at the end clears it before returning.
		DisplayUtil.setBusy(activity, true);

		String path = FileNameUtil.buildPath(FileTypes.printDir, "polarisPrint", AppPaths.printPath, activity);

		if (PlatformUtil.isSdkAtLeast19())
        {
			// On SDK 19 and later the document path gets a .pdf extension, so "a/report.docx"
			// becomes "a/report.pdf", and a path with no dot simply gains ".pdf".
			int begin = this.document.getFilePath().lastIndexOf('.');
			String filePath = this.document.getFilePath();
			if (begin >= 0) {
				filePath = filePath.substring(0, begin);
			}
			filePath += ".pdf";
	         this.document.setFilePath(filePath);
        }

		// The current time in milliseconds is appended to the base path, giving each job its own
		// directory name.
		this.outputPath = new StringBuilder(String.valueOf(path)).append(System.currentTimeMillis()).toString();
		document.setPrintPath(this.outputPath);
		SecureFileTree file = new SecureFileTree(this.outputPath);

		// If the directory already exists or mkdir fails, nothing is printed and only the busy
		// state is cleared.
		if (!file.exists())
		{
			if (file.mkdir())
			{
				// Readable and executable for all users, writable only by the owner.
				file.setExecutable(true, false);
				file.setReadable(true, false);
				file.setWritable(true, true);

				this.startPage = startPage;
				this.endPage = endPage;

				// A reversed range is swapped: 5 to 2 becomes 2 to 5, giving totalPages 4.
				if (this.startPage > this.endPage) {
					int temp = this.startPage;
					this.startPage = this.endPage;
					this.endPage = temp;
				}

				currentPage = 1;
				totalPages = this.endPage - this.startPage + 1;
				setPrinting(true);

				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View progressView = inflater.inflate(LayoutIds.printProgressDialog, null);

				progressText = (TextView) progressView.findViewById(ViewIds.printProgressText);
				progressBar = (ProgressBar) progressView.findViewById(android.R.id.progress);

				progressBar.setMax(totalPages);
				progressBar.setProgress(currentPage);

				progressText.setText(String.format("%s (%d/%d)", activity.getString(StringIds.printProgress), currentPage, totalPages));

				// The dialog's cancel button, back key and cancel listener each end in ICancel and
				// refreshPageView.
				progressDialog = new AlertDialogBuilder(activity, CustomAlertDialog.getDefaultThemeId())
                        .setTitleText(activity.getResources().getString(StringIds.printTitle))
                        .setView(progressView)
            			.setNegativeButton(activity.getText(StringIds.cancel), new PrintCancelClickListener(this))
            			.setOnKeyListener(new PrintKeyListener(this))
            			.setOnCancelListener(new PrintCancelListener(this))
						.show();

				progressText.setTextColor(activity.getResources().getColor(ColorIds.printProgressTextColor));
				// Touches outside the dialog do not cancel the job.
				progressDialog.setCanceledOnTouchOutside(false);

	            // The engine's print info gets the ordered range and the output directory before
	            // ISetPrintEx hands it over; pen drawings are included when the pen-draw frame is
	            // showing.
	            EV.PRINT_INFO printInfo = EvInterface.getInterface().EV().getPrintInfo();
	            printInfo.nPaperSize = 0;
	            printInfo.nStartPage = this.startPage;
	            printInfo.nEndPage = this.endPage;
	            printInfo.nPrintOptions = 18;
	            printInfo.nMargin = 0;
	            printInfo.nPrintRes = 4;
	            printInfo.bShowBorder = false;
	            printInfo.szFilePath = null;
	            printInfo.szPageBoundary = null;
	            printInfo.szOutputPath = this.outputPath;
	            printInfo.bWithDraw = EvInterface.getInterface().IsPenDrawFrameShow();
	            EvInterface.getInterface().ISetPrintEx(printInfo);
	            // Returning here skips the busy reset below while the job runs.
	            return;
			}
		}
		DisplayUtil.setBusy(activity, false);
	}

	public final void updateProgress(String message)
	{
		// A null message ends the job: the dialog closes, the view is refreshed through the
		// handler and the print path is cleared.
		if (message == null)
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}

			handler.sendMessage(createResultMessage());

			document.setPrintPath(null);
		}
		else
		{

			// The counter never passes totalPages: with 3 pages it stops at 3, and later calls
			// change nothing.
			if (totalPages > currentPage)
			{
				currentPage++;
				progressText.setText(String.format("%s (%d/%d)", activity.getString(StringIds.printProgress), currentPage, totalPages));
				progressBar.setProgress(currentPage);
			}

		}
	}

	@Override
	public final void finishPrint()
	{
		DisplayUtil.setBusy(activity, false);
		EvInterface.getInterface().ISetHeapSize(0);

		progressDialog.dismiss();

        setPrinting(false);
	}

	@Override
	public final boolean isPrinting()
	{
		return printing;
	}

	public boolean printDocument()
	{
		// The type is read again from the fragment's config on each call.
		this.documentType =  fragment.getDocumentConfig().getDocType();
		if (PlatformUtil.isNotGoodAndSamsung())
		{
			// The external app is used only for type 0 documents whose file is supported and not
			// being saved; any other case shows the print-unavailable dialog.
			if (((documentType == 0) && FileNameUtil.isSupportedDocument(this.document.getFilePath())) && !this.document.isSaving())
			{
				// If the external print package is installed, its print view opens with the file
				// path; if not, the download activity starts.
				if (DisplayUtil.isPackageInstalled(activity, "com.privenex.polarisprint2"))
				{
					Intent i = new Intent();
					i.setAction("com.privenex.polarisprint2.PRINTVIEW");
					i.setClassName("com.privenex.polarisprint2", "com.privenex.polarisprint2.OfficeLauncherActivity");
					i.putExtra("key_filename", this.document.getFilePath());
					fragment.startActivity(i);
				}
				else
				{
					Intent i = new Intent(activity, PolarisPrintDownloadActivity.class);
					fragment.startActivity(i);
				}
			}
			else
			{
				new AlertDialogBuilder(activity, CustomAlertDialog.getDefaultThemeId())
                .setTitleText(activity.getResources().getString(StringIds.printTitle))
                .setMessage(StringIds.printUnavailable)
                .setPositiveButton(activity.getText(StringIds.confirm), new PrintPromptListener(this))
                .show().setCanceledOnTouchOutside(false);
			}
		}
		else
		{
			// Elsewhere the print UI is opened through DocumentController with this controller as
			// the PrintCallback.
			printHelper.openFragment(fragment, fragment.getSurfaceView2(), this.document.getViewMode(), this.document.getFilePath(), this);
		}
		return true;
	}

	public final void refreshPageView() {

		// Screen type 1 means landscape and 0 anything else; the value goes to IPivotScreen.
		int nScreenType = 0;
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			nScreenType = 1;

		DisplayUtil.setBusy(activity, false);
        setPrinting(false);
		int viewMode = this.document.getViewMode();
		// View modes 1 and 3 redraw the edit-page bitmap, while other modes re-pivot to the
		// surface size and redraw.
		if ((viewMode == 1) || (viewMode == 3))
		{
	        EvInterface.getInterface().IEditPageRedrawBitmap();
		}
		else
		{
			View view = fragment.getSurfaceView2();
			EvInterface.getInterface().IPivotScreen(nScreenType, view.getWidth(), view.getHeight());
			EvInterface.getInterface().IReDraw();
		}
	}

}
