/*
 * Builds and keeps up to date one SQLite table, through the com.solmetro.gd SQLiteOpenHelper, from
 * the TableDef a subclass returns. onCreate looks the table name up in sqlite_master. If the table
 * is absent, it issues CREATE TABLE with an autoincrementing _id followed by each ColumnDef. If it
 * exists, it adds the missing columns instead. onUpgrade adds missing columns, and each path then
 * calls its afterCreate or afterUpgrade hook for subclass work. openReadable and openWritable wrap
 * the underlying database in a DatabaseWrapper.
 */
package com.privenex.porting;

import android.content.Context;
import android.database.Cursor;

import com.solmetro.gd.database.sqlite.SQLiteDatabase;
import com.solmetro.gd.database.sqlite.SQLiteOpenHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.TableDef;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String dbpath) {
		super(context, dbpath, null, 3);
	}

	protected abstract TableDef defineTable();

	protected void afterCreate(DatabaseWrapper database) {
	}

	protected void afterUpgrade(DatabaseWrapper database, int oldVersion) {
	}

	public final synchronized DatabaseWrapper openReadable() {
		return new DatabaseWrapper(super.getReadableDatabase());
	}

	public final synchronized DatabaseWrapper openWritable() {
		return new DatabaseWrapper(super.getWritableDatabase());
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		TableDef tableDef = defineTable();
		boolean isTableExists = false;
		DatabaseWrapper dbw = new DatabaseWrapper(db);
		// The table name is concatenated into the SQL, so it must be a plain identifier; a null
		// cursor is taken as the table being absent.
		Cursor c = dbw.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = '" + tableDef.name + "'");
		if (c != null) {
			isTableExists = (c.getCount() > 0);
			c.close();
		}
		if (!isTableExists) {
			String sql = "CREATE TABLE IF NOT EXISTS " + tableDef.name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ";
			StringBuilder builder = new StringBuilder(sql);
			// Columns note (TEXT) and count (INTEGER, NOT_NULL) give "CREATE TABLE IF NOT EXISTS t
			// (_id INTEGER PRIMARY KEY AUTOINCREMENT, note TEXT, count INTEGER NOT NULL)".
			for (int i = 0; i < tableDef.columns.size(); i++) {
				ColumnDef def = (ColumnDef) tableDef.columns.get(i);
				builder.append(def.getName());
				if (def.joinConstraints() != null) {
					builder.append(" ").append(def.joinConstraints());
				}
				if (i == tableDef.columns.size() - 1) {
					builder.append(")");
				} else {
					builder.append(", ");
				}
			}
			dbw.execSql(builder.toString());
		} else {
			// An existing table keeps its columns; only those in the TableDef that it lacks are
			// added.
			tableDef.addMissingColumns(dbw);
		}
		afterCreate(new DatabaseWrapper(db));
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TableDef tableDef = defineTable();
		tableDef.addMissingColumns(new DatabaseWrapper(db));
		afterUpgrade(new DatabaseWrapper(db), oldVersion);
	}
}
