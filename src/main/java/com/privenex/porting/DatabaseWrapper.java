/*
 * Wraps one gd SQLiteDatabase and forwards every call to it, fixing some arguments so callers pass
 * fewer.
 */
package com.privenex.porting;

import android.content.ContentValues;
import android.database.Cursor;

import com.solmetro.gd.database.sqlite.SQLiteDatabase;

public final class DatabaseWrapper
{
    /**
     * Set once by the constructor; every method dereferences it, so a null database makes each
     * call throw.
     */
    private SQLiteDatabase database = null;

    public DatabaseWrapper(SQLiteDatabase database)
    {
        this.database = database;
    }

    public final int update(
            String table,
            ContentValues values,
            String whereClause,
            String[] whereArgs)
    {
        return this.database.update(table, values, whereClause, whereArgs);
    }

    public final int delete(
            String table,
            String whereClause,
            String[] whereArgs)
    {
        return this.database.delete(table, whereClause, whereArgs);
    }

    /**
     * Passes null for the null-column argument, so the values map is the only source of column
     * data.
     */
    public final long insert(String table, ContentValues values)
    {
        return this.database.insert(table, null, values);
    }

    /**
     * No selection arguments are passed, so any values must already be written into the sql text.
     */
    public final Cursor rawQuery(String sql)
    {
        return this.database.rawQuery(sql, null);
    }

    /**
     * groupBy and having are always null; only filtering and ordering can be set.
     */
    public final Cursor query(
            String table,
            String[] columns,
            String where,
            String[] whereArgs,
            String orderBy)
    {
        return this.database.query(table, columns, where, whereArgs, null, null, orderBy);
    }

    public final void close()
    {
        this.database.close();
    }

    public final void execSql(String sql)
    {
        this.database.execSQL(sql);
    }

    public final boolean isOpen()
    {
        return this.database.isOpen();
    }
}
