/*
 * Receives the workers' result messages for a FmLocalFileOperatorThread on that thread's looper.
 * It turns them into dialogs, status updates and result callbacks on the owner's listener.
 * message.what is the operation code, and for copy and list loading an arg1 of 3 means finished.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.DialogHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.List;

final class ThreadHandler extends Handler {
    final FmLocalFileOperatorThread owner;

    ThreadHandler(FmLocalFileOperatorThread thread) {
        this.owner = thread;
    }

    @Override
    public final void handleMessage(Message message) {
        String text = null;
        switch (message.what) {
            case 1:
                // CopyRunnable sends 3 only when every file was collected. Any other value,
                // including a negative error, shows the copy failure dialog.
                if (message.arg1 != 3) {
                    DialogHelper.show1ButtonWithIds((Activity) this.owner.context, StringIds.copyTitle, StringIds.copyFailedMessage);
                    this.owner.listener.sendStatus(1);
                    this.owner.listener.refreshView();
                } else {
                    FileOperationDisplay.hideAll();
                    FileManagerOperator listener = this.owner.listener;
                    int lastResult = this.owner.lastResult;
                    listener.executeOperation();
                }
                break;
            case 2:
                if (message.obj != null) {
                    text = message.obj.toString();
                }

                this.owner.listener.handleResult(message.what, message.arg1, text);
                break;
            case 3:
                // During a context move, the delete result goes straight to the listener with no
                // dialog.
                if (OperationState.getUiUnit() == UiCommand.eUC_File_ContextMove) {
                    this.owner.listener.handleResult(message.what, message.arg1, null);
                } else {
                    if (message.arg1 == 0) {
                        DialogHelper.show1ButtonWithIds((Activity) this.owner.context, StringIds.noticeTitle, StringIds.deleteCompletedMessage);
                    } else if (message.arg1 == -7) {
                        DialogHelper.show1ButtonWithIds((Activity) this.owner.context, StringIds.noticeTitle, StringIds.deleteCancelledMessage);
                    }

                    this.owner.listener.handleResult(message.what, message.arg1, null);
                }
                break;
            case 25:
                this.owner.listener.handleResult(message.what, message.arg1, null);
                break;
            case 26:
                if (message.obj != null) {
                    List received = (List) message.obj;
                    int size = this.owner.listener.getFileList().fileList.getItems().size();
                    if (size < 0) {
                        size = 0;
                    }

                    int receivedSize = received.size();
                    // Only items past those already held are appended. With 10 held and 25
                    // received, received items 10 to 24 are added; with 10 or fewer received, none
                    // are.
                    if (size < receivedSize) {
                        this.owner.listener.getFileList().fileList.getItems().addAll(received.subList(size, receivedSize));
                    }

                    // The received list is emptied after items are copied from it.
                    received.clear();
                }

                this.owner.listener.sendStatus(32);
                if (message.arg1 == 3) {
                    this.owner.listener.getFileList().fileList.sortItems();
                    Message finishMessage = Message.obtain();
                    finishMessage.what = 27;
                    // After sorting, the final step, message 27, is delayed by 500 ms.
                    this.owner.handler.sendMessageDelayed(finishMessage, 500L);
                }
                break;
            case 27:
                FileOperationDisplay.hideAll();
                // Releases the OperationState slot so a new operation can start.
                OperationState.stop();
                this.owner.listener.sendStatus(1);
                break;
            case 29:
                this.owner.listener.handleResult(message.what, message.arg1, null);
                break;
            default:
                break;
        }

    }
}
