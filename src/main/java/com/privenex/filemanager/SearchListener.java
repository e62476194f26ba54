package com.privenex.filemanager;

/**
 * Notified when the search action mode is destroyed.
 */
public interface SearchListener {
    /**
     * Restores the activity layout after the search.
     */
    void restoreLayout();
}
