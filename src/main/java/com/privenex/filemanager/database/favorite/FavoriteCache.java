/*
 * Keeps an in-memory map of favorite files read from the FavoriteFiles table and answers whether a
 * given path is a favorite. getInstance must run first, because its private constructor builds the
 * shared FavoriteDbHelper, and that constructor also creates the static entries map that reload
 * clears and refills. reload trims the table to its most recently accessed rows, then turns each
 * remaining row into a FileInfo keyed by absolute path. isFavorite asks the database directly
 * through findId and does not consult the map. Each database call opens a connection and closes it
 * in a finally block.
 */
package com.privenex.filemanager.database.favorite;

import android.content.Context;
import android.database.Cursor;

import com.privenex.base.DebugLog;
import com.privenex.base.file.FileInfo;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.SecureFileTree;

import java.util.HashMap;

public class FavoriteCache {

    /**
     * Shared map from absolute path to FileInfo; it stays null until the FavoriteDbHelper
     * constructor creates it, and each reload empties and refills it.
     */
    static HashMap entries = null;
    private static volatile FavoriteCache instance = null;
    private static FavoriteDbHelper dbHelper = null;

    /**
     * Leaves dbHelper and entries as they are; only the Context constructor, reached through
     * getInstance, sets them.
     */
    public FavoriteCache() {}

    private FavoriteCache(Context context) {
        dbHelper = new FavoriteDbHelper(this, context);
    }

    /**
     * Double-checked locking on the class with a volatile field, so at most one instance is built;
     * later calls ignore the context they pass.
     */
    public static FavoriteCache getInstance(Context context) {
        if(instance == null) {
            synchronized (FavoriteCache.class) {
                if(instance == null) {
                    instance = new FavoriteCache(context);
                }
            }
        }
        return instance;
    }

    public static void reload() {
        Cursor cursor = null;
        DatabaseWrapper db = null;

        try {
            // The map is cleared first, so if the read below throws, the map is left empty or
            // partly filled rather than holding the previous rows.
            entries.clear();

            // Trimming old entries may fail without stopping the reload
            DatabaseWrapper writableDb = null;
            try {
                writableDb = dbHelper.openWritable();
                // Deletes every row outside the 255 with the latest last_accessed; a failure here
                // is logged and the read below still runs.
                writableDb.execSql(
                    "DELETE FROM FavoriteFiles "
                +       " WHERE _id NOT IN "
                +           "(SELECT _id "
                +               "  FROM FavoriteFiles "
                +              "  ORDER BY last_accessed"
                +              " DESC LIMIT 255)");
            } catch (Exception | Error e) {
                e.getStackTrace();
                DebugLog.trace();
            } finally {
                if(dbHelper != null) { dbHelper.close(); }
                if(writableDb != null) { writableDb.close(); }
            }

            db = dbHelper.openReadable();
            cursor = db.rawQuery("SELECT * "
                +               "  FROM FavoriteFiles "
                +              " ORDER BY last_accessed"
                +              " ASC");
            FileInfo fileInfo = null;
            String filename;
            String path;
            String storageid,storagename,fileid,parentFileid,contentSrc;
            long size, last_modified, last_accessed;
            int drmType ;
            // Rows arrive oldest access first, so a later row with the same absolute path replaces
            // an earlier one in the map.
            while(cursor.moveToNext())
            {
                filename = cursor.getString( getColumnIndex(cursor, "filename" ));
                path = cursor.getString( getColumnIndex(cursor, "path" ));
                storageid = cursor.getString( getColumnIndex(cursor, "storageid" ));
                storagename = cursor.getString( getColumnIndex(cursor, "storagename" ));
                fileid = cursor.getString( getColumnIndex(cursor, "fileid" ));
                parentFileid = cursor.getString( getColumnIndex(cursor, "parent_fileid" ));
                contentSrc = cursor.getString( getColumnIndex(cursor, "contentsrc" ));
                size = cursor.getLong( getColumnIndex(cursor, "size" ));
                last_modified = cursor.getLong( getColumnIndex(cursor, "last_modified" ));
                last_accessed = cursor.getLong( getColumnIndex(cursor, "last_accessed" ));
                drmType = cursor.getInt( getColumnIndex(cursor, "drm_type" ));

                fileInfo = new FileInfo();
                fileInfo.viewMode = 1;
                SecureFileTree tempFile = new SecureFileTree(path+"/"+filename);

                // ascending is set true for directories and false otherwise, and it decides below
                // whether the name is split.
                if (tempFile.isDirectory()) {
                    fileInfo.ascending = true;
                } else {
                    fileInfo.ascending = false;
                }

                fileInfo.directory = path;

                // Splits at the last dot only for non-directories: report.pdf gives baseName
                // report and extension pdf, .bashrc gives an empty baseName and extension bashrc,
                // and a directory a.b keeps a.b whole.
                int point = filename.lastIndexOf(".");
                if (!fileInfo.ascending && point != -1) {
                    fileInfo.baseName = filename.substring(0, point);
                    fileInfo.extension = filename.substring(point + 1);
                } else {
                    fileInfo.baseName = filename;
                    fileInfo.extension = "";
                }

                fileInfo.modifiedTime = last_modified;
                fileInfo.size = size;
                // The row's last_accessed value is stored in createdTime.
                fileInfo.createdTime = last_accessed;
                fileInfo.encrypted = true;


                SecureFileTree file = new SecureFileTree(fileInfo.getFullPath());
                // Rows with a non-empty storageid are kept without checking the file system; all
                // other rows are kept only if the file exists.
                if(storageid != null && storageid.length() != 0)
                {
                    entries.put(file.getAbsolutePath(), fileInfo);
                }
                else if( file.exists())
                {
                    entries.put(file.getAbsolutePath(), fileInfo);
                }
            }
        } catch(Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if(cursor != null) { cursor.close(); }
            if(dbHelper != null) { dbHelper.close(); }
            if(db != null) { db.close(); }
        }
    }

    public final boolean isFavorite(String path)
    {
        int CONDITION_REMOVE_MENU = -1;
        int ERROR = -2;
        // Any row id counts as a favorite; -1 (no favorite row) and -2 (query failed) both give
        // false.
        int id = findId(new SecureFileTree(path));
        return (id != ERROR &&
                id != CONDITION_REMOVE_MENU);
    }

    // Returns the row id, -1 when the file is not a favorite, -2 on error
    private synchronized int findId(SecureFileTree srcFile)
    {
        int CONDITION_REMOVE_MENU = -1;
        int ERROR = -2;
        int id = -1;
        DatabaseWrapper db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.openReadable();
            String path = srcFile.getAbsolutePath();
            // Matches either form FileNameUtil.formatPath produces for the path, so a row stored
            // in either form is found.
            cursor = db.query("FavoriteFiles", null,
                "path = ? OR path = ?",
                new String[]{
                    FileNameUtil.formatPath(path, true),
                    FileNameUtil.formatPath(path, false)
           }, null);

            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                // Only the first matching row is checked; a row that exists but fails
                // isFavoriteRow gives -1, the same as no row.
                if(FavoriteDbHelper.isFavoriteRow(cursor))
                {
                    id = cursor.getInt(getColumnIndex(cursor, "_id" ));
                }
                else
                {
                    id = CONDITION_REMOVE_MENU;
                }
            }
            else
            {
                id = CONDITION_REMOVE_MENU;
            }
        } catch (Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
            // Any exception becomes -2, which isFavorite treats as not a favorite.
            id = ERROR;
        } finally {
            if(cursor != null) { cursor.close(); }
            if(dbHelper != null) { dbHelper.close(); }
            if(db != null) { db.close(); }
        }

        return id;
    }

    private static int getColumnIndex(Cursor cursor, String colName) {
        // A null cursor gives -1, the same value Cursor.getColumnIndex returns for an unknown
        // column.
        return (cursor == null) ? -1 : cursor.getColumnIndex(colName);
    }

}
