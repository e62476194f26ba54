/*
 * Describes the WebFiles table of the PrivenexWebStorageFiles.db database for the DatabaseHelper
 * base class, which takes the table layout from defineTable.
 */
package com.privenex.filemanager.database.web;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public final class WebDbHelper extends DatabaseHelper
{
    final WebFileCache owner;

    public WebDbHelper(WebFileCache cache, Context context) {
        super(context, "PrivenexWebStorageFiles.db");
        owner = cache;
    }

    @Override
    protected final TableDef defineTable() {
        // Column names here must match the ones WebFileCache queries: serviceType, userId, path,
        // name, ext and webExt are used in its lookup, and accessTime is used in its trimming.
        return new TableDef("WebFiles",
                new ColumnDef( "serviceType",  ColumnType.INTEGER),
                new ColumnDef( "userId",       ColumnType.TEXT),

                new ColumnDef( "fileId",       ColumnType.TEXT),
                new ColumnDef( "parentFileId", ColumnType.TEXT),
                new ColumnDef( "contentSrc",   ColumnType.TEXT),
                new ColumnDef( "isFolder",     ColumnType.INTEGER),
                new ColumnDef( "isFavorite",   ColumnType.INTEGER),

                new ColumnDef( "path",         ColumnType.TEXT),
                new ColumnDef( "name",         ColumnType.TEXT),
                new ColumnDef( "ext",          ColumnType.TEXT),
                new ColumnDef( "webExt",       ColumnType.TEXT),

                new ColumnDef( "size",         ColumnType.LONG),
                new ColumnDef( "updateTime",   ColumnType.LONG),
                new ColumnDef( "accessTime",   ColumnType.LONG)
        );
    }
}
