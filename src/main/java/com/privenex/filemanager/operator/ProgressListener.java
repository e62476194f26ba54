package com.privenex.filemanager.operator;

/**
 * Single callback carrying an operation code, a result code and a text value.
 */
public interface ProgressListener {
    void onProgress(int what, int result, String text);
}
