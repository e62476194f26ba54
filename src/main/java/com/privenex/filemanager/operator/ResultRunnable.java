/*
 * Delivers one thread outcome to the operator's listener. Type is 1, 2 or 3 as chosen by
 * createCallbacks, and the phase is read from OperationState when run, not when built. Success for
 * action 10 or 21 also sets CloudStorageHelper.selectionActive.
 */
package com.privenex.filemanager.operator;

import com.privenex.filemanager.CloudStorageHelper;

final class ResultRunnable implements Runnable {
    final int action;
    final WebStorageOperator owner;
    final String detail;
    final int type;

    public ResultRunnable(WebStorageOperator owner, int action, int type) {
        this.owner = owner;
        this.action = action;
        this.type = type;
        this.detail = null;
    }

    @Override
    public final void run() {
        if (this.type == 1 && (10 == this.action || 21 == this.action)) {
            CloudStorageHelper.selectionActive = true;
        }
        this.owner.listener.notifyResult(this.type, this.action, OperationState.getPhase());
    }
}
