/*
 * Receives close and submitted-query notifications from SearchViewController.
 */
package com.privenex.filemanager.search;

public interface SearchViewCallback {
    abstract public void onSearchClosed();
    abstract public void onQuerySubmitted(String query);
}
