/*
 * Lets the search view report a finished search and selected or opened paths.
 */
package com.privenex.filemanager.search;

/**
 * SearchCallback
 */
public interface SearchCallback {
	public void onSearchFinished();
	public void onItemSelected(String fullPath);
	public void onItemOpened(String fullPath);
}
