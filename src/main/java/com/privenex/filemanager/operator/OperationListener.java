package com.privenex.filemanager.operator;

/**
 * Receives progress updates and a completion notice for a file operation.
 */
public interface OperationListener {
    void onComplete();

    void onUpdate(int current, int total, long bytes, boolean finished);
}
