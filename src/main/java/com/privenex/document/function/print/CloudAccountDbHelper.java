package com.privenex.document.function.print;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.Column;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.Table;

/**
 * Database "cloudaccount.db" with one Account table holding two text columns: an account id and a
 * token.
 */
final class CloudAccountDbHelper extends DatabaseHelper {
	final CloudAccountManager owner;

	public CloudAccountDbHelper(CloudAccountManager manager, Context context) {
		super(context, "cloudaccount.db");
		this.owner = manager;
	}

	@Override
	protected final Table defineTable() {
		return new Table("Account",
				new Column("AccountId", ColumnType.TEXT),
				new Column("AccountToken", ColumnType.TEXT));
	}
}
