/*
 * Declares the recent-files table, kept in its own database file, and migrates it on upgrade; no
 * rows are read or written here. No column carries a constraint, unlike the favorites table, and
 * last_modified is declared long here where favorites declare it text.
 */
package com.privenex.filemanager.database;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public final class RecentFilesDb extends DatabaseHelper 
{
	public RecentFilesDb(Context aContext) 
	{
		super(aContext, RECENT_FILE_DB);
	}	

    private static final String RECENT_FILE_DB = "PrivenexRecentFiles.db";
    private static final String RECENT_FILE_TABLE = "RecentFiles";
    private static final String RECENT_FILE_COL_FILENAME = "filename";
    private static final String RECENT_FILE_COL_PATH = "path";
    private static final String RECENT_FILE_COL_SIZE = "size";
    private static final String RECENT_FILE_COL_LAST_MODIFIED = "last_modified";
    private static final String RECENT_FILE_COL_LAST_ACCESSED = "last_accessed";
    private static final String RECENT_FILE_COL_DRM_TYPE = "drm_type";
    private static final String RECENT_FILE_COL_STORAGE_ID = "storageid";
    private static final String RECENT_FILE_COL_STORAGE_NAME = "storagename";
    private static final String RECENT_FILE_COL_FILE_ID = "fileid";
    private static final String RECENT_FILE_COL_PARENT_FILE_ID = "parent_fileid";
    private static final String RECENT_FILE_COL_CONTENT_SRC = "contentsrc";
    /**
     * The full path column, filled from path and filename by afterUpgrade.
     */
    private static final String RECENT_FILE_COL_DATA = "_data";
    
    @Override
    protected final TableDef defineTable() 
    {
        return new TableDef(RECENT_FILE_TABLE, 
            new ColumnDef(RECENT_FILE_COL_FILENAME, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_PATH, ColumnType.TEXT),                
            new ColumnDef(RECENT_FILE_COL_SIZE, ColumnType.LONG),
            new ColumnDef(RECENT_FILE_COL_LAST_MODIFIED, ColumnType.LONG),
            new ColumnDef(RECENT_FILE_COL_LAST_ACCESSED, ColumnType.LONG),
            new ColumnDef(RECENT_FILE_COL_DRM_TYPE, ColumnType.INTEGER),
            new ColumnDef(RECENT_FILE_COL_STORAGE_ID, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_STORAGE_NAME, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_FILE_ID, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_PARENT_FILE_ID, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_CONTENT_SRC, ColumnType.TEXT),
            new ColumnDef(RECENT_FILE_COL_DATA, ColumnType.TEXT));
    }

	@Override
    protected final void afterUpgrade(DatabaseWrapper aDb, int oldVersion)
	{
    	
    	// Rows from versions below 3 get _data set to path, a slash and filename: "/sdcard/Music"
    	// and "a.mp3" give "/sdcard/Music/a.mp3". SQLite's || yields NULL when either side is
    	// NULL, and neither column is declared not null, so such rows get a null _data. The path
    	// and filename columns keep their values.
    	if (oldVersion < 3)
    	{
    		aDb.execSql("UPDATE " + RECENT_FILE_TABLE + " SET " + RECENT_FILE_COL_DATA + " = (" + RECENT_FILE_COL_PATH + " || '/' || " + RECENT_FILE_COL_FILENAME +")");
    	}
	}
}
