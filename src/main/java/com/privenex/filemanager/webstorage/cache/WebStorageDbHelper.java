package com.privenex.filemanager.webstorage.cache;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.Column;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.Table;

/**
 * Helper for the database file PrivenexWebStorageFiles.db; the WebFileCache passed in stays in a
 * package-visible field.
 */
public final class WebStorageDbHelper extends DatabaseHelper {
	final WebFileCache cache;
	public WebStorageDbHelper(final WebFileCache c, final Context con) {
        super(con, "PrivenexWebStorageFiles.db");
        this.cache = c;
	}
	
	@Override
	protected final Table defineTable() {
		// Single WebFiles table: serviceType and both flags are INTEGER, size and the two times
		// LONG, every other column TEXT.
		Table localTable = new Table("WebFiles",
				new Column("serviceType", ColumnType.INTEGER),
				new Column("userId", ColumnType.TEXT),
				new Column("fileId", ColumnType.TEXT),
				new Column("parentFileId", ColumnType.TEXT),
				new Column("contentSrc", ColumnType.TEXT),
				new Column("isFolder", ColumnType.INTEGER),
				new Column("isFavorite", ColumnType.INTEGER),
				new Column("path", ColumnType.TEXT),
				new Column("name", ColumnType.TEXT),
				new Column("ext", ColumnType.TEXT),
				new Column("webExt", ColumnType.TEXT),
				new Column("size", ColumnType.LONG),
				new Column("updateTime", ColumnType.LONG),
				new Column("accessTime", ColumnType.LONG));
		
		return localTable;
	}
}
