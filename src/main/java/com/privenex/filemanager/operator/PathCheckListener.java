package com.privenex.filemanager.operator;

public interface PathCheckListener {
    boolean shouldSkip(String path);

    boolean shouldOverwrite(String path);
}
