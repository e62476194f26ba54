/*
 * Caches document thumbnails and metadata (title, writer, last editor, page and word counts, file
 * modification time) in one database table, keyed by a file's parent directory and name.
 * getInstance must run first, because its private constructor sets the static dbHelper that every
 * static method uses. Before that, each lookup fails inside its catch and returns null, false or
 * -2. Every method opens its own connection and closes it in finally, so nothing is held between
 * calls. saveThumbnail picks insert or update through findThumbnailId, then writes the image bytes
 * separately through updateThumbnailData.
 */
package com.privenex.thumbnail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.SecureFileTree;

public class ThumbnailCache {

	/**
	 * Set once by getInstance with double-checked locking; volatile so other threads see the fully
	 * built object.
	 */
	private static volatile ThumbnailCache instance = null;
	/**
	 * Static although a constructor assigns it: all static methods share the helper made by the
	 * first getInstance call.
	 */
	private static ThumbnailDbHelper dbHelper = null;

	/**
	 * Leaves dbHelper untouched, so an instance made here does not make the static methods usable.
	 */
	public ThumbnailCache() {
	}

	private ThumbnailCache(Context context) {
		dbHelper = new ThumbnailDbHelper(this, context);
	}

	private static int getColumnIndex(Cursor c, String name) {
		// Gives -1 for a null cursor instead of throwing.
		return c == null ? -1 : c.getColumnIndex(name);
	}

	// Doubles embedded quotes so a value stays inside its double-quoted SQL literal.
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("\"", "\"\"");
	}

	public static Bitmap getThumbnail(Context context, SecureFileTree file) {
		Bitmap bitmap = null;
		Cursor c = null;

		DatabaseWrapper db = null;

		try {
			db = dbHelper.openReadable();

			String strFilePath = file.getPath();
			// The parent directory is the path key: "/docs/a.pdf" gives "/docs". A path without
			// "/" makes substring throw, and the catch below turns that into no thumbnail.
			String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));

			// Only the first matching row is read. Path and filename are escaped because they are
			// concatenated into double-quoted literals.
			c = db.rawQuery("SELECT * FROM Thumbnails WHERE path=\"" + escapeSql(path) + "\"" + "   AND filename=\""
					+ escapeSql(file.getName()) + "\"");

			if (c.getCount() > 0) {
				c.moveToFirst();
				bitmap = decodeBitmap(context, c.getBlob(getColumnIndex(c, "thumbnail_data")));
			}
		} catch (Exception e) {
			// a failed lookup yields no thumbnail
		} finally {
			// Closes the cursor, then the helper, then the connection. These steps must run even
			// after an exception, because each call opens a fresh connection.
			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}

		return bitmap;
	}

	private static Bitmap decodeBitmap(Context context, byte[] thumbnailData) {
		Bitmap bitmap = null;

		if (thumbnailData != null) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();

				// Requests purgeable pixel storage so the system may reclaim the bitmap's memory.
				options.inPurgeable = true;
				bitmap = BitmapFactory.decodeByteArray(thumbnailData, 0, thumbnailData.length, options);

			} catch (OutOfMemoryError e) {
				Toast toast = Toast.makeText(context.getApplicationContext(), context.getResources().getString(
						StringIds.outOfMemoryMessage), Toast.LENGTH_LONG);

				toast.show();
			}
		}

		return bitmap;
	}

	public static DocumentInfo getDocumentInfo(SecureFileTree file) {

		DocumentInfo info = null;

		Cursor c = null;
		DatabaseWrapper db = null;

		try {
			db = dbHelper.openReadable();

			String strFilePath = file.getPath();
			String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));

			c = db.rawQuery("SELECT * FROM Thumbnails" + " WHERE path=\"" + escapeSql(path) + "\"" + "   AND filename=\""
					+ escapeSql(file.getName()) + "\"");

			if (c.getCount() > 0) {
				c.moveToFirst();

				// Fills a DocumentInfo from the first matching row through createDocumentInfo.
				info = createDocumentInfo(c.getString(getColumnIndex(c, "title")),
						c.getString(getColumnIndex(c, "writer")), c.getString(getColumnIndex(c,
								"last_editor")), c.getInt(getColumnIndex(c, "page")), c
								.getInt(getColumnIndex(c, "word")));
			}
		} catch (Exception e) {
			// Only logs; the method then returns null, the same as when no row matches.
			new Throwable().getStackTrace();
			DebugLog.logException();
		} finally {
			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}

		return info;
	}

	/**
	 * Matches only rows whose storagename is "Local" and whose storageid equals storageId. path is
	 * the full file path and is split here without SecureFileTree.
	 */
	public static DocumentInfo getDocumentInfoByPath(String path, String storageId) {

		DocumentInfo info = null;

		Cursor c = null;

		DatabaseWrapper db = null;

		try {
			db = dbHelper.openReadable();

			int idx = path.lastIndexOf("/");
			// Handles edge paths: "/docs/a.pdf" gives "/docs" and "a.pdf", "/a.pdf" (idx 0) gives
			// "/" and "a.pdf", and "a.pdf" (idx -1) gives "" and "a.pdf".
			String filePath = (idx < 0 ? "" : (idx == 0 ? "/" : path.substring(0, idx)));
			String filename = path.substring(idx + 1, path.length());

			c = db.rawQuery("SELECT * FROM Thumbnails" + " WHERE path=\"" + escapeSql(filePath) + "\"" + "   AND storageid=\""
					+ escapeSql(storageId) + "\"" + "   AND storagename=\"Local\"" + "   AND filename=\"" + escapeSql(filename) + "\"");

			if (c.getCount() > 0) {
				c.moveToFirst();

				info = createDocumentInfo(c.getString(getColumnIndex(c, "title")),
						c.getString(getColumnIndex(c, "writer")), c.getString(getColumnIndex(c,
								"last_editor")), c.getInt(getColumnIndex(c, "page")), c
								.getInt(getColumnIndex(c, "word")));
			}

		} catch (Exception e) {

			new Throwable().getStackTrace();
			DebugLog.logException();
		} finally {

			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}
		return info;
	}

	private static DocumentInfo createDocumentInfo(String title, String writer, String lastEditor, int page, int word) {
		// Copies the columns under DocumentInfo's own names: writer becomes author and last_editor
		// becomes modifiedBy.
		DocumentInfo info = new DocumentInfo();

		info.author = writer;
		info.title = title;
		info.modifiedBy = lastEditor;
		info.pageCount = page;
		info.wordCount = word;

		return info;
	}

	/**
	 * Must run before any static method, because the first call builds the shared dbHelper from
	 * this context. Later calls ignore their context.
	 */
	public static ThumbnailCache getInstance(Context context) {
		if (instance == null) {
			synchronized (ThumbnailCache.class) {
				if (instance == null) {
					instance = new ThumbnailCache(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Writes the image through ContentValues rather than concatenated SQL, so the bytes go in as a
	 * blob. It updates every row that matches path and filename.
	 */
	private static void updateThumbnailData(SecureFileTree file, byte[] imageData) {

		DatabaseWrapper db = null;

		String strFilePath = file.getPath();
		String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));
		String filename = file.getName();
		try {
			db = dbHelper.openWritable();

			ContentValues values = new ContentValues();
			values.put("thumbnail_data", imageData);

			db.update("Thumbnails", values, "path" + " = " + "\"" + escapeSql(path) + "\"" + " AND "
					+ "filename" + " = " + "\"" + escapeSql(filename) + "\"", null);

		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.logException();
		} finally {

			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}
	}

	/**
	 * Looks canonicalPath up by parent directory and name. On -2 it only logs an error and writes
	 * nothing, on -1 it inserts, and any other value updates that _id.
	 */
	public static void saveThumbnail(String canonicalPath, byte[] imageData, String title, String writer,
			String lastEditor, int page, int word) {

		SecureFileTree file = new SecureFileTree(canonicalPath);
		int thumbId = findThumbnailId(file);

		if (thumbId == -2) {
			DebugLog.logError();

		} else if (thumbId == -1) {
			DatabaseWrapper db = null;

			try {
				db = dbHelper.openWritable();

				String filename = file.getName();
				String strFilePath = file.getPath();
				String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));

				// Values are positional: null for _id, then the columns in TableDef order.
				// storageid and storagename are left as empty strings, and thumbnail_data stays
				// null until updateThumbnailData fills it.
				db.execSql("INSERT INTO Thumbnails VALUES ( null, " + "\"" + escapeSql(filename) + "\"" + ", " + "\"" + escapeSql(path)
						+ "\"" + ", " + "\"" + "" + "\"" + ", " + "\"" + "" + "\"" + ", " + "\"" + escapeSql(title) + "\""
						+ ", " + "\"" + escapeSql(writer) + "\"" + ", " + "\"" + escapeSql(lastEditor) + "\"" + ", " + "\"" + page + "\""
						+ ", " + "\"" + word + "\"" + ", " + file.lastModified() + ", " + null + ");");

				updateThumbnailData(file, imageData);

			} catch (Exception e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
			} finally {

				if (dbHelper != null) {
					dbHelper.close();
				}
				if(db != null){
					db.close();
				}
			}
		} else {
			DatabaseWrapper db = null;

			try {
				db = dbHelper.openWritable();

				// Rewrites the metadata and last_modified of the found row. storageid and
				// storagename keep their values, and the blob is replaced by the next call.
				db.execSql("UPDATE Thumbnails " + "  SET last_modified=" + file.lastModified() + ", title=" + "\""
						+ escapeSql(title) + "\"" + ", writer=" + "\"" + escapeSql(writer) + "\"" + ", last_editor=" + "\"" + escapeSql(lastEditor)
						+ "\"" + ", page=" + page + ", word=" + word + " WHERE _id=" + thumbId);

				DebugLog.logUpdate();
				updateThumbnailData(file, imageData);

			} catch (Exception e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
			} finally {

				if (dbHelper != null) {
					dbHelper.close();
				}
				if(db != null){
					db.close();
				}
			}
		}
	}

	// Returns true when no entry exists or its stored modification time differs from the file's;
	// false when the entry matches or the lookup fails.
	public static boolean isThumbnailUpToDate(String canonicalPath) {
		// Starts false, so both the matching-timestamp return and the catch return report false.
		boolean result = false;
		Cursor c = null;

		SecureFileTree file = new SecureFileTree(canonicalPath);

		DatabaseWrapper db = null;

		try {
			db = dbHelper.openReadable();

			String strFilePath = file.getPath();
			String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));

			c = db.rawQuery("SELECT * FROM Thumbnails WHERE path=\"" + escapeSql(path) + "\"" + "   AND filename=\""
					+ escapeSql(file.getName()) + "\"");

			if (c.getCount() > 0) {
				c.moveToFirst();

				long lastModified = c.getLong(getColumnIndex(c, "last_modified"));

				// Exact comparison: any change to the file's modification time makes the method
				// fall through to true.
				if (file.lastModified() == lastModified) {
					DebugLog.logCacheHit();
					// Returning inside try still runs the finally block, so the cursor and
					// connection are closed.
					return result;
				}
			}
		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.logException();
			return result;
		} finally {

			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}

		DebugLog.logCacheHit();
		return true;
	}

	// Returns the row id, -1 when no entry exists, -2 on error.
	private static int findThumbnailId(SecureFileTree file) {
		Cursor c = null;
		DatabaseWrapper db = null;

		try {
			db = dbHelper.openReadable();

			String strFilePath = file.getPath();
			String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));

			c = db.rawQuery("SELECT * FROM Thumbnails WHERE path=\"" + escapeSql(path) + "\"" + "   AND filename=\""
					+ escapeSql(file.getName()) + "\"");

			// If several rows share one path and name, the first row returned decides the id.
			if (c.getCount() > 0) {
				c.moveToFirst();
				return c.getInt(getColumnIndex(c, "_id"));
			} else {
				return -1;
			}
		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.logException();
		} finally {

			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}

		// Reached only after an exception was caught, because both branches of the try return.
		return -2;
	}

	public static void deleteThumbnail(String canonalPath) {

		int thumbId = findThumbnailIdByPath(canonalPath);

		// Both -1 and -2 end the call silently, so a missing entry or a failed lookup deletes
		// nothing.
		if (thumbId == -1 || thumbId == -2) {
			return;
		}

		DatabaseWrapper db = null;

		try {
			db = dbHelper.openWritable();

			// Deletes by the _id from the lookup, so only the first matching row is removed.
			db.execSql("DELETE FROM Thumbnails WHERE _id=" + thumbId);

		} catch (Exception e) {

			new Throwable().getStackTrace();
			DebugLog.logException();

		} finally {

			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}
	}

	// Returns the row id, -1 when no entry exists, -2 on error.
	private static int findThumbnailIdByPath(String path) {
		Cursor c = null;

		DatabaseWrapper db = null;

		try {

			db = dbHelper.openReadable();

			int index = path.lastIndexOf("/");
			// Without a "/" the index is -1 and substring throws, which ends in -2. "/docs/a.pdf"
			// splits into "/docs" and "a.pdf".
			String strPath = path.substring(0, index);

			c = db.rawQuery("SELECT * FROM Thumbnails WHERE path=\"" + escapeSql(strPath) + "\"" + "   AND filename=\""
					+ escapeSql(path.substring(index + 1, path.length())) + "\"");

			if (c.getCount() > 0) {
				c.moveToFirst();
				return c.getInt(getColumnIndex(c, "_id"));
			} else {
				return -1;
			}
		} catch (Exception e) {

			new Throwable().getStackTrace();
			DebugLog.logException();

		} finally {

			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if(db != null){
				db.close();
			}
		}

		return -2;
	}
}
