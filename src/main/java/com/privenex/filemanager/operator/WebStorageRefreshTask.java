/*
 * Runnable that, when run, calls notifyRefresh on the owning WebStorageOperator's listener.
 */
package com.privenex.filemanager.operator;

final class WebStorageRefreshTask implements Runnable {
    final WebStorageOperator owner;

    WebStorageRefreshTask(WebStorageOperator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.listener.notifyRefresh();
    }
}
