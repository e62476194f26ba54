/*
 * Lists the SQL types and constraints a ColumnDef can carry, each with the text written into the
 * table SQL, such as "NOT NULL" for NOT_NULL.
 */
package com.privenex.porting.schema;

public enum ColumnType {
	
	INTEGER("INTEGER"),
	TEXT("TEXT"),
	UNIQUE("UNIQUE"),
	NOT_NULL("NOT NULL"),
	
	LONG("LONG"),
	BLOB("BLOB"),
	REAL("REAL"),
	NUMERIC("NUMERIC");

	
	private String sqlType;

	
	private ColumnType(String sqlType) {
		this.sqlType = "TEXT";
		this.sqlType = sqlType;
	}

	public final String getSqlType() {
		return this.sqlType;
	}
}
