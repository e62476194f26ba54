package com.privenex.thumbnail2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.SecureFileTree;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

/**
 * Database mapping source files to their cached thumbnail files
 */
public final class ThumbnailDatabase extends DatabaseHelper implements ThumbnailPathProvider {

	/**
	 * @brief interface methods
	 * @{
	 */
	@Override
	public final String getThumbnailPath(String source) {
		// Looks up or inserts the row for source, so this call can add a row. It returns null only
		// when that insert fails.
		return ensureThumbnailPath(source);
	}

	/** @} */
	
	/**
	 * Lock shared by all database operations
	 */
	private static Object dbLock = new Object();
	
	/**
	 * Currently opened database, closed before every new operation
	 */
	private DatabaseWrapper database = null;
	
	/**
	 * Looks up or creates the row of the source file and assigns its thumbnail path
	 * <p>
	 * @param source
	 * @return thumbnail cache path, or null if the row could not be inserted
	 */
	private String ensureThumbnailPath(String source) {
		// One static lock covers every instance. Each method closes the handle left by the
		// previous call before opening its own.
		synchronized (dbLock) {
			if (database != null) {
				if (database.isOpen()) {
					database.close();
				}
			}
			database = openWritable();
			String path = null;
			// check file availability
			long lastModified = new SecureFileTree(source).lastModified();
			// Reused by the update below, so for a new row the update writes filepath and
			// lastmodified again with the same values as the insert.
			ContentValues values = new ContentValues();
			// scanning first
			Cursor cursor = database.query(THUMBNAIL_TABLE, 
										   new String[] { THUMBNAIL_ID }, 
										   THUMBNAIL_FILEPATH + " = ?", 
										   new String[] { source }, 
										   null);
			
			// Row id from the lookup or from the insert. A value of -1 is treated as a failed
			// insert.
			long rowID;
			// 1. existing row
			if (cursor.getCount() > 0) {
				// filepath is UNIQUE, so the first row is the only match.
				cursor.moveToFirst();
				int idColumn = cursor.getColumnIndex(THUMBNAIL_ID);
				rowID = cursor.getLong(idColumn);
			// 2. insertion
			} else {
				values.put(THUMBNAIL_IFILEPATH, source);
				// thumbnailpath is NOT NULL, so a placeholder is stored until the row id is known.
				// For example, "/sdcard/a.doc" gets "/sdcard/a.doc.png", which is overwritten
				// below.
				values.put(THUMBNAIL_THUMBNAILPATH, String.format("%s.png", source));
				values.put(THUMBNAIL_LASTMODIFIED, lastModified);
				rowID = database.insert(THUMBNAIL_TABLE, values);
			}
			// insertion error
			if (rowID == -1) {
				cursor.close();
				database.close();
			// build path from the row id and update DB
			} else {
				// The cache file is named by row id, not by source name, e.g. row 42 maps to
				// GRID_THUMBNAIL_DIR + "42.png". An existing row gets the same path written again
				// on each call.
				path = String.format("%s%s.png", FileManagerConfig.GRID_THUMBNAIL_DIR, 
												 Long.toString(rowID));
				values.put(THUMBNAIL_THUMBNAILPATH, path);
				database.update(THUMBNAIL_TABLE, values, THUMBNAIL_ID + " = ?", new String[] { Long.toString(rowID) });
				cursor.close();
			}
			return path;
		}
	}
	
	/**
	 * @{
	 */
	private static final String THUMBNAIL_TABLE       = "thumbnaildb";
	private static final String THUMBNAIL_ID          = "_id";
	private static final String THUMBNAIL_FILEPATH    = "filepath";
	/**
	 * Alias of the same column; writes use this name and lookups use the other.
	 */
	private static final String THUMBNAIL_IFILEPATH   = THUMBNAIL_FILEPATH;
	private static final String THUMBNAIL_THUMBNAILPATH   = "thumbnailpath";
	private static final String THUMBNAIL_LASTMODIFIED = "lastmodified";
	/** @} */
	
	@Override
	protected final TableDef defineTable() {
		// id column is not listed here
		return new TableDef(THUMBNAIL_TABLE,
			new ColumnDef(THUMBNAIL_FILEPATH, ColumnType.TEXT, ColumnType.UNIQUE),
			new ColumnDef(THUMBNAIL_THUMBNAILPATH, ColumnType.TEXT, ColumnType.NOT_NULL),
			new ColumnDef(THUMBNAIL_LASTMODIFIED, ColumnType.INTEGER, ColumnType.NOT_NULL));
	}
	
	/**
	 * Replaces the source path of a row, keeping its thumbnail.
	 * 
	 * @param originalPath
	 * @param appendingPath
	 * @return false if either path is null or empty
	 */
	public final boolean renamePath(String originalPath, String appendingPath) {
		synchronized (dbLock) {
			// argument validation
			if (originalPath == null || originalPath.equals("")) return false;
			if (appendingPath == null || appendingPath.equals("")) return false;
			if (database != null && database.isOpen()) {
				database.close();
			}
			database = openWritable();
			ContentValues Values = new ContentValues();
			// Only the source path changes, so the stored thumbnailpath and lastmodified carry
			// over to the new name.
			Values.put(THUMBNAIL_IFILEPATH, appendingPath);
			// apply update
			database.update(THUMBNAIL_TABLE, Values, THUMBNAIL_FILEPATH + " = ?", new String[] { originalPath });
			// close
			database.close();
		}
		// Also true when no row matched originalPath.
		return true;
	}
	
	/**
	 * Validate thumbnail file existence in synchronized block,
	 * Database and file system should be updated in exclusive manner.
	 * 
	 * @param  strFilePath
	 * @return thumbnail path if it is still valid, or null (an outdated entry is deleted)
	 */
	public final String validateThumbnail(String strFilePath) {
		synchronized (dbLock) {
			if (database != null && database.isOpen()) {
				database.close();
			}
			// The lookups only need a readable handle. It is reopened writable just for the delete
			// below.
			database = openReadable();
			// 1. current modification time of the source file
			long lastModified = new SecureFileTree(strFilePath).lastModified();
			// Get last modified date in Database
			Cursor cursor = database.query(THUMBNAIL_TABLE, 
										   new String[] { THUMBNAIL_LASTMODIFIED }, 
										   THUMBNAIL_FILEPATH + " = ?", 
				                 		   new String[] { strFilePath }, 
										   null);
			
			// Unknown source: returns null and touches nothing on disk.
			if (cursor.getCount() == 0) {
				cursor.close();
				database.close();
				return null;
			}
			
			cursor.moveToFirst();
			// Any difference from the current file time, earlier or later, counts as outdated
			// below.
			long lastModifiedDb = cursor.getLong(cursor.getColumnIndex(THUMBNAIL_LASTMODIFIED));
			cursor.close();
			// Get thumbnail path in Database
			cursor = database.query(THUMBNAIL_TABLE, 
					   				new String[] { THUMBNAIL_THUMBNAILPATH }, 
					   				THUMBNAIL_FILEPATH + " = ?", 
			                 		new String[] { strFilePath }, 
					   				null);
			
			if (cursor.getCount() == 0) {
				cursor.close();
				database.close();
				return null;
			}
			
			cursor.moveToFirst();
			String strThumbnailPath = cursor.getString(cursor.getColumnIndex(THUMBNAIL_THUMBNAILPATH));
			// 2. compare the two modification times
			if (lastModified != lastModifiedDb) {
				// 2-1. delete thumbnail cache file
				new SecureFileTree(strThumbnailPath).delete();
				// 2-2. delete db item
				database.close();
				// The cache file is deleted before the row, while its path is still at hand.
				database = openWritable();
				database.delete(THUMBNAIL_TABLE, THUMBNAIL_FILEPATH + " = ?", new String[] { strFilePath });
				cursor.close();
				database.close();
				return null;
			} else {
				// 3. return thumbnail path
				cursor.close();
				database.close();
				return strThumbnailPath;
			}
		}
	}
	
	/**
	 * Deletes the thumbnail file and the row of the given source path
	 * @param requestedPath source file path
	 * @return always false
	 */
	public final boolean deleteThumbnail(String requestedPath) {
		synchronized (dbLock) {
			// argument validation
			if (requestedPath == null || requestedPath.equals("")) return false;
			if (database != null && database.isOpen()) {
				database.close();
			}
			database = openWritable();
			// look up thumbnailpath
			Cursor cursor = database.query(THUMBNAIL_TABLE, 
										   new String[] { THUMBNAIL_THUMBNAILPATH }, 
										   THUMBNAIL_FILEPATH + " = ?", 
										   new String[] { requestedPath }, 
										   null);
			if (cursor.getCount() == 0) {
				cursor.close();
				database.close();
			} else {			
				cursor.moveToFirst();
				// The file goes first because the row holds the only record of its path.
				String strThumbnailPath = cursor.getString(cursor.getColumnIndex(THUMBNAIL_THUMBNAILPATH));
				// delete thumbnail file
				new SecureFileTree(strThumbnailPath).delete();
				// delete item in database
				database.delete(THUMBNAIL_TABLE, THUMBNAIL_FILEPATH + " = ?", new String[] { requestedPath });
				cursor.close();
				database.close();
			}
		}
		// Returns false whether or not a row was deleted.
		return false;
	}
	
	/**
	 * Adds a row for newName that uses the thumbnail of oldName
	 * @param oldName
	 * @param newName
	 * @return true if the row was added
	 */
	public final boolean copyThumbnail(String oldName, String newName) {
		synchronized (dbLock) {
			// argument validation
			if (oldName == null || oldName.equals("")) return false;
			if (newName == null || newName.equals("")) return false;
			if (database != null && database.isOpen()) {
				database.close();
			}
			database = openWritable();
			// retrieve thumbnail path of old name
			Cursor cursor = database.query(THUMBNAIL_TABLE, 
										   new String[] { THUMBNAIL_THUMBNAILPATH }, 
										   THUMBNAIL_FILEPATH + " = ?", 
										   new String[] { oldName }, 
										   null);		
			if (cursor.getCount() == 0) {
				cursor.close();
				database.close();
			} else {
				cursor.moveToFirst();
				// The new row points at the same cache file as oldName, so deleting either row's
				// thumbnail removes the file both use.
				String strThumbnailPath = cursor.getString(cursor.getColumnIndex(THUMBNAIL_THUMBNAILPATH));
				// The time is read from newName, so validateThumbnail later checks newName's own
				// file.
				long lastModified = new SecureFileTree(newName).lastModified();
				// insert into database with new name
				ContentValues Values = new ContentValues();
				Values.put(THUMBNAIL_IFILEPATH, newName);
				Values.put(THUMBNAIL_THUMBNAILPATH, strThumbnailPath);
				Values.put(THUMBNAIL_LASTMODIFIED, lastModified);
				long rowID = database.insert(THUMBNAIL_TABLE, Values);
				cursor.close();
				database.close();
				return rowID != -1;	
			}
		}
		return false;
	}
	
	/**
	 * @param thumbnailPath source file path
	 * @return row id, or -1 if not found
	 */
	public final long getIdByPath(String thumbnailPath) {
		synchronized (dbLock) {
			if (database != null) {
				if (database.isOpen()) {
					database.close();
				}
			}
			database = openReadable();
			// retrieve row id of the path
			Cursor cursor = database.query(THUMBNAIL_TABLE, 
										   new String[] { THUMBNAIL_ID }, 
										   THUMBNAIL_FILEPATH + " = ?", 
										   new String[] { thumbnailPath }, 
										   null);
			if (cursor.getCount() == 0) {
				cursor.close();
				database.close();
			} else {
				cursor.moveToFirst();
				// got it
				long rowID = cursor.getLong(cursor.getColumnIndex(THUMBNAIL_ID));
				cursor.close();
				database.close();
				return rowID;
			}
		}
		return -1;
	}
	
	/**
	 * Removes only the row; its cache file stays on disk. Returns the count reported by delete.
	 */
	public final int deleteById(long fileID) {
		synchronized (dbLock) {
			if (database != null) {
				if (database.isOpen()) {
					database.close();
				}
			}
			database = openWritable();
			int deletion = database.delete(THUMBNAIL_TABLE, THUMBNAIL_ID + " = ?", new String[] { Long.toString(fileID) });
			database.close();
			return deletion;
		}
	}
	
	/**
	 * @param context
	 */
	public ThumbnailDatabase(Context context) {
		// All instances open the same file, which is why the lock is static.
		super(context, "thumbnaildb.db");
	}
	
}
