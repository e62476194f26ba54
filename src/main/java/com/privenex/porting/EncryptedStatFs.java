/*
 * Reports file-system statistics for the encrypted location that GDFileSystem maps the given path
 * to.
 */
package com.privenex.porting;

import android.os.StatFs;

import com.solmetro.gd.file.GDFileSystem;

public final class EncryptedStatFs extends StatFs {

	public EncryptedStatFs(String path) {
		super(GDFileSystem.getAbsoluteEncryptedPath(path));
	}
}
