/*
 * Passes a SecureFile or a path straight to the gd FileOutputStream constructors, which may throw
 * FileNotFoundException.
 */
package com.privenex.porting;

import com.solmetro.gd.file.FileOutputStream;

import java.io.FileNotFoundException;

public class CustomFileOutputStream extends FileOutputStream
{
	public CustomFileOutputStream(SecureFile f) throws FileNotFoundException {
		super ( f );
	}

	public CustomFileOutputStream(String path) throws FileNotFoundException {
		super ( path );
	}
}
