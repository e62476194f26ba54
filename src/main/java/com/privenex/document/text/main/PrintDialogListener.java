/*
 * Pagination callback. Once the text is paginated, it closes the progress dialog and launches an
 * external print activity with the paginated file, or shows a short toast if the launch throws. A
 * result of -1, or a job already cancelled, instead discards the pagination helper, so the next
 * print builds a new one.
 */
package com.privenex.document.text.main;

import android.content.Intent;
import android.net.Uri;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.text.editsupport.PaginationListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PrintDialogListener
	implements PaginationListener
{
	final TextEditorActivity editor;

	PrintDialogListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onPaginated(int i)
	{
		// The result is stored on the activity before it is checked, so it stays readable even
		// when the job is dropped.
		editor.pendingRequestCode = i;
		if(editor.pendingRequestCode != -1 && !editor.isCancelled())
		{
			editor.progressDialog.dismiss();
			try
			{
				// If no installed activity handles this action, startActivity throws, and the
				// catch below shows the unavailable message.
				Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
				intent.putExtra("android.intent.extra.STREAM", Uri.parse(editor.documentStateHelper.getFilePath()));
				intent.putExtra("android.intent.extra.TITLE", "Polaris Office 5");
				if(PlatformUtil.isSdkAtLeast19())
				{
					// Replace the extension with .pdf
					int k = editor.fileName.lastIndexOf('.');
					String s = editor.fileName;
					// A name without a dot is kept whole: notes becomes notes.pdf, while
					// report.txt becomes report.pdf.
					if(k >= 0)
						s = editor.fileName.substring(0, k);
					StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
					// The new name is written back to the activity, so fileName keeps the .pdf
					// suffix after this call.
					editor.fileName = stringbuilder.append(".pdf").toString();
				}
				intent.putExtra("android.intent.extra.SUBJECT", editor.fileName);
				intent.putExtra("android.intent.extra.shortcut.NAME", editor.fileName);
				intent.putExtra("android.intent.extra.shortcut.INTENT", true);
				intent.addFlags(0x10000000);
				editor.startActivity(intent);
				return;
			}
			catch(Exception exception)
			{
				// Reported on the UI thread, since pagination calls this on its worker thread.
				editor.runOnUiThread(new Runnable()
				{
					public void run()
					{
						ToastHelper.instance.showShortMessage(editor, StringIds.printUnavailable);
					}
				});
				return;
			}
		} else
		{
			// The helper is dropped so that PrintThread creates a new TextPaginator the next time
			// it runs.
			editor.documentStateHelper = null;
			editor.progressDialog.dismiss();
			return;
		}
	}
}
