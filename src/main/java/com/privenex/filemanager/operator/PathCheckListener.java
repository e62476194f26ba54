package com.privenex.filemanager.operator;

/**
 * Callbacks taking a path for refresh and for navigation, each returning a boolean.
 */
public interface PathCheckListener {
    boolean onRefresh(String path);

    boolean onNavigate(String path);
}
