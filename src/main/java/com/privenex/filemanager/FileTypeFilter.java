/*
 * Filters a listing so that only entries of one kind pass, skipping names that start with a dot.
 * Directories pass when directoriesOnly is true, and non-directories pass otherwise.
 */
package com.privenex.filemanager;

import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.FilenameFilter;

final public class FileTypeFilter implements FilenameFilter {
	
	String directory 		= "";
	boolean directoriesOnly = true;

	public FileTypeFilter(boolean isDirectoriesOnly){
		directoriesOnly = isDirectoriesOnly;
	}
	
	@Override
	// hidden file는 출력할 필요가 없음
	public boolean accept(File dir, String filename) {
		
		if( filename.charAt( 0 ) == '.' )
			return false;
		
		// The dir argument is ignored; the path is built from the directory field, so with the
		// default "" the name "a.txt" is checked as "/a.txt".
		String tmp = directory + "/" + filename;
		SecureFileTree file = new SecureFileTree( tmp );
		return file.isDirectory() == directoriesOnly;
	}

}
