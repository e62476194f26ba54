package com.privenex.filemanager.operator;

public interface OperationListener {
    void onStart();

    void onUpdate(int current, int total, long bytes, boolean finished);
}
