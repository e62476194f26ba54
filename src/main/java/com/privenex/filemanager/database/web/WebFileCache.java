/*
 * Answers whether a file of a given service and user has a row in the WebFiles table. contains
 * splits the full name into path, base name and extension, then existsInDb trims the table and
 * runs a single query. getInstance must run first, since its private constructor sets the shared
 * dbHelper that existsInDb uses.
 */
package com.privenex.filemanager.database.web;

import android.content.Context;
import android.database.Cursor;

import com.privenex.base.DebugLog;
import com.privenex.porting.DatabaseWrapper;

public class WebFileCache {
    private static volatile WebFileCache instance = null;
    private static WebDbHelper dbHelper = null;

    public static WebFileCache getInstance( Context context) {
        if(instance == null) {
            synchronized (WebFileCache.class) {
                if(instance == null) {
                    instance = new WebFileCache( context);
                }
            }
        }
        return instance;
    }

    private WebFileCache(Context context) {
        dbHelper = new WebDbHelper( this, context);
    }

    public static boolean contains(int service, String userid, String filename)
    {
        boolean result = false;

        // Empty names and the root / are never looked up.
        if(filename == null || filename.length() == 0 || filename.equals("/"))
        {
            return false;
        }

        String path = "";
        String name = filename;
        String ext = "";

        int index = filename.lastIndexOf("/");
        if (index < 0) {
            path = "";
        } else {
            path = filename.substring(0 ,index);
            name = filename.substring(index + 1);

            if (path == null || path.length() == 0) {
                path = "/";
            }
        }

        // preliminary parsing of extension
        index = name.lastIndexOf(".");
        // An extension is taken only if the dot is not the first character and at most four
        // characters follow it: notes.txt becomes notes and txt, archive.backup stays whole, and a
        // trailing dot leaves ext empty and the name unchanged.
        if (index > 0 && index >= name.length() - 5) {
            ext = name.substring(index + 1);
            if (ext.length() != 0) {
                name = name.substring(0, index);
            }
        }

        result = existsInDb(service, userid, path, name, ext);

        return result;
    }

    private static synchronized boolean existsInDb(int service, String userid, String path, String name, String ext) {
        Cursor cursor = null;
        DatabaseWrapper db = null;

        try {
            /* REMOVE UNUSED(LEAST RECENTLY) ENTRIES */
            DatabaseWrapper writableDb = null;
            try {
                writableDb = dbHelper.openWritable();
                // Runs on every lookup and keeps only the 4096 rows with the latest accessTime; a
                // failure is logged and the lookup continues.
                writableDb.execSql(
                    "DELETE "
                +  "  FROM WebFiles "
                + " WHERE _id NOT IN "
                + "      (SELECT _id "
                + "        FROM WebFiles "
                + "        ORDER BY accessTime"
                + " DESC LIMIT 4096)");
            } catch (Exception e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                if(dbHelper != null) { dbHelper.close(); }
                if(writableDb != null) { writableDb.close(); }
            }
            db = dbHelper.openReadable();

            // Service, user, path and name are compared case-insensitively; String.valueOf turns a
            // null userid into the text null.
            String selection = "LOWER(serviceType) = LOWER(?) "
                + "   AND LOWER(userId) = LOWER(?) "
                + "   AND LOWER(path) = LOWER(?) "
                + "   AND LOWER(name) = LOWER(?) ";
            String[] selectionArgs;
            // With no extension, both ext and webExt must be empty and four arguments are bound;
            // otherwise either column must equal ext exactly, and six arguments are bound.
            if (ext.equals("") || ext.length() == 0) {
                selection += "AND ext = \"\"AND webExt = \"\"";
                selectionArgs = new String[]{ String.valueOf(service), String.valueOf(userid), path, name };
            } else {
                selection += "AND (          ext = ?       OR           webExt = ?)";
                selectionArgs = new String[]{ String.valueOf(service), String.valueOf(userid), path, name, ext, ext };
            }
            cursor = db.query("WebFiles", null, selection, selectionArgs, null);

            // One matching row is enough to return true; any exception falls through to false.
            if( cursor.moveToNext() )
            {
                return true;
            }
        } catch(Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if(cursor != null) { cursor.close(); }
            if(dbHelper != null) { dbHelper.close(); }
            if(db != null) { db.close(); }
        }
        return false ;
    }


}
