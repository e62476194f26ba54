/*
 * Defines the schema for the database file named in the constructor: the constructor hands that
 * name to DatabaseHelper and keeps the cache object, and defineTable returns the single WebFiles
 * table with the service, account, file, naming, size and time columns.
 */
package com.privenex.filemanager.webstorage.cache;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

/**
 * Helper for the database file PrivenexWebStorageFiles.db; the WebFileCache passed in stays in a
 * package-visible field.
 */
public final class WebStorageDbHelper extends DatabaseHelper {
	/**
	 * Package-visible, so code in the same package can reach the cache through this helper.
	 */
	final WebFileCache cache;
	public WebStorageDbHelper(final WebFileCache c, final Context con) {
        super(con, "PrivenexWebStorageFiles.db");
        this.cache = c;
	}
	
	@Override
	protected final TableDef defineTable() {
		// The isFolder and isFavorite flags are stored as INTEGER columns, while size, updateTime
		// and accessTime are LONG.
		TableDef table = new TableDef("WebFiles",
				new ColumnDef("serviceType", ColumnType.INTEGER),
				new ColumnDef("userId", ColumnType.TEXT),
				new ColumnDef("fileId", ColumnType.TEXT),
				new ColumnDef("parentFileId", ColumnType.TEXT),
				new ColumnDef("contentSrc", ColumnType.TEXT),
				new ColumnDef("isFolder", ColumnType.INTEGER),
				new ColumnDef("isFavorite", ColumnType.INTEGER),
				new ColumnDef("path", ColumnType.TEXT),
				new ColumnDef("name", ColumnType.TEXT),
				new ColumnDef("ext", ColumnType.TEXT),
				new ColumnDef("webExt", ColumnType.TEXT),
				new ColumnDef("size", ColumnType.LONG),
				new ColumnDef("updateTime", ColumnType.LONG),
				new ColumnDef("accessTime", ColumnType.LONG));
		
		return table;
	}
}
