/*
 * Receives the pagination result and, when it succeeded, starts a print activity for the paginated
 * file. A result of -1, or a cancelled fragment, only clears the paginator and dismisses the
 * progress dialog. Otherwise the dialog is dismissed first. An intent then carries the file path,
 * a title and the file name, which on SDK 19 or later is rewritten to end in .pdf.
 */
package com.privenex.document.text.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.text.editsupport.PaginationListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PrintOptionListener implements PaginationListener {
    final TextEditorFragment fragment;

    PrintOptionListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void onPaginated(int result) {
        // The result is stored on the fragment before any check, so it is kept even when printing
        // is abandoned.
        fragment.lastResult = result;
        if (fragment.lastResult == -1 || fragment.cancelled) {
            fragment.paginator = null;
            fragment.progressDialog.dismiss();
            return;
        }
        fragment.progressDialog.dismiss();
        try {
            Intent shareIntent = new Intent("com.sec.android.app.mobileprint.PRINT");
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(fragment.paginator.getFilePath()));
            shareIntent.putExtra("android.intent.extra.TITLE", "Polaris Office 5");
            if (PlatformUtil.isSdkAtLeast19()) {
                // Without an extension the whole name is kept
                String name = fragment.fileName;
                // 46 is the character code of '.', so the last dot marks the extension:
                // "report.txt" gives "report" and "a.b.txt" gives "a.b".
                int pos = fragment.fileName.lastIndexOf(46);
                if (pos >= 0) {
                    name = fragment.fileName.substring(0, pos);
                }
                // The new name is written back to the fragment, so later uses also see
                // "report.pdf".
                fragment.fileName = new StringBuilder(String.valueOf(name)).append(".pdf").toString();
            }
            shareIntent.putExtra("android.intent.extra.SUBJECT", fragment.fileName);
            shareIntent.putExtra("android.intent.extra.shortcut.NAME", fragment.fileName);
            shareIntent.putExtra("android.intent.extra.shortcut.INTENT", true);
            // NEW_TASK starts the print screen in its own task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure here, such as no activity for the print action, is reported to the
            // user with a short message.
            fragment.startActivity(shareIntent);
        } catch (Exception e) {
            // Pagination calls this on its worker thread, so the message is shown on the UI thread.
            final Activity activity = fragment.getActivity();
            // getActivity() returns null once the fragment is detached, and then no message is
            // shown.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.instance.showShortMessage(activity, StringIds.printUnavailable);
                    }
                });
            }
        }
    }
}
