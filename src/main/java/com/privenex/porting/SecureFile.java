/*
 * Mirrors three gd File constructors, taking the parent as a path or as a SecureFile.
 */
package com.privenex.porting;

import com.solmetro.gd.file.File;

public class SecureFile extends File
{
	public SecureFile(String dirPath, String fileName)
	{
		super ( dirPath, fileName );
	}

	public SecureFile(SecureFile dir, String fileName)
	{
		super ( dir, fileName );
	}

	public SecureFile(String path)
	{
		super ( path );
	}
}
