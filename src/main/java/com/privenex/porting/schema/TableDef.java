/*
 * Names a table and its ordered ColumnDefs, and brings an existing table up to that definition. It
 * does this by comparing the table's current columns with the definition and issuing one ALTER
 * TABLE ADD COLUMN for each ColumnDef the table lacks.
 */
package com.privenex.porting.schema;

import android.database.Cursor;

import com.privenex.porting.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableDef {

	public List columns;
	public String name;

	public TableDef(String name, ColumnDef... columns) {
		this.columns = new ArrayList();
		this.name = name;
		Collections.addAll(this.columns, columns);
	}

	public final void addMissingColumns(DatabaseWrapper database) {
		// Only the cursor's column names are used, not its rows, and the finally block closes the
		// cursor even if an ALTER fails.
		Cursor cursor = database.query(this.name, null, null, null, null);
		if (cursor != null) {
			try {
			for (ColumnDef def : (List<ColumnDef>)columns) {
				if (cursor.getColumnIndex(def.getName()) == -1) {
					String sql = "ALTER TABLE " + this.name + " ADD COLUMN " + def.getName();
					StringBuilder builder = new StringBuilder(sql);
					if (def.joinConstraints() != null) {
						builder.append(" ").append(def.joinConstraints());
					}
					// Table t with column note (TEXT) gives "ALTER TABLE t ADD COLUMN note TEXT;".
					database.execSql(builder.append(";").toString());
				}
			}
			} finally {
				cursor.close();
			}
		}
	}
}
