/*
 * Forwards a SecureFile or a path to the gd FileInputStream constructors, adding nothing.
 */
package com.privenex.porting;

import com.solmetro.gd.file.FileInputStream;

public class SecureFileInputStream extends FileInputStream
{
	public SecureFileInputStream(SecureFile file)
	{
		super ( file );
	}

	public SecureFileInputStream(String path)
	{
		super ( path );
	}
}
