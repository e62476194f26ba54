/*
 * Database helper for the file "cloudaccount.db" that defines one "Account" table with text
 * columns for an account id and its token; the creating CloudAccountManager is held in owner.
 */
package com.privenex.document.function.print;

import android.content.Context;

import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

final class CloudAccountDbHelper extends DatabaseHelper {
	final CloudAccountManager owner;

	public CloudAccountDbHelper(CloudAccountManager manager, Context context) {
		super(context, "cloudaccount.db");
		this.owner = manager;
	}

	@Override
	protected final TableDef defineTable() {
		return new TableDef("Account",
				new ColumnDef("AccountId", ColumnType.TEXT),
				new ColumnDef("AccountToken", ColumnType.TEXT));
	}
}
