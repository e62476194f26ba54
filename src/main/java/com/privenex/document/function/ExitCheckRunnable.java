/*
 * Shows the error-exit dialog. A fatal error clears the session flag and shows the fatal message.
 * Otherwise the recoverable message is shown, and a SearchStartRunnable shows search progress two
 * seconds later.
 */
package com.privenex.document.function;

import android.os.Handler;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ExitCheckRunnable implements Runnable {
    final DocumentFunctionController owner;

    ExitCheckRunnable(DocumentFunctionController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is reset, so a later run without a new error takes the recoverable branch.
        if(this.owner.documentSession.isFatalError()) {
            this.owner.documentSession.setFatalError(false);
            this.owner.fragment.showDialog(ViewDialogType.ERROR_EXIT, new Object[]{Integer.valueOf(StringIds.fatalErrorMessage)});
        } else {
            (new Handler()).postDelayed(new SearchStartRunnable(this), 2000L);
            this.owner.fragment.showDialog(ViewDialogType.ERROR_EXIT, new Object[]{Integer.valueOf(StringIds.recoverableErrorMessage)});
        }

    }
}
