/*
 * Stores file and folder entries for remote storage services in a local table, WebFiles, keyed by
 * service type, user id, parent path and name. Callers get the single instance through
 * getInstance, whose constructor puts the database helper in a static field that the query and
 * write methods share, so the static methods depend on getInstance having run first. Each
 * operation opens the helper, builds SQL text with values quoted through escapeSql, and closes the
 * helper in a finally block. Writes go through findId, which chooses between insertItem and
 * updateAccessTime. Read methods first call trimCache, which evicts all but the most recently
 * accessed rows.
 */
package com.privenex.filemanager.webstorage.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.porting.DatabaseWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WebFileCache {

	/**
	 * Written only inside the class-level lock and declared volatile, so the unlocked null check
	 * in getInstance sees a fully built instance.
	 */
	private static volatile WebFileCache OBJ = null;
	/**
	 * Static, so the static methods reach the same helper. It stays null until the first
	 * getInstance call, and until then those methods end in their catch blocks or return their
	 * failure value.
	 */
	private static WebStorageDbHelper m_WebStorageDbHelper = null;

	private WebFileCache(Context context) {
		m_WebStorageDbHelper = new WebStorageDbHelper(this, context);
	}

	/**
	 * Double-checked creation: the context passed on the first call builds the helper, and later
	 * calls ignore their context.
	 */
	public static WebFileCache getInstance(Context context) {
		if (OBJ == null) {
			synchronized (WebFileCache.class) {
				if (OBJ == null) {
					OBJ = new WebFileCache(context);
				}
			}
		}
		return OBJ;
	}

	/**
	 * Returns the first row matching service type, user, path and name, or null when none matches
	 * or the query fails. Extension plays no part here, so with rows "a.jpg" and "a.png" under the
	 * same name, whichever the cursor yields first comes back.
	 */
	public final synchronized FmFileItem getItem(int webFileType, String userId, String strPath, String strName) {
		ArrayList<FmFileItem> arrReturn = new ArrayList<FmFileItem>();
		Cursor c = null;
		try {
			// Eviction runs before the query, so a row outside the 4096 most recently accessed is
			// gone before it can be read.
			trimCache();
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \""
					+ escapeSql(strPath) + "\"" + "   AND name = \"" + escapeSql(strName) + "\"");
			while (c != null && c.moveToNext()) {
				FmFileItem fileItem = new FmFileItem();
				fileItem.mode = 2;
				fileItem.serviceIndex = webFileType;
				fileItem.sourcePath = c.getString(columnIndex(c, "fileId"));
				fileItem.thumbnailPath = c.getString(columnIndex(c, "contentSrc"));
				fileItem.directory = (c.getInt(columnIndex(c, "isFolder")) == 1 ? true : false);
				fileItem.parentPath = c.getString(columnIndex(c, "path"));
				fileItem.baseName = c.getString(columnIndex(c, "name"));
				fileItem.extension = c.getString(columnIndex(c, "ext"));
				fileItem.altExtension = c.getString(columnIndex(c, "webExt"));
				fileItem.size = c.getLong(columnIndex(c, "size"));
				fileItem.lastModified = c.getLong(columnIndex(c, "updateTime"));
				fileItem.typeCode = FileManagerUtils.getFileType(fileItem.getFullName());
				fileItem.setTypeFromExtension(fileItem.extension);
				arrReturn.add(fileItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}
		FmFileItem fileItem = null;
		if (arrReturn.size() > 0) {
			fileItem = new FmFileItem();
			fileItem = arrReturn.get(0);
		}

		return fileItem;
	}

	/**
	 * Runs the same query as getItem. A single row is returned whatever its extension; otherwise
	 * the rows are scanned for one whose ext equals strExt. Example: rows with ext "jpg" and "png"
	 * and strExt "png" give the png row, while no rows or no match give null.
	 */
	public final synchronized FmFileItem getItemByExt(int webFileType, String userId, String strPath, String strName, String strExt) {
		Cursor c = null;
		ArrayList<FmFileItem> arrReturn = new ArrayList<FmFileItem>();
		FmFileItem fileItem = null;
		try {
			trimCache();
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \""
					+ escapeSql(strPath) + "\"" + "   AND name = \"" + escapeSql(strName) + "\"");
			while (c != null && c.moveToNext()) {
				fileItem = new FmFileItem();
				fileItem.mode = 2;
				fileItem.serviceIndex = webFileType;
				fileItem.sourcePath = c.getString(columnIndex(c, "fileId"));
				fileItem.thumbnailPath = c.getString(columnIndex(c, "contentSrc"));
				fileItem.directory = (c.getInt(columnIndex(c, "isFolder")) == 1 ? true : false);
				fileItem.parentPath = c.getString(columnIndex(c, "path"));
				fileItem.baseName = c.getString(columnIndex(c, "name"));
				fileItem.extension = c.getString(columnIndex(c, "ext"));
				fileItem.altExtension = c.getString(columnIndex(c, "webExt"));
				fileItem.size = c.getLong(columnIndex(c, "size"));
				fileItem.lastModified = c.getLong(columnIndex(c, "updateTime"));
				fileItem.typeCode = FileManagerUtils.getFileType(fileItem.getFullName());
				fileItem.setTypeFromExtension(fileItem.extension);
				arrReturn.add(fileItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}
		if (arrReturn.size() == 1) {
			fileItem = new FmFileItem();
			fileItem = arrReturn.get(0);
		}
		else {
			for (int i = 0; i < arrReturn.size(); i++) {
				fileItem = arrReturn.get(i);
				if (strExt.equals(fileItem.extension)) {
					return fileItem;
				}
			}
			return null;
		}
		return fileItem;
	}

	/**
	 * Returns -1 for a null cursor, the same value getColumnIndex gives for an absent column.
	 */
	private static int columnIndex(Cursor cursor, String columnName) {
		if (cursor == null)
			return -1;
		return cursor.getColumnIndex(columnName);
	}

	// Doubles embedded double quotes so the value stays inside its "..." literal in the SQL text
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("\"", "\"\"");
	}

	/**
	 * Lists the entries directly under strPath whose ext is one of strExts, plus every folder
	 * there regardless of extension. An empty array returns null rather than an empty list. Rows
	 * with an empty name are the folder markers written by saveList and are left out.
	 */
	public final synchronized ArrayList<FmFileItem> getItems(int webFileType, String userId, String strPath, String[] strExts) {
		ArrayList<FmFileItem> arrReturn = new ArrayList<FmFileItem>();
		String strExt = "";
		Cursor c = null;
		if (strExts.length == 0) {
			return null;
		}
		else {
			// strExt 문자열 만들기.

			int nCount = strExts.length;
			// Builds the IN list: {"jpg","png"} becomes "jpg","png", with each value quoted and
			// escaped and commas only between values.
			for (int i = 0; i < nCount; i++) {

				strExt += "\"";
				strExt += escapeSql(strExts[i]);
				strExt += "\"";
				if (i < nCount - 1) {
					strExt += ",";
				}
			}
		}
		try {
			trimCache();
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles " + " WHERE serviceType = "
					+ webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \"" + escapeSql(strPath) + "\"" + "   AND name <> \"\"" + "   AND "
					+ " ( ext in (" + strExt + ") " + "  OR isFolder = 1 )");
			while (c != null && c.moveToNext()) {
				FmFileItem fileItem = new FmFileItem();
				fileItem.mode = 2;
				fileItem.serviceIndex = webFileType;
				fileItem.sourcePath = c.getString(columnIndex(c, "fileId"));
				fileItem.thumbnailPath = c.getString(columnIndex(c, "contentSrc"));
				// Unlike getItem, this also fills downloadPath from parentFileId, plus starred and
				// remoteId, but leaves typeCode unset.
				fileItem.downloadPath = c.getString(columnIndex(c, "parentFileId"));
				fileItem.directory = (c.getInt(columnIndex(c, "isFolder")) == 1 ? true : false);
				fileItem.starred = (c.getInt(columnIndex(c, "isFavorite")) == 1 ? true : false);
				fileItem.parentPath = c.getString(columnIndex(c, "path"));
				fileItem.baseName = c.getString(columnIndex(c, "name"));
				fileItem.extension = c.getString(columnIndex(c, "ext"));
				fileItem.altExtension = c.getString(columnIndex(c, "webExt"));
				fileItem.size = c.getLong(columnIndex(c, "size"));
				fileItem.lastModified = c.getLong(columnIndex(c, "updateTime"));
				fileItem.remoteId = c.getString(columnIndex(c, "userId"));
				fileItem.setTypeFromExtension(fileItem.extension);
				arrReturn.add(fileItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}

		return arrReturn;
	}

	/**
	 * True when any row has this path, including the empty-name marker saveList writes for a
	 * folder listed with no entries, so a cached empty folder counts as present. A failed query
	 * returns false. The early returns still pass through finally, which closes the cursor and
	 * helper.
	 */
	public final synchronized boolean hasPath(int webFileType, String userId, String strPath) {
		boolean hasPath = false;
		Cursor c = null;
		try {
			trimCache();

			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \""
					+ escapeSql(strPath) + "\" ");
			if (c == null) return false;
			if (c.getCount() > 0) return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}

		return hasPath;
	}

	/**
	 * Only folder rows match. If several do, the loop leaves the last row's values in fileItem.
	 * Returns null when none matches.
	 */
	public final synchronized FmFileItem getFolder(int webFileType, String userId, String strPath, String strName) {
		Cursor c = null;
		FmFileItem fileItem = null;

		try {
			trimCache();

			c = m_WebStorageDbHelper.openReadable().rawQuery(
					"SELECT * " + "  FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" "
							+ "   AND path = \"" + escapeSql(strPath) + "\"" + "   AND name = \"" + escapeSql(strName) + "\"" + "   AND isFolder = 1");
			while (c != null && c.moveToNext()) {
				fileItem = new FmFileItem();
				fileItem.mode = 2;
				fileItem.serviceIndex = webFileType;
				fileItem.sourcePath = c.getString(columnIndex(c, "fileId"));
				fileItem.thumbnailPath = c.getString(columnIndex(c, "contentSrc"));
				fileItem.downloadPath = c.getString(columnIndex(c, "parentFileId"));
				fileItem.directory = (c.getInt(columnIndex(c, "isFolder")) == 1 ? true : false);
				fileItem.parentPath = c.getString(columnIndex(c, "path"));
				fileItem.baseName = c.getString(columnIndex(c, "name"));
				fileItem.extension = c.getString(columnIndex(c, "ext"));
				fileItem.altExtension = c.getString(columnIndex(c, "webExt"));
				fileItem.size = c.getLong(columnIndex(c, "size"));
				fileItem.lastModified = c.getLong(columnIndex(c, "updateTime"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}

		return fileItem;
	}

	/**
	 * Removes the entries directly in strPath, then every row in its subtree. A trailing slash is
	 * added before the LIKE match, so "/a" removes "/a/b" but not "/ab". For the root, "/" is kept
	 * as is and every path starting with "/" goes. No eviction runs here.
	 */
	public final synchronized void deletePath(int webFileType, String userId, String strPath) {
		try {
			DatabaseWrapper db = m_WebStorageDbHelper.openWritable();
			// 지정 폴더만 삭제
			db.execSql("DELETE   FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \"" + escapeSql(strPath) + "\"");
			// path에 대한 하위 내역도 삭제
			strPath = strPath.equals("/") ? strPath : strPath + "/";

			db.execSql("DELETE   FROM WebFiles " + " WHERE serviceType = " + webFileType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path like \"" + escapeSql(strPath) + "%\"");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Upserts one item. A -1 from findId inserts a new row, and a non-negative id rewrites that
	 * row with the current time as accessTime. A -2 (lookup error) writes nothing. Null items are
	 * ignored.
	 */
	public final synchronized void save(FmFileItem fileItem, String userId) {
		if (fileItem == null) {
			return;
		}
		long accessTime = System.currentTimeMillis();
		int result = findId(fileItem, userId);

		if (result == -1) {
			insertItem(fileItem, userId, accessTime);
		}
		else if (result >= 0) {
			updateAccessTime(fileItem, result, accessTime);
		}
	}

	/**
	 * Caches one folder listing. Besides upserting every item, it writes a marker row with an
	 * empty name for the listed folder, so hasPath later knows the folder was cached even when the
	 * list is empty. All rows get the same timestamp as accessTime, so the whole listing ages
	 * together under trimCache.
	 */
	public final synchronized void saveList(ArrayList<FmFileItem> arrFileItem, String userId, String strPath) {
		long lastmodifiedtime = System.currentTimeMillis();

		if (arrFileItem.size() > 0) {
			int size = arrFileItem.size();

			if (size == 0) {
				return;
			}
			// Only the first item's parentPath is checked. When it is "/", the marker is written
			// for "/"; otherwise strPath names the folder.
			if (arrFileItem.size() > 0 && arrFileItem.get(0).parentPath.equals("/")) {
				FmFileItem fileItem2 = new FmFileItem();
				// Markers take their service from CloudStorageHelper.currentAccountIndex, not from
				// the items.
				fileItem2.serviceIndex = CloudStorageHelper.currentAccountIndex;
				fileItem2.parentPath = "/";
				fileItem2.baseName = "";

				fileItem2.directory = true;
				fileItem2.lastModified = lastmodifiedtime;

				int pos2 = findId(fileItem2, userId);
				if (pos2 == -1) {
					insertItem(fileItem2, userId, lastmodifiedtime);
				}
				else if (pos2 >= 0) {
					updateAccessTime(fileItem2, pos2, lastmodifiedtime);
				}
			}
			else {
				FmFileItem fileItem2 = new FmFileItem();
				fileItem2.serviceIndex = CloudStorageHelper.currentAccountIndex;
				fileItem2.parentPath = strPath;
				fileItem2.baseName = "";
				fileItem2.directory = true;
				fileItem2.lastModified = lastmodifiedtime;
				int pos2 = findId(fileItem2, userId);
				if (pos2 == -1) {
					insertItem(fileItem2, userId, lastmodifiedtime);
				}
				else if (pos2 >= 0) {
					updateAccessTime(fileItem2, pos2, lastmodifiedtime);
				}
			}
			// A root listing also records "/" itself as a folder row with an empty parent path and
			// the first item's service, so the root exists as a named entry under "".
			if (arrFileItem.size() > 0 && arrFileItem.get(0).parentPath.equals("/")) {
				FmFileItem fileItem2 = new FmFileItem();
				fileItem2.serviceIndex = arrFileItem.get(0).serviceIndex;
				fileItem2.parentPath = "";
				fileItem2.baseName = "/";

				fileItem2.directory = true;
				fileItem2.lastModified = lastmodifiedtime;
				int pos2 = findId(fileItem2, userId);
				if (pos2 == -1) {
					insertItem(fileItem2, userId, lastmodifiedtime);
				}
				else if (pos2 >= 0) {
					updateAccessTime(fileItem2, pos2, lastmodifiedtime);
				}
			}
			// Each item is looked up by all of its identifying columns, so a change in any of
			// them, such as a new extension, yields a new row instead of updating the old one.
			for (int i = 0; i < size; i++) {
				FmFileItem fileItem = arrFileItem.get(i);

				int pos = findId(fileItem, userId);

				if (pos == -1) {
					insertItem(fileItem, userId, lastmodifiedtime);
				}
				else if (pos >= 0) {
					updateAccessTime(fileItem, pos, lastmodifiedtime);
				}
			}
		}
		else {

			// An empty list stores only the marker for strPath. As a result, hasPath turns true
			// while getFileList and getItems still return no entries.
			FmFileItem fileItem2 = new FmFileItem();
			fileItem2.serviceIndex = CloudStorageHelper.currentAccountIndex;
			fileItem2.parentPath = strPath;
			fileItem2.baseName = "";
			fileItem2.directory = true;
			fileItem2.lastModified = lastmodifiedtime;

			int pos2 = findId(fileItem2, userId);
			if (pos2 == -1) {
				insertItem(fileItem2, userId, lastmodifiedtime);
			}
			else if (pos2 >= 0) {
				updateAccessTime(fileItem2, pos2, lastmodifiedtime);
			}
		}
	}

	/**
	 * Clears the rows of every service and user at once.
	 */
	public static void deleteAll() {
		try {
			DatabaseWrapper db = m_WebStorageDbHelper.openWritable();
			db.execSql("DELETE FROM WebFiles");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Rewrites all cached columns of row pos from the item, not just accessTime. userId is not in
	 * toContentValues, so the row keeps its user. Putting _id back to pos replaces the null that
	 * toContentValues set.
	 */
	private static void updateAccessTime(FmFileItem fileItem, int pos, long lastModifiedTime) {
		DatabaseWrapper db = null;
		try {
			db = m_WebStorageDbHelper.openWritable();
			ContentValues values = toContentValues(fileItem);
			values.put("accessTime", lastModifiedTime);
			values.put("_id", pos);
			db.update("WebFiles", values, "_id" + "=" + "\'" + pos + "\'", null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * userId is added here because toContentValues leaves it out, and _id stays null for the
	 * database to fill. A -1 result from insert is turned into an exception that reaches the
	 * logging catch.
	 */
	private static void insertItem(FmFileItem fileItem, String userId, long lastModifiedTime) {
		DatabaseWrapper db = null;
		try {
			db = m_WebStorageDbHelper.openWritable();
			
			ContentValues values = toContentValues(fileItem);
			values.putNull("_id");
			values.put("userId", userId);
			values.put("accessTime", lastModifiedTime);

			if (db.insert("WebFiles", values) == -1) {
				throw new Exception();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * isFolder and isFavorite go in as booleans, which SQLite stores as 1 or 0, matching the
	 * readers' getInt(...) == 1 test.
	 */
	private static ContentValues toContentValues(FmFileItem fileItem) {
		ContentValues values = new ContentValues();
		values.putNull("_id");
		values.put("serviceType", fileItem.serviceIndex);
		values.put("fileId", fileItem.sourcePath);
		values.put("parentFileId", fileItem.downloadPath);
		values.put("contentSrc", fileItem.thumbnailPath);
		values.put("isFolder", fileItem.directory);
		values.put("isFavorite", fileItem.starred);
		values.put("path", fileItem.parentPath);
		values.put("name", fileItem.baseName);
		values.put("ext", fileItem.extension);
		values.put("webExt", fileItem.altExtension);
		values.put("size", fileItem.size);
		values.put("updateTime", fileItem.lastModified);

		return values;
	}

	
	/**
	 * Returns the _id of the first row matching service, user, fileId, path, name, ext and webExt.
	 * It returns -1 when none matches and -2 when the query throws; save, saveList and deleteItem
	 * branch on these three cases.
	 */
	private static int findId(FmFileItem fileItem, String userId) {
		Cursor c = null;

		try {
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles" + " WHERE serviceType= " + "\"" + fileItem.serviceIndex + "\"" + "    AND userId = " + "\"" + escapeSql(userId) + "\""
					+ "    AND fileId = " + "\"" + escapeSql(fileItem.sourcePath) + "\"" + "    AND path = " + "\"" + escapeSql(fileItem.parentPath) + "\"" + "    AND name = " + "\"" + escapeSql(fileItem.baseName) + "\"" + "    AND ext = " + "\"" + escapeSql(fileItem.extension) + "\""
					+ "    AND webExt = " + "\"" + escapeSql(fileItem.altExtension) + "\" ");
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				return c.getInt(columnIndex(c, "_id"));
			}
			else {
				return -1;
			}

		} catch (Exception e) {
			return -2; // DB error occurs.
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Matches path, name and ext exactly but ignores fileId and webExt, and runs no eviction.
	 * Query errors count as not found.
	 */
	public static boolean exists(String strpath, String strName, String strExt, String userId, int serviceType) {
		Cursor c = null;

		try {
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT *" + "   FROM WebFiles" + " WHERE serviceType= " + "\"" + serviceType + "\"" + "    AND userId = " + "\"" + escapeSql(userId) + "\"" + "    AND path = "
					+ "\"" + escapeSql(strpath) + "\"" + "    AND name = " + "\"" + escapeSql(strName) + "\"" + "    AND ext = " + "\"" + escapeSql(strExt) + "\" ");
			if (c != null && c.getCount() > 0) {
				return true;
			}
			else {
				return false;
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Compares service, user, path and name case-insensitively. An empty strExt requires both ext
	 * and webExt to be empty. Otherwise either column must equal strExt exactly, so "PDF" matches
	 * webExt "PDF" but not ext "pdf". A null strExt throws inside the try and returns false.
	 */
	public static boolean existsIgnoreCase(int serviceType, String userId, String strPath, String strName, String strExt) {
		DatabaseWrapper db = null;
		Cursor c = null;
		try {
			trimCache();
			db = m_WebStorageDbHelper.openReadable();
			c = db.rawQuery("SELECT *" + "   FROM WebFiles" + "  WHERE LOWER(serviceType) = LOWER(" + "\"" + serviceType + "\")" + "    AND LOWER(userId) = LOWER(" + "\"" + escapeSql(userId) + "\")"
					+ "    AND LOWER(path) = LOWER(" + "\"" + escapeSql(strPath) + "\")" + "    AND LOWER(name) = LOWER(" + "\"" + escapeSql(strName) + "\") "
					+ ((strExt.equals("") || strExt.length() == 0) ? "AND ext = " + "\"" + "" + "\"" + "AND webExt = " + "\"" + "" + "\"" : "AND (" + "          ext = " + "\"" + escapeSql(strExt) + "\"" + "       OR "
							+ "          webExt = " + "\"" + escapeSql(strExt) + "\"" + ")"));

			// One matching row is enough.
			if (c.moveToNext()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false; // DB error occurs.
		} finally {
			if (c != null && !c.isClosed()) c.close();
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
		return false;
	}

	/**
	 * Cache의 Max Size를 정의하여, 해당 값이 넘어가게 되었을 경우, 오래된 정보를 삭제한다;
	 * 
	 */
	private static void trimCache() {
		DatabaseWrapper db = null;
		// Keeps the 4096 rows with the latest accessTime and deletes the rest across all services
		// and users; with 4100 rows, the 4 least recently accessed go. Only read methods call
		// this, so writes can push the table past the limit until the next read.
		final int MAX_CACHE_SIZE = 4096;

		try {
			// Opened for writing and closed in finally before the calling method opens the helper
			// again for its own query.
			db = m_WebStorageDbHelper.openWritable();

			db.execSql("DELETE " + "  FROM WebFiles " + " WHERE _id NOT IN " + "      (SELECT _id " + "        FROM WebFiles "
					+ "        ORDER BY accessTime DESC LIMIT " + MAX_CACHE_SIZE + ")");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Deletes the single row findId resolves. No match (-1) or a lookup error (-2) leaves the
	 * table unchanged.
	 */
	public static void deleteItem(FmFileItem fileItem, String userId) {
		int i = findId(fileItem, userId);
		if (i == -1 || i == -2) return;
		DatabaseWrapper db = null;
		try {
			db = m_WebStorageDbHelper.openWritable();
			db.execSql("DELETE" + "   FROM WebFiles " + " WHERE _id=" + i);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (m_WebStorageDbHelper!=null) m_WebStorageDbHelper.close();
		}
	}

	/**
	 * Lists the entries directly under strPath for display, skipping empty-name marker rows, and
	 * fills the formatted date and size fields.
	 */
	public final synchronized ArrayList<FmFileItem> getFileList(int nServiceType, String userId, String strPath) {
		ArrayList<FmFileItem> arrReturn = new ArrayList<FmFileItem>();
		Cursor c = null;
		FmFileItem fileItem = null;
		try {
			trimCache();
			c = m_WebStorageDbHelper.openReadable().rawQuery("SELECT * " + "  FROM WebFiles " + " WHERE serviceType = " + nServiceType + " " + "   AND userId = \"" + escapeSql(userId) + "\" " + "   AND path = \""
					+ escapeSql(strPath) + "\"" + "   AND name <> \"\"");
			// Formats with the default locale and time zone, and one formatter serves the whole
			// loop.
			SimpleDateFormat transFormat = new SimpleDateFormat("yyyy/MM/dd");
			while (c != null && c.moveToNext()) {
				fileItem = new FmFileItem();
				fileItem.mode = 2;
				fileItem.serviceIndex = nServiceType;
				fileItem.sourcePath = c.getString(columnIndex(c, "fileId"));
				fileItem.thumbnailPath = c.getString(columnIndex(c, "contentSrc"));
				fileItem.directory = (c.getInt(columnIndex(c, "isFolder")) == 1 ? true : false);
				fileItem.parentPath = c.getString(columnIndex(c, "path"));
				fileItem.baseName = c.getString(columnIndex(c, "name"));
				fileItem.extension = c.getString(columnIndex(c, "ext"));
				fileItem.altExtension = c.getString(columnIndex(c, "webExt"));
				fileItem.size = c.getLong(columnIndex(c, "size"));
				fileItem.lastModified = c.getLong(columnIndex(c, "updateTime"));

				fileItem.formattedDate = transFormat.format((fileItem.lastModified));
				// Integer division by 1000 truncates, so 1500 bytes gives "1KB" and 999 gives
				// "0KB".
				fileItem.formattedSize = String.valueOf((fileItem.size / 1000)) + "KB";

				fileItem.typeCode = FileManagerUtils.getFileType(fileItem.getFullName());
				fileItem.setTypeFromExtension(fileItem.extension);
				arrReturn.add(fileItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
			if (m_WebStorageDbHelper != null) m_WebStorageDbHelper.close();
		}
		return arrReturn;
	}
}
