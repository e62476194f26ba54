/*
 * Records per path whether it is ignored, in the ignoredoc table of an IgnoreFilesDb. One instance
 * is shared through getInstance, and the static helper is built on first use from the first
 * context passed in. Both public methods are synchronized, trim one trailing slash and close their
 * handle and cursor before returning.
 */
package com.privenex.filemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.porting.DatabaseWrapper;

public class IgnoreFileManager
{
	private static volatile IgnoreFileManager instance = null;
	private static IgnoreFilesDb dbHelper = null;

	public static IgnoreFileManager getInstance()
	{
		if (instance == null)
		{
			synchronized (IgnoreFileManager.class)
			{
				if (instance == null)
					instance = new IgnoreFileManager();
			}
		}
		return instance;
	}

	/**
	 * Drops one trailing slash, so "/a/b/" becomes "/a/b" and "/" becomes empty; an empty path
	 * makes both indexes -1 and the substring call throws.
	 */
	private static String trimTrailingSlash(String path)
	{
		int lastItem = path.length() - 1;

		if (path.lastIndexOf("/") == lastItem)
			return path.substring(0, lastItem);
		return path;
	}

	public final synchronized void setIgnored(Context context, String path,
			boolean flag)
	{
		if (path == null)
			return;
		path = trimTrailingSlash(path);
		if (dbHelper == null)
			dbHelper = new IgnoreFilesDb(this, context);
		DatabaseWrapper db = dbHelper.openWritable();
		ContentValues values = new ContentValues();
		values.put("_data", path);
		// A true flag stores 0 and a false flag stores 1.
		values.put("available_doc", Integer.valueOf(flag ? 0 : 1));
		// Double quotes are doubled so the path stays one quoted token
		Cursor c = db.rawQuery((new StringBuilder(
				"SELECT _data FROM ignoredoc WHERE _data = \"")).append(path.replace("\"", "\"\""))
				.append("\"").toString());
		// Exactly one existing row is updated in place; otherwise a new row is inserted, and both
		// insert outcomes close the same way.
		if (c != null && c.moveToFirst() && c.getCount() == 1)
		{
			db.update("ignoredoc", values,
					(new StringBuilder("_data = \"")).append(path.replace("\"", "\"\"")).append("\"")
							.toString(), null);
			db.close();
			c.close();
		}
		else if (db.insert("ignoredoc", values) < 0L)
		{
			db.close();
			if (c != null)
			{
				c.close();
			}
		}
		else
		{
			db.close();
			if (c != null)
			{
				c.close();
			}
		}
	}

	public final synchronized boolean isIgnored(Context context, String path)
	{
		path = trimTrailingSlash(path);
		if (dbHelper == null)
			dbHelper = new IgnoreFilesDb(this, context);
		DatabaseWrapper db = dbHelper.openReadable();
		Cursor c = db.rawQuery((new StringBuilder(
				"SELECT * FROM ignoredoc WHERE _data LIKE \"")).append(path.replace("\"", "\"\""))
				.append("\"").toString());
		// The path is matched with LIKE, so % and _ in it act as wildcards. With exactly one match
		// the third column decides, 1 giving true; with none or several, true is returned.
		if (c != null && c.moveToNext() && c.getCount() == 1)
		{
			int flag = c.getInt(2);
			c.close();
			db.close();
			return flag == 1;
		}
		else
		{
			if (c != null)
			{
				c.close();
			}
			db.close();
			return true;
		}
	}

}
