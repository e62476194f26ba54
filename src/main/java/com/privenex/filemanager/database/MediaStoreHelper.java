/*
 * Keeps the platform media store's external files table in step with file operations: it inserts
 * folder and file rows, copies, moves, renames and deletes rows by path, and lists rows as
 * FmFileItem objects. Each method that changes or lists rows first drops one trailing slash from
 * its paths. moveFile is copyFile then deleteFile, and addFile clears any old row through
 * deleteFile before inserting, taking its format code from MimeTypeTable.
 */
package com.privenex.filemanager.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.webkit.MimeTypeMap;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.porting.SecureFileTree;

import java.io.IOException;
import java.util.ArrayList;

public final class MediaStoreHelper {

	Context context;
	ContentResolver resolver;
	MediaScannerConnection scanner;
	MediaScannerConnection.MediaScannerConnectionClient scanClient;

	/**
	 * renamePath relies on index 0 being _ID, 1 DATA and 3 format, and copyFile uses index 1 as
	 * the key for the destination path.
	 */
	final String[] projection = {
			Images.Media._ID, Images.Media.DATA, Images.Media.SIZE,
			"format", "parent",
			Images.Media.DATE_ADDED, Images.Media.DATE_MODIFIED,
			Images.Media.MIME_TYPE, Images.Media.TITLE,
			Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME,
			"media_type"
	};

	public MediaStoreHelper(Context context) {
		this.context = context;
		resolver = this.context.getContentResolver();
		scanClient = new MediaScanClient(this);
		scanner = new MediaScannerConnection(this.context, scanClient);
	}
	
	/**
	 * True when the platform's extension map gives a MIME type containing "audio", "video" or
	 * "image" anywhere, such as "image/png"; an unknown extension gives false.
	 */
	public static boolean isMediaFile(String aTargetFile)
	{
		String extension = FileManagerUtils.getExtension(aTargetFile);
		
		if (extension != null)
		{
			extension = extension.toLowerCase();
		}
		
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String mimeType = mime.getMimeTypeFromExtension(extension);
		
		if (null == mimeType)
		{
			return false;
		}
		
		if (mimeType.contains("audio") || mimeType.contains("video") || mimeType.contains("image"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Drops one trailing slash, so "/a/" becomes "/a"; an empty string makes both indexes -1 and
	 * the substring call throws.
	 */
	private static String trimTrailingSlash(String path) {
		final int lastItem = path.length() - 1;
		if (path.lastIndexOf("/") == lastItem) {
			return path.substring(0, lastItem);
		}

		return path;
	}

	/**
	 * Adds a row for the folder path with format 12289, the value renamePath skips when renaming
	 * names; true only when the insert returns a URI.
	 */
	public boolean insertFolder(String path) {

		path = trimTrailingSlash(path);

		// Insert into the database
		ContentValues values = new ContentValues();

		values.put(MediaStore.MediaColumns.DATA, path);
		values.put("format", 12289);

		if (resolver != null) {
			Uri result;
			try {
				result = resolver.insert(
					MediaStore.Files.getContentUri("external"), values);
			} catch (IllegalArgumentException e) {
				// Since scoped storage (target 29+) the media store refuses entries given by path.
				result = null;
			}
			return (result != null);
		} else {
			return false;
		}
	}

	/**
	 * First moves the row for the path itself, then every row beneath it, by swapping the from
	 * prefix for to; returns true whatever was found.
	 */
	public boolean renamePath(String from, String to) 
	{
		Cursor c;

		String newValue;
		ContentValues values;

		from = trimTrailingSlash(from);
		to = trimTrailingSlash(to);
		int fromLength = from.length();

		// Change the path of the file
		c = resolver.query(MediaStore.Files.getContentUri("external"),
				new String[] { Images.Media._ID, Images.Media.DATA },
				Images.Media.DATA + " = ?", new String[] { from }, null);

		Long id;

		if (c != null && c.moveToNext()) {
			id = c.getLong(0);
			String data = c.getString(1);

			// The first fromLength characters are replaced: from "/a/b", to "/a/c" and data
			// "/a/b/x.jpg" give "/a/c/x.jpg".
			newValue = to + data.substring(fromLength, data.length());

			values = new ContentValues();
			values.put(Images.Media.DATA, newValue);
			resolver.update(MediaStore.Files.getContentUri("external"),
					values, Images.Media._ID + " = \""
							+ Long.toString(id.longValue()) + "\"", null);
		}
		if( c != null )
			c.close();

		// Update the entries inside the folder
		c = resolver.query(MediaStore.Files.getContentUri("external"),
				projection, Images.Media.DATA + " >= ? AND " + Images.Media.DATA + " < ?",
				new String[] { from + "/", from + "0" }, null);

		// The query above takes DATA from from + "/" up to, but not including, from + "0"; '0'
		// follows '/' in character order, so "/a/b/x" falls in and "/a/bc" does not.
		while (c != null && c.moveToNext())
		{
			id = c.getLong(0);
			String data = c.getString(1);
			newValue = to + data.substring(fromLength, data.length());

			values = new ContentValues();
			values.put(Images.Media.DATA, newValue);

			// Rows with format 12289 keep their names and bucket; others get display name, title
			// without extension, and bucket name and id from the new parent folder.
			switch (c.getInt(3))
			{
			case 12289:
				break;
			default:
				String fileName = FileManagerUtils.getFileName(newValue);
				if (fileName != null) {
					values.put(Images.Media.DISPLAY_NAME, fileName);
					values.put(Images.Media.TITLE, FileManagerUtils.removeExtension(fileName));
				}

				newValue = FileManagerUtils.getParentPath(newValue);
				values.put(Images.Media.BUCKET_DISPLAY_NAME, FileManagerUtils.getFileName(newValue));

				values.put(Images.Media.BUCKET_ID, newValue.toLowerCase()
						.hashCode());
			}

			resolver.update(MediaStore.Files.getContentUri("external"),
					values, Images.Media._ID + " = \""
							+ Long.toString(id.longValue()) + "\"", null);
		}

		if (c != null) {
			c.close();
		}

		return true;
	}

	/**
	 * Builds a row from the file's canonical path, size, modification time in seconds, format and
	 * MIME type, removes any old row, then inserts; true only when the insert gives a URI.
	 */
	public boolean addFile(String srcFile)
	{
		srcFile = trimTrailingSlash(srcFile);

		boolean retValue = false;
		ContentValues values = null;

		String extension = FileManagerUtils.getExtension(srcFile);
		String gType = null;
		// 0x3000 equals 12288, the code getFormat returns for unknown extensions, so a file with
		// no extension gets the same format as an unregistered one.
		int fType = 0x3000;

		if (extension != null) {
			extension = extension.toLowerCase();
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			gType = mime.getMimeTypeFromExtension(extension);
			fType = MimeTypeTable.getInstance().getFormat(extension);
		}

		if (srcFile != null) {
			SecureFileTree newFile = new SecureFileTree(srcFile);

			values = new ContentValues();

			String newFileName = null;
			try {
				newFileName = newFile.getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}

			values.put(Images.Media.DATA, newFileName);
			values.put(Images.Media.SIZE, newFile.length());
			values.put(Images.Media.DATE_MODIFIED, newFile.lastModified() / 1000);
			values.put("format", fType);
			values.put(Images.Media.MIME_TYPE, gType);
			if (gType != null) {
				// Remove the extension
				String name = newFile.getName();

				if (name == null) {
					name = null;
				} else {
					int lastDot = name.lastIndexOf('.');
					name = ((lastDot == -1) ? name : name.substring(0, lastDot));
				}

				values.put(Images.Media.TITLE, name);
			}

			srcFile = trimTrailingSlash(srcFile);

			boolean bExistInDb = false;

			// Media files are taken to have a row without querying; other files count only with
			// exactly one row for the path. The delete uses the canonical path, the query the
			// given one.
			if (isMediaFile(srcFile)) {
				bExistInDb = true;
			} else {
				Cursor c = resolver.query(
						MediaStore.Files.getContentUri("external"),
						projection, Images.Media.DATA + " = ?",
						new String[] { srcFile }, null);

				if (c != null && c.moveToNext() && c.getCount() == 1) {
					bExistInDb = true;
					c.close();
				} else if (c != null) {
					c.close();
				}
			}

			if (bExistInDb) {
				deleteFile(newFileName);
			}

			Uri result = null;
			if (resolver != null) {
				try {
					result = resolver.insert(
							MediaStore.Files.getContentUri("external"), values);
				} catch (IllegalArgumentException accessException) {
					return false;
				}
			}

			retValue = (result != null);
		}
		return retValue;
	}

	/**
	 * Succeeds only when a source row was copied to the destination and its delete then reports no
	 * error; with no source row nothing is deleted.
	 */
	public boolean moveFile(String srcFile, String destFile) {
		boolean ret = false;
		srcFile = trimTrailingSlash(srcFile);

		if (copyFile(srcFile, trimTrailingSlash(destFile))) {
			ret = deleteFile(srcFile);
		}

		return ret;

	}

	public boolean deleteFile(String targetFile) {
		Cursor c;
		int itemCount = 0;

		targetFile = trimTrailingSlash(targetFile);

		// Get media store Id
		c = resolver.query(MediaStore.Files.getContentUri("external"), null,
				Images.Media.DATA + " = ?",
				new String[] { targetFile }, null);

		if (c != null) {
			if (c.moveToFirst()) {
				// With no match or more than one, itemCount stays 0 and the delete selects _ID 0.
				if (c.getCount() == 1) {
					itemCount = c.getInt(0);
				}
			}
		}

		if (c != null) {
			c.close();
		}

		int ret;
		try {
			ret = resolver.delete(MediaStore.Files.getContentUri("external"),
				Images.Media._ID + "=\"" + Integer.toString(itemCount) + "\"",
				null);
		} catch (SecurityException e) {
			// Since scoped storage (target 29+) the media store refuses to delete rows the app
			// doesn't own, or a row that isn't there.
			ret = -1;
		}

		// Zero deleted rows still count as success; only the SecurityException path, which sets
		// -1, gives false.
		boolean retValue = ret >= 0;

		return retValue;
	}

	/**
	 * Copies the single row for the source path to a new row for the destination, from column
	 * index 2 on; true when a source row was found and the insert issued, whatever it returns.
	 */
	public boolean copyFile(String srcFile, String destFile) {
		Cursor c = null;
		boolean retValue = false;
		boolean found = false;
		String colName;
		ContentValues values;

		srcFile = trimTrailingSlash(srcFile);
		destFile = trimTrailingSlash(destFile);

		values = new ContentValues();

		if (resolver == null) {
			resolver = context.getContentResolver();
		}

		if (resolver != null) {
			c = resolver.query(MediaStore.Files.getContentUri("external"),
					null, Images.Media.DATA + " = ?",
					new String[] { srcFile }, null);
		}

		if (c != null && c.moveToFirst()) {
			if (c.getCount() == 1) {
				found = true;
				values.put(projection[1], destFile);

				int colCount = c.getColumnCount();

				for (int i = 2; i < colCount; i++) {
					if (c.isNull(i)) {
						continue;
					}

					colName = c.getColumnName(i);

					if (colName.compareToIgnoreCase("parent") == 0
							|| colName.compareTo("bucket_display_name") == 0
							|| colName.compareTo("date_added") == 0
							|| colName.compareTo("bucket_id") == 0) {
						continue;
					}

					if (colName.compareTo(Images.Media.DISPLAY_NAME) == 0) {
						values.put(colName,
								FileManagerUtils.getFileName(destFile));
						continue;
					} else if (colName.compareTo(Images.Media.TITLE) == 0) {
						String extension = FileManagerUtils
								.getExtension(destFile);

						// Audio titles are copied as they are; others become the destination's
						// name without extension. With no extension the title falls through and is
						// copied like any other column.
						if (extension != null) {
							String type = MimeTypeMap.getSingleton()
									.getMimeTypeFromExtension(extension);

							if (type != null && type.contains("audio")) {
								values.put(colName, c.getString(i));
							} else {

								String fname = FileManagerUtils
										.getFileName(destFile);

								if (fname != null) {
									fname = FileManagerUtils
											.removeExtension(fname);
								}

								values.put(colName, fname);
							}
							continue;
						}
					}

					// Cursor field types 1, 2 and 3 are integer, float and string; blobs and any
					// other type are not copied.
					switch (c.getType(i)) {
					case 1:
						values.put(colName, Long.valueOf(c.getLong(i)));
						break;

					case 2:
						values.put(colName, c.getDouble(i));
						break;

					case 3:
						values.put(colName, c.getString(i));
						break;

					default:
						break;
					}
				}
			}
		}

		if (c != null) {
			c.close();
		}

		if (found && resolver != null) {
			resolver.insert(MediaStore.Files.getContentUri("external"), values);
			retValue = true;
		}

		return retValue;
	}

	/**
	 * The filter is used as the raw selection with no arguments; only items whose typeCode
	 * FileManagerUtils.isSupportedType accepts are returned.
	 */
	public ArrayList listFiles(String filter, String sortOrder) {
		filter = trimTrailingSlash(filter);

		FmFileItem fileItem;

		ArrayList files = new ArrayList();
		Cursor c = resolver.query(MediaStore.Files.getContentUri("external"),
				projection, filter, null, sortOrder);

		if (c != null) {
			while (c.moveToNext()) {
				String dataPath = c.getString(c
						.getColumnIndex(Images.Media.DATA));
				SecureFileTree file = new SecureFileTree(dataPath);
				fileItem = new FmFileItem(file);
				if (FileManagerUtils.isSupportedType(fileItem.typeCode)) {
					files.add(fileItem);
				}
			}
		}

		if (c != null) {
			c.close();
		}

		return files;
	}	
}
