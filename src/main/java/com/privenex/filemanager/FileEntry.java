/*
 * Mutable record for one listed file; null and -1 mean unset.
 */
package com.privenex.filemanager;

final class FileEntry {
	String name 	= null;
	int type 		= -1;
	int state		= -1;
	String path 	= null;
	int order		= -1;
	boolean selected = false;
}
