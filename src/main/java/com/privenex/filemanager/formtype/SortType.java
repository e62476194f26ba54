/*
 * Sort orders; the comments give each constant's ordinal, from TYPE at 0 to FAVORITE at 4.
 */
package com.privenex.filemanager.formtype;

public enum SortType {
	TYPE,    // 0
	NAME,    // 1
	SIZE,    // 2
	DATE,    // 3
	FAVORITE // 4
}
