package com.privenex.document.text.control;

import android.app.ProgressDialog;
import android.content.Context;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

/**
 * Pastes on a background thread. The constructor shows a dialog, so it must run on the UI thread;
 * it also locks input until the finisher runs.
 */
public class EditCtrl$PasteProgress extends Thread
{
    final EditCtrl ctrl;
    ProgressDialog progressDialog = null;
    int resultCode;
    
    public EditCtrl$PasteProgress(EditCtrl editctrl)
    {
        super();
        ctrl = editctrl;
        progressDialog = DialogFactory.getInstance().createConfirmDialog((Context)editctrl.activity, 0, StringIds.paste_in_progress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        editctrl.setInputLocked(true);
    }

    @Override
    public void run()
    {
        resultCode = ctrl.pasteFromClipboard();
        // resultCode is assigned before this post, so the finisher can read it on the UI thread.
        ctrl.uiHandler.post(new EditCtrl$PasteProgress$PasteFinisher(this));
    }
}
