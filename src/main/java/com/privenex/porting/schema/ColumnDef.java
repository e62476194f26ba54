/*
 * Describes one column by name and an ordered list of ColumnType constraints, joined into the SQL
 * suffix that follows the name.
 */
package com.privenex.porting.schema;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ColumnDef {

	public List constraints;
	private String name;

	public ColumnDef(String name, ColumnType... constraints) {
		this.constraints = new ArrayList();
		this.name = name;
		Collections.addAll(this.constraints, constraints);
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Constraints are joined in order with single spaces, so TEXT and NOT_NULL give "TEXT NOT
	 * NULL"; no constraints give null, and callers then add no suffix.
	 */
	public final String joinConstraints() {
		String ret = null;
		for (ColumnType def : (List<ColumnType>) constraints) {
			if (TextUtils.isEmpty(ret)) {
				ret = def.getSqlType();
			} else {
				ret = ret + " " + def.getSqlType();
			}
		}
		return ret;
	}
}
