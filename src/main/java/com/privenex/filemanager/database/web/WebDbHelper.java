package com.privenex.filemanager.database.web;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.Column;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.Table;

public final class WebDbHelper extends DatabaseHelper
{
    final WebFileCache owner;

    public WebDbHelper(WebFileCache cache, Context context) {
        // Database file name. Changing it makes the helper open a different file.
        super(context, "PrivenexWebStorageFiles.db");
        owner = cache;
    }

    /**
     * These column names must match the ones WebFileCache queries: serviceType, userId, path,
     * name, ext, webExt, and accessTime, which the trim orders by.
     */
    @Override
    protected final Table defineTable() {
        return new Table("WebFiles",
                new Column( "serviceType",  ColumnType.INTEGER),
                new Column( "userId",       ColumnType.TEXT),

                new Column( "fileId",       ColumnType.TEXT),
                new Column( "parentFileId", ColumnType.TEXT),
                new Column( "contentSrc",   ColumnType.TEXT),
                new Column( "isFolder",     ColumnType.INTEGER),
                new Column( "isFavorite",   ColumnType.INTEGER),

                new Column( "path",         ColumnType.TEXT),
                new Column( "name",         ColumnType.TEXT),
                new Column( "ext",          ColumnType.TEXT),
                new Column( "webExt",       ColumnType.TEXT),

                new Column( "size",         ColumnType.LONG),
                new Column( "updateTime",   ColumnType.LONG),
                new Column( "accessTime",   ColumnType.LONG)
        );
    }
}
