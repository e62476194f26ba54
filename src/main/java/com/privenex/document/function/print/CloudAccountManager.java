package com.privenex.document.function.print;

import android.content.Context;
import android.database.Cursor;

import com.privenex.porting.DatabaseWrapper;

/**
 * The accounts added for cloud printing (id and token), kept in the Account table of
 * cloudaccount.db. open must run before db or getAccounts is used.
 */
final class CloudAccountManager {
	private final CloudAccountDbHelper helper;
	DatabaseWrapper db;

	CloudAccountManager(Context context) {
		helper = new CloudAccountDbHelper(this, context);
	}

	void open() {
		db = helper.openWritable();
	}

	/**
	 * Every stored account in insertion order; the caller closes the cursor.
	 */
	Cursor getAccounts() {
		return db.query("Account", null, null, null, null);
	}
}
