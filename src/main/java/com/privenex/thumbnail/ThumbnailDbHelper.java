/*
 * Declares the "Thumbnails" table schema in "DocMasterThumbnails.db" for the DatabaseHelper base.
 * ThumbnailCache opens and closes this helper around every lookup and write. The helper keeps a
 * reference to the cache that created it.
 */
package com.privenex.thumbnail;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public final class ThumbnailDbHelper extends DatabaseHelper {

	final ThumbnailCache cache;

	public ThumbnailDbHelper(ThumbnailCache cache, Context context) {
		super(context, "DocMasterThumbnails.db");
		this.cache = cache;
	}

	@Override
	protected final TableDef defineTable() {
		// Column order matters: saveThumbnail inserts values by position after _id. last_modified
		// holds the file time that isThumbnailUpToDate compares.
		return new TableDef("Thumbnails", new ColumnDef("filename", ColumnType.TEXT), new ColumnDef(
				"path", ColumnType.TEXT), new ColumnDef("storageid", ColumnType.TEXT), new ColumnDef(
				"storagename", ColumnType.TEXT), new ColumnDef("title", ColumnType.TEXT), new ColumnDef(
				"writer", ColumnType.TEXT), new ColumnDef("last_editor", ColumnType.TEXT), new ColumnDef(
				"page", ColumnType.INTEGER), new ColumnDef("word", ColumnType.INTEGER), new ColumnDef(
				"last_modified", ColumnType.LONG), new ColumnDef("thumbnail_data", ColumnType.BLOB));
	}
}
