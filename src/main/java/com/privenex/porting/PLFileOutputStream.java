/*
 * Narrows the file constructor to SecureFileTree and forwards both constructors unchanged.
 */
package com.privenex.porting;

import java.io.FileNotFoundException;

public class PLFileOutputStream extends CustomFileOutputStream
{
	public PLFileOutputStream(SecureFileTree f) throws FileNotFoundException {
		super ( f );
	}

	public PLFileOutputStream(String path) throws FileNotFoundException {
		super ( path );
	}
}
