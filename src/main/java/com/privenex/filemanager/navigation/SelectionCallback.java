package com.privenex.filemanager.navigation;

/**
 * Pair of show and hide notifications; StorageRemoveClickListener calls onHide after removing an
 * item.
 */
public interface SelectionCallback {
    void onHide();

    void onShow();
}
