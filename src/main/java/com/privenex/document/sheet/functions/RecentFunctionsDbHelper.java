/*
 * Defines the single RecentFunctions table for the recent-function store in its own database file,
 * and seeds a newly created database with four common functions. defineTable gives the table and
 * its columns, and afterCreate receives the created database to fill.
 */
package com.privenex.document.sheet.functions;

import android.content.ContentValues;
import android.content.Context;

import com.privenex.base.DebugLog;
import com.privenex.porting.DatabaseHelper;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.schema.ColumnDef;
import com.privenex.porting.schema.ColumnType;
import com.privenex.porting.schema.TableDef;

public final class RecentFunctionsDbHelper extends DatabaseHelper {
	final RecentFunctionStore owner;

	public RecentFunctionsDbHelper(RecentFunctionStore store, Context context)
	{
		super(context, "PORecentFunctions.db");
		this.owner = store;
	}

	
	@Override
	protected final TableDef defineTable() 
	{
		// date is stored as a LONG holding System.currentTimeMillis values, which the store sorts
		// on.
		return new TableDef(
		"RecentFunctions",	new ColumnDef("title",	ColumnType.TEXT),
							new ColumnDef("definition",	ColumnType.TEXT),
							new ColumnDef("detail",		ColumnType.TEXT),
							new ColumnDef("date",		ColumnType.LONG)
		);

	}


	@Override
	protected final void afterCreate(DatabaseWrapper db)
	{
		// Parallel arrays: the entry at each index of functions pairs with the signature at the
		// same index of definition1.
		String[] functions		= {"SUM", "AVERAGE", "MAX", "MIN"};
		String[] definition1	= {"SUM(number1[,number2],...)", "AVERAGE(number1[,number2],...)", "MAX(number1[,number2],...)", "MIN(number1[,number2],...)"};
		
		long date = System.currentTimeMillis();
		int ndx;
		
		ContentValues vals = new ContentValues();
		
		// Walks from index 3 down to 0, inserting MIN, MAX, AVERAGE, then SUM, all with the same
		// date value.
		for(ndx = 3; ndx >= 0; --ndx)
		{		
			// The one ContentValues is reused, so it is cleared each pass to keep no key from the
			// previous row.
			vals.clear();
			
			vals.put("title",      functions[ndx]);
			vals.put("definition", definition1[ndx]);
			vals.put("date",       date);
			
			// A failed insert is logged and the loop carries on, so one failure does not drop the
			// remaining functions.
			try {
				db.insert("RecentFunctions", vals);			
			} catch(Exception e) { 	
				new StringBuilder("Insert initial FunctionList fail, title : ").append(functions[ndx]);
				DebugLog.logError(); 	
			}
		}
	}
}
