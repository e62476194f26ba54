/*
 * Keeps a recently used list of spreadsheet functions in the RecentFunctions table, through a
 * helper that opens a fresh connection for each call and closes it in finally. saveFunction first
 * asks isFunctionRecorded whether the title is stored, then either refreshes that row's date or
 * inserts title, definition and date. getRecentFunctions reads every row ordered by date and
 * reverses the list so the newest entry comes first, and containsFunction builds on that read.
 * With the no-argument constructor the helper is null, so every database call ends in a catch
 * block: saves return false, reads return an empty list.
 */
package com.privenex.document.sheet.functions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.base.DebugLog;
import com.privenex.porting.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public final class RecentFunctionStore 
{
	private RecentFunctionsDbHelper dbHelper = null;


	public RecentFunctionStore()
	{
		this.dbHelper = null;
	}
	
	public RecentFunctionStore(Context context)
	{
		this.dbHelper = new RecentFunctionsDbHelper(this, context);
	}

	
	/**
	 * Returns true only when the update or insert completes without an exception; any failure is
	 * logged and gives false. The existence check runs on its own readable connection before the
	 * writable one opens.
	 */
	public final boolean saveFunction(String title, String desc)
	{
		boolean bRet = false;
		boolean bExistCheck = false;
		DatabaseWrapper db = null;
		long date;

		try {
			bExistCheck = isFunctionRecorded(title);
			db = dbHelper.openWritable();
			
			date = System.currentTimeMillis();
			
			// For a title already stored only the date changes, so desc is not written and the
			// first saved definition stays; the row moves to the top of the list without a
			// duplicate.
			if (bExistCheck == true)
			{
				ContentValues vals = new ContentValues();
				vals.put("date", date);

				// quoted as an SQL string literal, embedded quotes doubled
				db.update("RecentFunctions", vals, "title='" + String.valueOf(title).replace("'", "''") + "'", null);
			}
			else
			{
				ContentValues vals = new ContentValues();
				vals.put("title", title);
				vals.put("definition", desc);
				vals.put("date", date);

				db.insert("RecentFunctions", vals);			
			}
			
			bRet = true;
		} catch(Exception e) {			
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		} finally {		
			if(db!=null)	db.close();
		}
		
		return bRet;
	}
	
	/**
	 * List.contains uses TreeMap equality, so this is true only when some row has exactly the keys
	 * title and definition with equal values; a map with extra keys, or the same title with
	 * another definition, does not match. Each call rereads the whole table.
	 */
	public final boolean containsFunction(TreeMap<String, Object> map)
	{
		ArrayList<TreeMap<String, Object> > recents = getRecentFunctions();
		
		return recents.contains(map);
	}
	
	public final ArrayList<TreeMap<String, Object> > getRecentFunctions()
	{
		Cursor curFuncList =null;
		DatabaseWrapper db = null;
		ArrayList<TreeMap<String, Object>> arrFuncList = new ArrayList();
		String title = null;
		String definition = null;
		TreeMap<String, Object> map = null;
		arrFuncList.clear();
	
		try {			
			db = dbHelper.openReadable();
        	// Ascending by date, reversed below so the newest comes first: rows saved at 100, 200
        	// and 300 come back as 300, 200, 100.
        	curFuncList = db.rawQuery("SELECT title, definition FROM RecentFunctions ORDER BY " + "date");
			 
			while (curFuncList.moveToNext())
            {
				title = curFuncList.getString(0);
				definition = curFuncList.getString(1);
				
				map = new TreeMap();
				map.put("title", title);
				map.put("definition", definition);
				arrFuncList.add(map);
            }
			
		} catch(Exception e) {
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		} finally {				
			if(db != null)			db.close();
			if(curFuncList != null)	curFuncList.close();
		}		
		
		Collections.reverse(arrFuncList);
		
		return arrFuncList;
	}	
	
	/**
	 * True when at least one row has exactly this title; any error counts as not recorded, which
	 * makes saveFunction take the insert branch.
	 */
	private boolean isFunctionRecorded(String title)
	{
		boolean recordExists = false;
		Cursor recordFunc = null;
		DatabaseWrapper db = null;

		try {	
			db = dbHelper.openReadable();
			// quoted as an SQL string literal, embedded quotes doubled
			recordFunc = db.rawQuery("SELECT * FROM RecentFunctions WHERE title='" + String.valueOf(title).replace("'", "''") + "'");			
						
			if (recordFunc != null)
			{
				if (recordFunc.getCount() > 0)
					recordExists = true;
			}
		} catch(Exception e) {			
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		} finally {	
			if(db != null)			db.close();
			if(recordFunc != null)	recordFunc.close();
		}		
		
		return recordExists;
	}
}
