package com.privenex.thumbnail;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDefinition;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDefinition;

/**
 * Schema of the single Thumbnails table.
 */
public final class ThumbnailDbHelper extends DatabaseHelper {

	final ThumbnailCache cache;

	public ThumbnailDbHelper(ThumbnailCache cache, Context context) {
		// All cached rows live in this file, so a different name starts with an empty cache.
		super(context, "DocMasterThumbnails.db");
		this.cache = cache;
	}

	@Override
	protected final TableDefinition defineTable() {
		// Column order matters: the positional INSERT in saveThumbnail supplies its values in this
		// order, after a leading null.
		return new TableDefinition("Thumbnails", new ColumnDefinition("filename", ColumnType.TEXT), new ColumnDefinition(
				"path", ColumnType.TEXT), new ColumnDefinition("storageid", ColumnType.TEXT), new ColumnDefinition(
				"storagename", ColumnType.TEXT), new ColumnDefinition("title", ColumnType.TEXT), new ColumnDefinition(
				"writer", ColumnType.TEXT), new ColumnDefinition("last_editor", ColumnType.TEXT), new ColumnDefinition(
				"page", ColumnType.INTEGER), new ColumnDefinition("word", ColumnType.INTEGER), new ColumnDefinition(
				"last_modified", ColumnType.LONG), new ColumnDefinition("thumbnail_data", ColumnType.BLOB));
	}
}
