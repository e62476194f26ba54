/*
 * Declares the schema for the ignore records in a database file of its own: table ignoredoc with a
 * unique text _data column and an integer available_doc column.
 */
package com.privenex.filemanager.database;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public final class IgnoreFilesDb extends DatabaseHelper {

	final IgnoreFileManager manager;

	public IgnoreFilesDb(IgnoreFileManager owner, Context context) {
		super(context, "PrivenexIgnoreFiles.db");
		manager = owner;
	}

	@Override
	protected final TableDef defineTable() {
		return new TableDef("ignoredoc", new ColumnDef("_data", ColumnType.TEXT,
				ColumnType.UNIQUE), new ColumnDef("available_doc", ColumnType.INTEGER));
	}
}
