/*
 * A serializable record of one file or folder as lists and choosers show it, holding its location,
 * name parts, flags, sizes, times and owners. The name is stored split into baseName and
 * extension, and getFileName and getFullPath put it back together, with customExtension taking
 * priority over the extension.
 */
package com.privenex.base.file;

import android.graphics.Bitmap;
import android.os.Environment;

import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.io.Serializable;

public final class FileInfo implements Serializable
{
	public int viewMode = 1;
	public int sortType = 1;
	public boolean ascending = true;
	public boolean selected = false;
	public boolean readOnly = false;
	public boolean hidden = false;
	public boolean isDirectory = false;
	public int iconId = -1;
	public boolean favorite = false;
	public int position = 0;
	public String directory = "";
	public String baseName = "";
	public String extension = "";
	public long size = 0;
	public long modifiedTime = 0;
	public long createdTime = 0;
	public int pageCount = 0;
	public boolean encrypted = false;
	public boolean shared = false;
	/**
	 * Transient, so both bitmaps come back null after deserialization and must be rebuilt.
	 */
	public transient Bitmap thumbnail = null;
	public transient Bitmap previewImage = null;
	public String owner = "";
	public String group = "";
	public String mimeType = "";
	public String customExtension = "";
	public String remotePath = "";
	public boolean isFolder = false;
	/** Row id and type code of a recent-files entry, and when it was last opened. */
	public int id = 0;
	public int fileType = 0;
	public long accessTime = 0;
	/** The storage (cloud account) the file belongs to; null for the device's own. */
	public String storageId = null;
	/** The folder the file chooser starts in. */
	public String currentFolder = null;
	
	public String getFullPath()
	{
		// For vendors other than GOOD, a read-only entry at the external storage root or outside
		// it yields only the normalized directory, with no file name appended.
		if(MdmVendorPolicy.vendor != MdmVendor.GOOD)
		{
			if(readOnly)
			{
				String externalRoot = Environment.getExternalStorageDirectory().toString();
				if(directory.equals(externalRoot) || !directory.startsWith(externalRoot + "/"))
					return getNormalizedPath();
			}
		}
			
		// A root directory becomes "" so that appending "/name" gives "/a.txt" and not "//a.txt".
		// With no name, root stays "/" and any other directory is returned as is.
		String path = directory.equals("/") ? "" : directory;
		String name = getFileName();
		if(name != null && name.length() != 0)
			path += "/" + name;
		else if(path.equals(""))
			path = "/";
		return path;
	}
	
	public void setName(String name)
	{
		int i = name.lastIndexOf('.');
		// The name is split only when the last dot is not the first character, the extension has
		// at most five characters and the name does not end in a dot. "report.docx" gives "report"
		// and "docx". "archive.backup", ".hidden" and "a." are kept whole as baseName.
		if(i > 0 && i > name.length() - 6 && i != name.length() - 1)
		{
			baseName = name.substring(0, i);
			extension = name.substring(i + 1);
		}
		else
		{
			baseName = name;
			extension = "";
		}
	}
	
	public String getFileName()
	{
		String name = null;
		if(customExtension != null && customExtension.length() != 0)
			name = baseName + "." + customExtension;
		else if(extension != null && extension.length() != 0)
			name = baseName + "." + extension;
		else
			name = baseName;
		return name;
	}

	/** The folder the file is in. */
	public String getFolderPath()
	{
		return directory;
	}

	public String getNormalizedPath()
	{
		// A single pass of replace turns "//" into "/" but "///" only into "//". A result of "/"
		// becomes "" for the same reason as in getFullPath.
		String path = directory.replace("//", "/");	
		return path.equals("/") ? "" : path;
	}
}
