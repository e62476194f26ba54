package com.privenex.filemanager.search;

/**
 * Sort keys set by FileSearchManager.setSortOrder; TYPE is never set there.
 */
public enum SortType {
	TYPE,
	NAME,
	SIZE,
	DATE;
}
