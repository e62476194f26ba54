/*
 * Routes each answer of the overwrite dialog back into FileTransferController, reading the item,
 * target name and folder of the running transfer from OperationState.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.operator.OperationState;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * Answers of the overwrite question of FileTransferController. Overwrite downloads the current
 * item again under the name given in the dialog, skip goes on with the next item (or ends the
 * transfer), cancel stops it.
 */
final class TransferDialogListener implements CommandListener {
    final FileTransferController controller;

    TransferDialogListener(FileTransferController controller) {
        this.controller = controller;
    }

    @Override
    public void onCommand(ViewUnit source, UiCommand command, Object... params) {
        switch (command) {
        case eUC_Download_Overwrite:
        case eUC_Download_Overwrite_ByOne: {
            FmFileItem item = OperationState.getCurrentItem();
            if (item == null) {
                // With no current item there is nothing to transfer again, so the answer is
                // ignored.
                return;
            }
            String name = OperationState.getTargetPath();
            // A non-empty name typed in the dialog replaces the stored target name; null, empty or
            // non-string params keep it.
            if (params != null && params.length > 0 && params[0] instanceof String && ((String) params[0]).length() > 0) {
                name = (String) params[0];
            }
            // A pending storage id other than -1 sends the file to the web temp folder; otherwise
            // a slash is added except at the root, so "/sdcard" with "a.doc" gives "/sdcard/a.doc"
            // and "/" gives "/a.doc".
            String folder = controller.pendingStorageId != -1 ? FileManagerConfig.WEB_TEMP_DIR
                    : OperationState.getPath().equals("/") ? "/" : OperationState.getPath() + "/";
            if (controller.transferWithOverwriteCheck(command, folder + name, item) == 1) {
                controller.downloadOperator.notifyResult(3, 12, -6);
            }
            break;
        }
        case eUC_Download_Skip:
            // Message 32 is sent while more items remain and 33 after the last one.
            controller.handler.sendEmptyMessage(OperationState.hasNext() ? 32 : 33);
            break;
        case eUC_Download_Cancel:
            // Cancel goes through the controller's own progress-cancel command, so it stops the
            // same way a cancel from the progress dialog does.
            controller.onCommand(source, UiCommand.eUC_ProgressCancel);
            break;
        default:
            break;
        }
    }
}
