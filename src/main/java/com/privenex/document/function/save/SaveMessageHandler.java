/*
 * Handles the auto-save timer message by saving the document as a temporary copy under
 * AppPaths.savePath and arming a delayed check. It does nothing while owner.document.isEditable()
 * is true or a dialog is showing.
 */
package com.privenex.document.function.save;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.config.AppPaths;
import com.privenex.office.EngineEvent;
import com.privenex.office.SaveType;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.SecureFileTree;

final class SaveMessageHandler extends Handler {
    final AutoSaveScheduler owner;

    SaveMessageHandler(AutoSaveScheduler owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if(owner.document.isEditable() || owner.fragment.isDialogShowing()) {
            return;
        }

        owner.fragment.execute(EngineEvent.ON_SAVE_BEFORE, 0, 0, 0, 0, new Object[] {SaveType.SAVE_TEMP});

        // The document is saved as a temporary copy under the auto-save folder.
        String strFile = "";
        // Keeps the last segment with its slash, e.g. "/sdcard/a/report.docx" gives
        // "/report.docx"; a path without '/' gets one prefixed.
        int idx = owner.document.getFilePath().lastIndexOf('/');
        if(idx < 0)
            strFile = "/" + owner.document.getFilePath();
        else
            strFile = owner.document.getFilePath().substring(idx, owner.document.getFilePath().length());

        SecureFileTree myFile = new SecureFileTree(AppPaths.savePath);
        // The folder is created if missing before the engine writes into it.
        myFile.mkdirs();
        owner.savePath = AppPaths.savePath + strFile;

        owner.document.setDirty(true);
        owner.document.setSavePath(owner.savePath);
        owner.fragment.showProgress(ViewProgressType.SAVE, new Object[] { false });
        EvInterface.getInterface().ISaveDocument(owner.savePath, 1);

        // Each message makes a new Handler on the current thread's Looper, and AutoSaveCheckTask
        // on it shows AUTO_SAVE progress if the document is still dirty after 10000 ms.
        owner.saveHandler = new Handler();
        owner.saveHandler.postDelayed(owner.timeoutTask, 10000);
    }
}
