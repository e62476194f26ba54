/*
 * Stores favorite files in one table of its own database file and answers favorite lookups by
 * path. Insert, remove and the path lookups first close any handle left in the shared database
 * field, open a fresh one and close it when done; queryFavorites instead returns a live cursor and
 * leaves its handle open until the next operation closes it. Path lookups and removal match both
 * forms FileNameUtil.normalizePath gives for a path, and afterUpgrade rewrites rows kept by
 * versions below 3.
 */
package com.privenex.filemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.base.DebugLog;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public class FavoriteFilesDb extends DatabaseHelper
{
	/**
	 * Shared by all operations and replaced by each one; null until the first operation opens it.
	 */
	private DatabaseWrapper database;
	
	public FavoriteFilesDb(Context aContext)
	{
		super(aContext, "PrivenexFavoriteFiles.db");
		
		database  = null;
	}	

	/**
	 * Closes any still-open handle, opens a readable one and runs the query, leaving the handle
	 * open for the caller's cursor. If the query throws, the trace is printed and null is returned
	 * while the handle stays open.
	 */
	private synchronized Cursor queryDb(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder)
	{		
		Cursor cursor = null;

		if (database != null)
		{
			if (database.isOpen())
			{
				database.close();
			}
		}
		
		database = openReadable();

		try 
		{
			cursor = database.query(table, columns, selection, selectionArgs, sortOrder);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return cursor;
	}
	
	/**
	 * Closes the current handle; any exception, including the one from a null handle before the
	 * first open, is printed rather than thrown.
	 */
	private synchronized void closeDatabase()
	{
		try 
		{
			database.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final long insertFavorite(FavoriteEntry aEntry)
	{		
		if (database != null)
		{
			if (database.isOpen())
			{
				database.close();
			}
		}
		
		database = openWritable();

		// Columns are filled by literal names equal to the column constants below; last_accessed
		// is stamped here rather than taken from the entry.
		ContentValues values = new ContentValues();
		
		values.put("path", aEntry.path);
		values.put("isfavorite", aEntry.isFavorite);
		values.put("mime_type", aEntry.mimeType);
		values.put("size", aEntry.size);
		values.put("last_modified", aEntry.lastModified);
		values.put("filename", aEntry.fileName);
		// Seconds since the epoch: 5500 ms divides to 5, integer division dropping the fraction.
		long now = System.currentTimeMillis() / 1000L;
		values.put("last_accessed", now);
		
		new StringBuilder("insert path : ").append(aEntry.path).append(" isFavorite : ").append(aEntry.isFavorite).append(" mine tyep : ").append(aEntry.mimeType).append(" date modified : ").append(aEntry.lastModified).append(" title : ").append(aEntry.fileName).append(" date : ").append(now);
		DebugLog.trace();

		long returnValue = database.insert(FAVORITE_FILES, values);
		
		database.close();
		
		return returnValue;
	}
	
	/**
	 * Reads the isfavorite column of the cursor's current row; only the exact text "true" gives
	 * true, so null or "TRUE" give false.
	 */
	public static boolean isFavoriteRow(Cursor aCursor)
	{
		return "true".equals(aCursor.getString(aCursor.getColumnIndex(FAVORITE_COL_ISFAVORITE)));
	}
	
	public final Cursor queryFavorites(String sortField, boolean isAsc)
	{
		String projection[] =
            {
                FAVORITE_COL_ID,
                FAVORITE_COL_PATH,
                FAVORITE_COL_MIME_TYPE,
                FAVORITE_COL_SIZE,
                FAVORITE_COL_LAST_MODIFIED,
                FAVORITE_COL_FILENAME,
                FAVORITE_COL_LAST_ACCESSED
            };
		
		// Only rows whose isfavorite text equals "true" are returned, although the projection
		// leaves that column out.
		String condition = FAVORITE_COL_ISFAVORITE + " = ?";
		String[] conditionArgs = new String[]{"true"};
		
		String sort = sortField;
		
		// A null sort field passes a null order through; otherwise the direction is appended, so
		// "filename" with isAsc false becomes "filename DESC".
		if (sort != null)
		{
			String order = isAsc ? " ASC" : " DESC";
	
			sort += order;
		}	
		
		return queryDb(FAVORITE_FILES, projection, condition, conditionArgs, sort);
	}
	
	public final int removeFavorite(String aPath)
	{
		if (database != null)
		{
			if (database.isOpen())
			{
				database.close();
			}
		}
		
		database = openWritable();
		
		DebugLog.trace();
		
		// Rows whose path equals either normalized form of aPath are deleted, so a path stored in
		// either form is removed; the count returned is whatever the delete reports.
		int ret = database.delete(FAVORITE_FILES, FAVORITE_COL_PATH + " = ? OR " + FAVORITE_COL_PATH + " = ?", new String[]{FileNameUtil.normalizePath(aPath, true), FileNameUtil.normalizePath(aPath, false)});
		
		database.close();
		
		return ret;
	}

	public final boolean isFavorite(String aPath)
	{
		Cursor cursor = queryDb(FAVORITE_FILES, null, FAVORITE_COL_PATH + " = ? OR " + FAVORITE_COL_PATH + " = ?", new String[]{FileNameUtil.normalizePath(aPath, true), FileNameUtil.normalizePath(aPath, false)}, null);
		
		int count = cursor.getCount();
		
		cursor.close();
		
		closeDatabase();
		
		// Any matching row counts, whatever its isfavorite value.
		return count > 0;
	}
	
	public final boolean hasFavorite(String aPath)
	{
		boolean hasFavorite;
		
		try
		{
			String[] columns = {FAVORITE_COL_ISFAVORITE};
			Cursor cursor = queryDb(FAVORITE_FILES, columns, FAVORITE_COL_PATH + " = ? OR " + FAVORITE_COL_PATH + " = ?", new String[]{FileNameUtil.normalizePath(aPath, true), FileNameUtil.normalizePath(aPath, false)}, null);
	
			int count = 0;
			
			// A null or already closed cursor counts as zero matches.
			if (cursor != null && !cursor.isClosed())
			{
				count = cursor.getCount();
				
				cursor.close();
			}
			
			hasFavorite = (count > 0);
			
			closeDatabase();
		}
		catch (Exception e)
		{
			// Any failure in the lookup reports false after printing the trace; the handle may
			// then stay open until the next operation closes it.
			hasFavorite = false;
			e.printStackTrace();
		}
        
		return hasFavorite;
	}	
	
	private static final String FAVORITE_FILES = "FavoriteFiles";
 	static final String FAVORITE_COL_ID = "_id";
	private static final String FAVORITE_COL_PATH = "path";
	private static final String FAVORITE_COL_ISFAVORITE = "isfavorite";
    private static final String FAVORITE_COL_MIME_TYPE = "mime_type";
    private static final String FAVORITE_COL_SIZE = "size";
    private static final String FAVORITE_COL_LAST_MODIFIED = "last_modified";
    private static final String FAVORITE_COL_FILENAME = "filename";
    private static final String FAVORITE_COL_LAST_ACCESSED = "last_accessed";
    private static final String FAVORITE_COL_DRM_TYPE = "drm_type";
    private static final String FAVORITE_COL_STORAGE_ID = "storageid";
    private static final String FAVORITE_COL_STORAGE_NAME = "storagename";
    private static final String FAVORITE_COL_FILE_ID = "fileid";
    private static final String FAVORITE_COL_PARENT_FILE_ID = "parent_fileid";
    private static final String FAVORITE_COL_CONTENT_SRC = "contentsrc";
    
    @Override
    protected final TableDef defineTable() 
    {
        return new TableDef(FAVORITE_FILES, 
                new ColumnDef(FAVORITE_COL_PATH, ColumnType.TEXT, ColumnType.UNIQUE, ColumnType.NOT_NULL),
                new ColumnDef(FAVORITE_COL_ISFAVORITE, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_MIME_TYPE, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_SIZE, ColumnType.LONG),
                new ColumnDef(FAVORITE_COL_LAST_MODIFIED, ColumnType.TEXT, ColumnType.NOT_NULL),
                new ColumnDef(FAVORITE_COL_FILENAME, ColumnType.TEXT, ColumnType.NOT_NULL),
                new ColumnDef(FAVORITE_COL_LAST_ACCESSED, ColumnType.LONG),
                new ColumnDef(FAVORITE_COL_DRM_TYPE, ColumnType.INTEGER),
                new ColumnDef(FAVORITE_COL_STORAGE_ID, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_STORAGE_NAME, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_FILE_ID, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_PARENT_FILE_ID, ColumnType.TEXT),
                new ColumnDef(FAVORITE_COL_CONTENT_SRC, ColumnType.TEXT));
    }

	@Override
    protected final void afterUpgrade(DatabaseWrapper aDb, int oldVersion)
    {
    	// Rows from versions below 3 get their file name appended to the path and are all marked
    	// favorite: path "/sdcard/Docs" with filename "a.txt" becomes "/sdcard/Docs/a.txt". Both
    	// columns joined are declared not null.
    	if (oldVersion < 3)
    	{
    		aDb.execSql("UPDATE " + FAVORITE_FILES + " SET " + FAVORITE_COL_PATH + " = (" + FAVORITE_COL_PATH + " || '/' || " + FAVORITE_COL_FILENAME +")");

    		ContentValues values = new ContentValues();
    		
    		values.put(FAVORITE_COL_ISFAVORITE, "true");
    		
    		aDb.update(FAVORITE_FILES, values, null, null);
    	}
    }
}
