/*
 * Static helpers for file names, paths, storage roots and integer document type codes. Working
 * folders are resolved in a fixed order: an app-private folder from context.getDir, then a folder
 * made with mkdirs, then AppPaths.rootPath, so the temp and directory resolvers always hand back a
 * path. Type codes map to extensions both ways, though getTypeForExtension knows fewer extensions
 * than getExtensionForType emits. storageRoots is shared static state rebuilt by initStorageRoots,
 * which isVisibleFile also calls. The later sections are other names that forward to these
 * helpers, plus a few path checks.
 */
package com.privenex.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import com.privenex.base.DebugLog;
import com.privenex.common.StoragePaths;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.EncryptedStatFs;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

public abstract class FileNameUtil
{
	/**
	 * Stays null until initStorageRoots runs; each run replaces the list, and entries are not
	 * de-duplicated.
	 */
	public static ArrayList storageRoots = null;
	
	public static String formatFileSize(long fileSize)
	{
		String fileSizeStr = null;
		String unit = "MB";
		if (fileSize < 0)
		{
			// Negative sizes give null rather than a string.
			return null;
		}
		
		float newFileSize = 0;
		// Thresholds are 2^30, 2^20 and 2^10 bytes; unit starts as MB, so the middle branch only
		// divides.
		if (fileSize >= 1073741824.0f)
		{
			unit = "GB";
			newFileSize = fileSize / 1073741824.0f;
		}
		else if (fileSize >= 1048576.0f)
		{
			newFileSize = fileSize / 1048576.0f;
		}
		else if (fileSize >= 1024)
		{
			unit = "KB";
			newFileSize = fileSize / 1024.0f;
		}
		else
		{
			unit = "Bytes";
			newFileSize = fileSize;
		}		

		// Decimals follow the count of integer digits: one digit gives two decimals, two give one,
		// three or more give none. Below 1024 bytes firstDigit stays -1 and the raw count prints.
		// Examples: 1536 gives "1.50KB", 15360 gives "15.0KB", 500 gives "500Bytes", 1073741824
		// gives "1.00GB".
		int firstDigit = -1;
		
		if (fileSize >= 1024)
		{
			firstDigit = Integer.toString((int)newFileSize).length();
		}
		
		switch (firstDigit)
		{
			case 1:
				// String.format uses the default locale, so the decimal mark follows the device
				// setting.
				fileSizeStr=String.format("%.2f%s", newFileSize, unit);	
				break;
			case 2:
				fileSizeStr=String.format("%.1f%s", newFileSize, unit);
				break;
			default:
				fileSizeStr=String.format("%d%s", (int)newFileSize, unit);
				break;
		}
		
		return fileSizeStr;
	}
	
	public static String createTempPath(Context context, int context_hashcode)
	{
		// Base order: a private app folder from getDir, then AppPaths.tempPath made with mkdirs,
		// then AppPaths.rootPath taken without any check.
		String polarisTemp = ensureDirectory("polarisTemp", false, context);
		if(polarisTemp == null)
		{
			polarisTemp = ensureDirectory(AppPaths.tempPath, true, context);
			if(polarisTemp == null)
				polarisTemp = AppPaths.rootPath;
		}

		// The hash code becomes a subfolder name with no trailing slash on the result: base
		// "/x/tmp" and 42 give "/x/tmp/42".
		String sTempPath = ensureTrailingSlash(polarisTemp) + context_hashcode;

		// The result of creating it is ignored, so the returned path need not exist.
		ensureDirectory(sTempPath + "/",  true, context);

		return sTempPath;
	}
	
	/**
	 * Unknown codes give null and dot is then ignored; 4 with dot gives ".docx".
	 */
	public static String getExtensionForType(int type, boolean dot) {
		String ext = null;
		switch (type) {
			case 1:  ext = "doc"; break;
			case 4:  ext = "docx"; break;
			case 19: ext = "docm"; break;
			case 2:  ext = "ppt"; break;
			case 13: ext = "ppsx"; break;
			case 5:  ext = "pptx"; break;
			case 18: ext = "pptm"; break;
			case 3:  ext = "xls"; break;
			case 6:  ext = "xlsx"; break;
			case 17: ext = "xlsm"; break;
			case 7:  ext = "pdf"; break;
			case 8:  ext = "txt"; break;
			case 9:  ext = "hwp"; break;
			case 12: ext = "pps"; break;
			case 14: ext = "rtf"; break;
			case 15: ext = "csv"; break;
			case 16: ext = "odt";
			default: break;
		}
		if (ext != null && dot)
			ext = "." + ext;
		return ext;
	}
	
	public static String formatDate(Context context, long date)
	{
		// Uses the short date format from the user's settings for this context, not a fixed
		// pattern.
		java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
		return dateFormat.format(new Date(date));
	}
	
	/**
	 * Same base resolution as createTempPath, with a caller-given name as the created subfolder.
	 */
	public static String getTempPath(Context context, String strFileName)
	{
		
		String polarisTemp = ensureDirectory("polarisTemp", false, context);
		if(polarisTemp == null)
		{
			polarisTemp = ensureDirectory(AppPaths.tempPath, true, context);
			if(polarisTemp == null)
				polarisTemp = AppPaths.rootPath;
		}

		String sTempPath = ensureTrailingSlash(polarisTemp) + strFileName;

		ensureDirectory(sTempPath + "/",  true, context);

		return sTempPath;
	}
	
	public static String createUniqueFilePath(Context context, String strExt, String sPath)
	{
		String strName = new String();
		// Extensions are matched with their leading dot and case-sensitively; any other one, such
		// as ".pdf" or ".DOCX", leaves the base name empty.
		if (strExt.equals(".doc") || strExt.equals(".docx"))
		{
			strName = context.getResources().getString(StringIds.defaultWordName);	
		}
		else if(strExt.equals(".hwp"))
		{
			strName = context.getResources().getString(StringIds.defaultHwpName);
		}
		else if(strExt.equals(".xls") || strExt.equals(".xlsx"))
		{
			strName = context.getResources().getString(StringIds.defaultSheetName);
		}
		else if(strExt.equals(".ppt") || strExt.equals(".pptx"))
		{
			strName = context.getResources().getString(StringIds.defaultSlideName);
		}
		else if(strExt.equals(".txt"))
		{
			strName = context.getResources().getString(StringIds.defaultTextName);
		}
		
		SecureFileTree file = new SecureFileTree(sPath, new String(strName+strExt));
		int count = 0;
		// Counts up from 1 until no file has the name: with "<name>.docx" taken, it tries "<name>
		// 1.docx", then "<name> 2.docx".
		while(file.exists())
		{
			count++;
			file = new SecureFileTree(sPath, new String(strName+" "+String.valueOf(count)+strExt));
		}
		return file.getAbsolutePath();
	}
	
	public static String getFileName(String fullPathToFile)
	{
		// Null and blank input come back unchanged rather than as an empty string.
		if (fullPathToFile == null
				|| fullPathToFile.trim().length() == 0)
		{
			return fullPathToFile;
		}
		final int lastSlash = fullPathToFile.lastIndexOf('/');
		// Only '/' counts as a separator: "a/b/c.txt" gives "c.txt" and "a/b/" gives an empty
		// string.
		if (lastSlash >= 0)
		{
			return fullPathToFile.substring(lastSlash + 1);
		} else
		{
			return fullPathToFile;
		}
	}
	
	public static String joinPath(final String path,
			final String fileName)
	{
		// fileName is cut to its last segment first, so ("/d", "x/y.txt") gives "/d/y.txt"; a
		// slash is added only when path lacks one.
		if (path.endsWith("/"))
		{
			return path + getFileName(fileName);
		} else
		{			
			return path + "/" + getFileName(fileName);
		}
	}

	/**
	 * Each candidate is tried in turn and the first that exists wins; the result always ends with
	 * a slash.
	 */
	public static String resolveDirectory(String priority1, String priority2, String priority3, Context context) {
		String res = null;
		if (priority1.length() > 0) {
			res = ensureDirectory(priority1, true, context);
		}
		if (res == null) {
			// secondary is false here, so with a context this opens or creates a private app
			// folder named after priority2's last segment, not priority2 itself.
			res = ensureDirectory(priority2, false, context);
		}
		if (res == null) {
			res = ensureDirectory(priority3, true, context);
		}
		if (res == null) {
			// The last resort is used without checking that it exists.
			res = AppPaths.rootPath;
		}
		return ensureTrailingSlash(res);
	}

	/**
	 * Null passes through as null.
	 */
	public static String ensureTrailingSlash(String path) {
		if (path != null && !path.endsWith("/")) {
			return path + "/";			
		}
		return path;
	}

	public static String ensureDirectory(String path, boolean secondary, Context context)
	{
		SecureFileTree dir;
		// Only the last segment is used in the private branch, so "a/b/cache" and "cache" map to
		// the same private folder.
		String leaf = new SecureFileTree(path).getName();

		// A null context forces the mkdirs branch even when secondary is false.
		if (secondary || context == null) {
			dir = new SecureFileTree(path);
			if (!dir.exists()) {
				// The mkdirs result is not checked here; the exists test below decides what is
				// returned.
				dir.mkdirs();
			}
		}
		else {
			// getDir creates the folder when missing and the platform picks its location, so the
			// returned path differs from path.
			dir = new SecureFileTree(context.getDir(leaf, Context.MODE_PRIVATE).getAbsolutePath());
		}

		if (dir.exists()) {
			return dir.getPath();
		}
		return null;
	}

	public static void initStorageRoots()
	{
		// Replaces the shared list on each call; anyone holding the old list keeps the old
		// entries.
		storageRoots = new ArrayList();
		// Under MdmVendor.GOOD only the documents path is listed; otherwise primary external
		// storage, the secondary path when set, then the writable storages, in that order.
		if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
		{
			storageRoots.add(AppPaths.documentsPath);
		}
		else
		{
			storageRoots.add(Environment.getExternalStorageDirectory().toString());
			if(MdmVendorPolicy.getSecondaryStoragePath() != null)
				storageRoots.add(MdmVendorPolicy.getSecondaryStoragePath());
			
			if("FT01".equals("FT03"))
			{
				if(findRemovableStorage() != null)
					storageRoots.add(findRemovableStorage());
			}

			storageRoots.addAll(StoragePaths.listWritableStorages());
		}
	}
	
	public static void applyPermissions(SecureFileTree file, int mode, boolean recursive)
	{
		if (file != null && file.exists()) {
			try {
				// android.os.FileUtils.setPermissions is reached through reflection as it is not
				// in the public SDK; -1 goes in for uid and gid. Any failure is swallowed and the
				// result is discarded.
				Class<?> fileUtils = Class.forName("android.os.FileUtils");
				Method setPermissions = fileUtils.getMethod("setPermissions", String.class, int.class, int.class, int.class);
				((Integer) setPermissions.invoke(null, file.getAbsolutePath(), mode, -1, -1)).intValue();
			} catch (Exception e) {
			}

			// Children are still handled when the parent's change failed; a listing error stops
			// the walk only for this folder.
			if(recursive && file.isDirectory()) {
				try
				{
					SecureFileTree[] files = file.listSecureFiles();
					for(SecureFileTree child:files)
					{
						applyPermissions(child, mode, true);
					}
				}
				catch(Exception e)
				{
				}
			}
		}
	}

	public static void deleteRecursively(SecureFileTree file, boolean shouldDeleteSelf)
	{
		// Only directories are handled: a plain file passed in stays in place even with
		// shouldDeleteSelf.
		if(file != null && file.exists() && file.isDirectory())
		{
			try
			{
				// A null listing shows up as a NullPointerException in the loop and is caught,
				// ending deletion at this level.
				SecureFileTree[] files = file.listSecureFiles();
				for(SecureFileTree child:files)
				{
					if(child.isDirectory())
					{
						// Any subfolder whose absolute path contains "license" is kept with all
						// its contents, at any depth.
						if(child.getAbsolutePath().contains("license") == false)
						{
							deleteRecursively(child, true);
						}
					}
					else
					{
						child.delete();
					}
				}
			}
			catch(NullPointerException npe)
			{
				// do nothing
			}

			// The result of this delete is ignored; a kept "license" subfolder leaves this folder
			// non-empty.
			if(shouldDeleteSelf)
			{
				file.delete();
			}
		}
	}

	public static void deletePath(String path, boolean shouldDeleteSelf)
	{
		// A null path does nothing.
		if(path != null)
		{
			SecureFileTree file = new SecureFileTree(path);
			deleteRecursively(file, shouldDeleteSelf);
		}
	}
	
    public static boolean isExtensionMatch(int typeInput, String extension)
    {
    	boolean isExtensionMatch = false;
    	
    	// extension comes without a dot and is compared case-sensitively. Only codes 1, 16, 19, 2,
    	// 18, 3, 17, 7, 8 and 9 can match; any other code, including 4, 5 and 6, returns false.
    	// Template and show variants count only when FileTypes.isSupportedExtension accepts them,
    	// and "hwp" always depends on it.
    	switch(typeInput) {  
		
			case 1:
			case 16:
			case 19:
				if(extension.compareTo("doc") == 0 || extension.compareTo("docx") == 0 || extension.compareTo("odt") == 0 || extension.compareTo("docm") == 0)
					isExtensionMatch = true;
				else if(extension.compareTo("dot") == 0 || extension.compareTo("dotx") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				break;
			case 2:
			case 18:
				if(extension.compareTo("ppt") == 0 || extension.compareTo("pptx") == 0 || extension.compareTo("pptm") == 0)
					isExtensionMatch = true;
				else if(extension.compareTo("pps") == 0 || extension.compareTo("ppsx") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				else if(extension.compareTo("pot") == 0 || extension.compareTo("potx") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				break;
			case 3:
			case 17:
				if(extension.compareTo("xls") == 0 || extension.compareTo("xlsx") == 0 || extension.compareTo("xlsm") == 0)
					isExtensionMatch = true;
				else if(extension.compareTo("xlt") == 0 || extension.compareTo("xltx") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				break;
			case 7:
				if(extension.compareTo("pdf") == 0)
					isExtensionMatch = true;
				break;
			case 8:
				if(extension.compareTo("txt") == 0)
					isExtensionMatch = true;
				else if(extension.compareTo("asc") == 0 || extension.compareTo("rtf") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				break;
			case 9:
				if(extension.compareTo("hwp") == 0)
					isExtensionMatch = FileTypes.isSupportedExtension(extension);
				break;
			default:
				break;
    	}
    
    	return isExtensionMatch;
    }
    
    public static String stripExtension(String fullPathToFile)
    {
		if (fullPathToFile == null || fullPathToFile.length() == 0)
		{
			return fullPathToFile;
		}
		// Searches the whole string, so a dot in a folder name cuts there when the file has none:
		// "a.b/c" gives "a". toDisplayName calls getFileName first to avoid this.
		final int lastDot = fullPathToFile.lastIndexOf(".");
		if (lastDot != -1)
		{
			return fullPathToFile.substring(0, lastDot);
		}
		return fullPathToFile;
 	}
    
    public static String adjustLeadingSeparator(String path, boolean leadingSeparator)
    {
    	// Adds or removes exactly one leading separator: "/a" with false gives "a", "a" with true
    	// gives "/a", "//a" with false gives "/a".
    	boolean nowLeadingSeparator = path.startsWith(SecureFileTree.separator);
    	if (nowLeadingSeparator != leadingSeparator)
    	{
        	if (nowLeadingSeparator)
        	{
        		path = path.substring(SecureFileTree.separator.length(), path.length());
        	}
        	else
        	{
        		path = SecureFileTree.separator + path;
        	}
    	}
    	return path;
    }

	public static boolean isExternalStorageMounted()
	{
		// Only MEDIA_MOUNTED counts, so a read-only mount gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}
	
	public static boolean tempPathExists(Context context, String strFileName)
	{
		
		// Resolves, and may create, the base like getTempPath, but only checks for the named
		// subfolder and never creates it.
		String polarisTemp = ensureDirectory("polarisTemp", false, context);
		if(polarisTemp == null)
		{
			polarisTemp = ensureDirectory(AppPaths.tempPath, true, context);
			if(polarisTemp == null)
				polarisTemp = AppPaths.rootPath;
		}

		String sTempPath = ensureTrailingSlash(polarisTemp) + strFileName;

		return isPathPresent(sTempPath + "/");
	}
	
	public static boolean isPathPresent(String path)
	{	
		return new SecureFileTree(path).exists();
	}

	private static List readMountedVolumes()
	{
		List volList = new ArrayList();
		try
		{
			// Keeps the mount point, the second whitespace-separated field, of each line for a
			// vold-managed block device.
			Scanner s = new Scanner(new File("/proc/mounts"));

			while (s.hasNext()) {
				String line = s.nextLine();
				if (line.startsWith("/dev/block/vold/")) {
					String[] lineElements = line.split("[ \t]+");
					String vol = lineElements[1];
					volList.add(vol);
				}
			}
		}
		catch(Exception e)
		{
			// Any error, including a line too short to split, ends the scan; volumes read so far
			// are kept.
			new Throwable().getStackTrace();
			DebugLog.logTrace();
		}
		return volList;
	}

	private static List readFstabVolumes()
	{
		List volList = new ArrayList();
		try
		{
			// No /system/etc/ gives an empty list; a missing vold.fstab throws and is caught. Only
			// dev_mount lines count, using the third field with any ':' suffix cut off.
			if(new File("/system/etc/").exists()) {
				Scanner s = new Scanner(new File("/system/etc/vold.fstab"));
				while (s.hasNext()) {
					String line = s.nextLine();

					if (line.startsWith("dev_mount")) {
						String[] lineElements = line.split("[ \t]+");
						String vol = lineElements[2];
						if (vol.contains(":"))
							vol = vol.substring(0, vol.indexOf(":"));
						volList.add(vol);
					}
				}
			}
		}
		catch(Exception e)
		{
			new Throwable().getStackTrace();
			DebugLog.logTrace();
		}
		return volList;
	}

	// Returns the only mounted vold volume that is listed in vold.fstab and is not a system or primary storage path
	private static String findRemovableStorage()
	{
		// Both lists are read fresh on each call.
		List mountedVolumes = readMountedVolumes();
		List fstabVolumes = readFstabVolumes();

		for (int i = 0; i < mountedVolumes.size(); i++) {
			String vol = (String) mountedVolumes.get(i);
			if (!fstabVolumes.contains(vol)) {
				// After a removal i steps back so the element shifted into slot i is not skipped.
				mountedVolumes.remove(i);
				--i;
				continue;
			}

			SecureFileTree file = new SecureFileTree(vol);
			if (!file.exists() || !file.isDirectory()) {
				mountedVolumes.remove(i);
				--i;
				continue;
			}

			boolean valid = true;
			// A substring test, so any path merely containing one of these is rejected too, such
			// as "/mnt/data2".
			String[] invalidExtVol = {"/dev", "/mnt/asec", "/mnt/obb", "/system", "/data", "/cache", "/efs", "/firmware"};
			for (int j = 0; j < invalidExtVol.length; j++) {
				if (vol.contains(invalidExtVol[j])) {
					valid = false;
					break;
				}
			}

			if (valid) {
				valid = !Environment.getExternalStorageDirectory().getAbsolutePath().equals(vol);
			}

			if (!valid) {
				mountedVolumes.remove(i);
				--i;
			}
		}

		// No candidate and several candidates both give null.
		if (mountedVolumes.size() == 1)
			return (String) mountedVolumes.get(0);
		return null;
	}

	public static boolean fileExists(String path)
	{
		SecureFileTree file = new SecureFileTree(path);
		if(file != null && file.exists())
			return true;
		else
			return false;
	}

	public static String makeDirectory(String path)
	{
		SecureFileTree file = new SecureFileTree(path);

		// An existing path is returned even when it is a regular file; null comes back only when
		// mkdirs fails.
		if(!file.exists())
			if(!file.mkdirs())
				return null;

		return file.getPath();
	}

	public static void clearDirectory(String path)
	{
		SecureFileTree dir = new SecureFileTree(path);
		if(!dir.exists() || !dir.isDirectory())
		{
			return;
		}
		else
		{
			// Deletes only direct children with results ignored; subfolders that still hold files
			// stay, and the folder itself is kept.
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				new SecureFileTree(dir.getPath() + SecureFileTree.separatorChar + children[i]).delete();
			}
		}
	}

	public static boolean isVisibleFile(String path)
	{
		// Rebuilds the shared storageRoots as a side effect; the result here does not use it.
		FileNameUtil.initStorageRoots();
		SecureFileTree file = new SecureFileTree(path);

		SecureFileTree checkfile;
		// For a file the parent folder's hidden flag decides, not the file's own; a path with no
		// parent is checked itself.
		if(file.isDirectory() || file.getParent() == null)
			checkfile = file;
		else
			checkfile = new SecureFileTree(file.getParent());
		return !checkfile.isHidden();
	}
	
	public static ArrayList listFileNames(String path)
	{
		SecureFileTree dir = new SecureFileTree(path);
		// Null, not an empty list, when path is missing or not a folder.
		if(!dir.exists() || !dir.isDirectory())
		{
			return null;
		}
		else
		{
			ArrayList fileNames = new ArrayList();
			SecureFileTree[] children = dir.listSecureFiles();
			for(SecureFileTree child:children)
			{
				// Only regular files are named; subfolders are left out.
				if (child.isFile())
				{
					fileNames.add(child.getName());
				}
			}
			return fileNames;
		}
	}
	
	public static int getTypeForExtension(String filename) {
		int type = 0;
		// Case-insensitive match on the text after the last dot. Only nine extensions are known;
		// anything else, including "docm", "rtf" or no dot at all, gives 0. "A.PDF" gives 7.
		if (filename != null && filename.length() != 0) {
			final int lastDot = filename.lastIndexOf('.');
			String ext = lastDot < 0 ? "" : filename.substring(lastDot + 1);
			if (ext.compareToIgnoreCase("doc") == 0) {
				type = 1;
			}
			else if (ext.compareToIgnoreCase("ppt") == 0) {
				type = 2;
			}
			else if (ext.compareToIgnoreCase("hwp") == 0) {
				type = 9;
			}
			else if (ext.compareToIgnoreCase("xls") == 0) {
				type = 3;
			}
			else if (ext.compareToIgnoreCase("docx") == 0) {
				type = 4;
			}
			else if (ext.compareToIgnoreCase("pptx") == 0) {
				type = 5;
			}
			else if (ext.compareToIgnoreCase("xlsx") == 0) {
				type = 6;
			}
			else if (ext.compareToIgnoreCase("pdf") == 0) {
				type = 7;
			}
			else if (ext.compareToIgnoreCase("txt") == 0) {
				type = 8;
			}
		}
		return type;
	}

	public static String getMimeType(String fullPath)
	{
		MimeTypeMap map = MimeTypeMap.getSingleton();
		// Input is lower-cased for both lookups; FileTypes is asked only when the platform map
		// returns null.
		String type = map.getMimeTypeFromExtension(fullPath.toLowerCase());

		if(type == null)
		{
			type = FileTypes.getMimeType(fullPath.toLowerCase());
		}

		return type;
	}

	public static int getAvailableBlocks(String path)
	{
		int availableBlocks = 0;
		try
		{
			EncryptedStatFs stat = new EncryptedStatFs(path);
			// Any IllegalArgumentException from the stat gives 0 blocks.
			availableBlocks = stat.getAvailableBlocks();
		}
		catch (IllegalArgumentException e) {}
		return availableBlocks;
	}

	public static long getAvailableBytes(String path)
	{
		long originalAvail = 0;
		try
		{
			EncryptedStatFs stat = new EncryptedStatFs(path);
			// Widened to long before multiplying so large volumes do not overflow: 3,000,000
			// blocks of 4096 bytes is 12,288,000,000, past the int range.
			long availableBlocks = (long)stat.getAvailableBlocks();
			originalAvail = availableBlocks * stat.getBlockSize();
		}
		catch (IllegalArgumentException e) {}
		return originalAvail;
	}

	// ------------------------------------------------------------------------
	// The names other screens use for the helpers above
	// ------------------------------------------------------------------------

	public static void applyPermission(SecureFileTree file, int mode, boolean recursive)
	{
		applyPermissions(file, mode, recursive);
	}

	public static String buildPath(String path, String fileName)
	{
		return joinPath(path, fileName);
	}

	public static String resolvePath(String path, String fileName)
	{
		return joinPath(path, fileName);
	}

	/**
	 * This four-argument buildPath resolves a folder, unlike the two-argument one, which joins a
	 * file name.
	 */
	public static String buildPath(String priority1, String priority2, String priority3, Context context)
	{
		return resolveDirectory(priority1, priority2, priority3, context);
	}

	public static String createTempFolder(String priority1, String priority2, String priority3, Context context)
	{
		return resolveDirectory(priority1, priority2, priority3, context);
	}

	public static String getDirectoryPath(String priority1, String priority2, String priority3, Context context)
	{
		return resolveDirectory(priority1, priority2, priority3, context);
	}

	public static String getStoragePath(String priority1, String priority2, String priority3, Context context)
	{
		return resolveDirectory(priority1, priority2, priority3, context);
	}

	public static String makeFilePath(String priority1, String priority2, String priority3, Context context)
	{
		return resolveDirectory(priority1, priority2, priority3, context);
	}

	public static String createDirectory(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String createFolder(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String createTempDir(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String findDirectory(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	/**
	 * This getStoragePath overload creates or opens one folder, unlike the four-argument one,
	 * which walks three candidates.
	 */
	public static String getStoragePath(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String getRootPath(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String initTempDirectory(String path, boolean secondary, Context context)
	{
		return ensureDirectory(path, secondary, context);
	}

	public static String makeDirs(String path)
	{
		return makeDirectory(path);
	}

	/**
	 * The handle becomes a created subfolder of the temp base, through createTempPath.
	 */
	public static String getThumbnailDir(Context context, int handle)
	{
		return createTempPath(context, handle);
	}

	public static String getThumbnailPath(Context context, int handle)
	{
		return createTempPath(context, handle);
	}

	public static String getFolderPath(Context context, int handle)
	{
		return createTempPath(context, handle);
	}

	public static String getFolderPath(Context context, String strFileName)
	{
		return getTempPath(context, strFileName);
	}

	/**
	 * Whether the temp folder of this name is already there, so what it caches can be read back.
	 * A null name has none.
	 */
	public static boolean isEncrypted(Context context, String strFileName)
	{
		return strFileName != null && tempPathExists(context, strFileName);
	}

	public static void deleteFolder(SecureFileTree file, boolean shouldDeleteSelf)
	{
		deleteRecursively(file, shouldDeleteSelf);
	}

	public static void removeTree(SecureFileTree file, boolean shouldDeleteSelf)
	{
		deleteRecursively(file, shouldDeleteSelf);
	}

	public static void deleteFolder(String path, boolean shouldDeleteSelf)
	{
		deletePath(path, shouldDeleteSelf);
	}

	public static void removeDir(String path, boolean shouldDeleteSelf)
	{
		deletePath(path, shouldDeleteSelf);
	}

	public static void clearFolder(String path, boolean shouldDeleteSelf)
	{
		deletePath(path, shouldDeleteSelf);
	}

	/**
	 * This two-argument deleteFile removes a folder tree through deletePath, unlike the
	 * one-argument deleteFile, which deletes a single entry.
	 */
	public static void deleteFile(String path, boolean shouldDeleteSelf)
	{
		deletePath(path, shouldDeleteSelf);
	}

	public static void deleteFiles(String path)
	{
		// Unlike deleteFolder, only the direct children go and the folder itself stays.
		clearDirectory(path);
	}

	/**
	 * Deletes one file. A null path does nothing.
	 */
	public static boolean deleteFile(String path)
	{
		return path != null && new SecureFileTree(path).delete();
	}

	public static boolean exists(String path)
	{
		return fileExists(path);
	}

	public static boolean isExistPath(String path)
	{
		return fileExists(path);
	}

	public static boolean isExistingFile(String path)
	{
		// Unlike exists and isExistPath, null is screened out before a SecureFileTree is built.
		return path != null && fileExists(path);
	}

	public static boolean hasLocalFile(String path)
	{
		return path != null && fileExists(path);
	}

	/**
	 * The file name without its folder and extension.
	 */
	public static String toDisplayName(String path)
	{
		// getFileName runs first, so a dot in a folder name cannot cut the name: "/a.b/c.txt"
		// gives "c".
		return stripExtension(getFileName(path));
	}

	public static String getDisplayName(String path)
	{
		return getFileName(path);
	}

	public static String getTitleName(String path)
	{
		return getFileName(path);
	}

	public static String extractFileName(String path)
	{
		return getFileName(path);
	}

	public static String getBaseName(String path)
	{
		return toDisplayName(path);
	}

	public static String getLocalizedName(String path)
	{
		return toDisplayName(path);
	}

	public static String removeExtension(String path)
	{
		return stripExtension(path);
	}

	public static String formatPath(String path, boolean leadingSeparator)
	{
		return adjustLeadingSeparator(path, leadingSeparator);
	}

	public static String normalizePath(String path, boolean leadingSeparator)
	{
		return adjustLeadingSeparator(path, leadingSeparator);
	}

	public static String getPathVariant(String path, boolean leadingSeparator)
	{
		return adjustLeadingSeparator(path, leadingSeparator);
	}

	public static String normalizeDir(String path)
	{
		return ensureTrailingSlash(path);
	}

	public static String toEnginePath(String path)
	{
		return ensureTrailingSlash(path);
	}

	public static long getAvailableSpace(String path)
	{
		return getAvailableBytes(path);
	}

	public static long getFreeSpace(String path)
	{
		return getAvailableBytes(path);
	}

	public static int getDocType(String filename)
	{
		return getTypeForExtension(filename);
	}

	public static int getFileType(String filename)
	{
		return getTypeForExtension(filename);
	}

	/**
	 * 0 when the name has no extension that a new document can take.
	 */
	public static int getNameCheckResult(String filename)
	{
		return getTypeForExtension(filename);
	}

	public static boolean isSupportedDocument(String path)
	{
		// True only for the nine extensions getTypeForExtension knows, so "docm" and "rtf" files
		// count as unsupported.
		return getTypeForExtension(path) != 0;
	}

	public static boolean isThumbnailSupported(String path)
	{
		return getTypeForExtension(path) != 0;
	}

	public static String getExtension(int type, boolean dot)
	{
		return getExtensionForType(type, dot);
	}

	public static boolean matchesType(int typeInput, String extension)
	{
		return isExtensionMatch(typeInput, extension);
	}

	// ------------------------------------------------------------------------
	// Path checks
	// ------------------------------------------------------------------------

	public static boolean isFullPath(String path)
	{
		// Only a leading separator makes a path full; relative paths and null give false.
		return path != null && path.startsWith(SecureFileTree.separator);
	}

	/**
	 * A full path whose folder exists, so a file can be opened or saved there.
	 */
	public static boolean isValidPath(String path)
	{
		if (!isFullPath(path))
			return false;
		// The root has no parent, so "/" is not valid; only the immediate parent folder must
		// exist.
		String parent = new SecureFileTree(path).getParent();
		return parent != null && new SecureFileTree(parent).isDirectory();
	}

	public static boolean checkPath(String path)
	{
		return isValidPath(path);
	}

	/**
	 * The file, or the folder it would go in, can be written.
	 */
	public static boolean isWritableLocation(String path)
	{
		if (path == null)
			return false;
		SecureFileTree file = new SecureFileTree(path);
		// An existing file decides by its own write flag; otherwise only the immediate parent is
		// asked.
		if (file.exists())
			return file.canWrite();
		String parent = file.getParent();
		return parent != null && new SecureFileTree(parent).canWrite();
	}

	public static boolean isWritablePath(String path)
	{
		return isWritableLocation(path);
	}

	/**
	 * An existing regular file that can be read; folders and missing files can't be opened.
	 */
	public static boolean isOpenableFile(String path)
	{
		SecureFileTree file = new SecureFileTree(path);
		return file.exists() && file.isFile() && file.canRead();
	}

	/** GOOD keeps every file in the container, which is encrypted. */
	public static boolean isSecureMode()
	{
		return MdmVendorPolicy.vendor == MdmVendor.GOOD;
	}

	/** Documents from a sync service may be saved back; no sync service is linked. */
	public static boolean isSyncEnabled()
	{
		return false;
	}

	public static boolean isSaveEnabled()
	{
		// False for as long as isSyncEnabled returns false.
		return isSyncEnabled();
	}

	// ------------------------------------------------------------------------
	// New documents
	// ------------------------------------------------------------------------

	/**
	 * A free name in dir for a new document of the same type as filename.
	 */
	public static String getNewFileName(Context context, String dir, String filename)
	{
		// The extension keeps its dot, as createUniqueFilePath expects, and stays case-sensitive:
		// "Old.docx" picks the word default name, while "Old.DOCX" leaves the base empty and a
		// name with no dot leaves both base and extension empty.
		final int lastDot = filename.lastIndexOf('.');
		String ext = lastDot < 0 ? "" : filename.substring(lastDot);
		return createUniqueFilePath(context, ext, dir);
	}
}
