/*
 * Gives static access to the favorite-files database. The FavoriteFilesDb is created lazily from
 * the application context on first use and shared by every method, and the singleton instance
 * carries no state of its own. Lookups, saves and removals create the database if needed and
 * report false or null if it is still absent.
 */
package com.privenex.filemanager.loader;

import android.database.Cursor;

import com.privenex.AppManager;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteFilesDb;

import java.util.ArrayList;

public final class FileDbManager
{
    private static final FileDbManager INSTANCE;
    private static FavoriteFilesDb database;
    
    static {
        INSTANCE = new FileDbManager();
        FileDbManager.database = null;
    }
    
    private FileDbManager() {
    }
    
    /**
     * Unlike the other methods, this does not call ensureDatabase, so one of them must have
     * created the database first.
     */
    public static Cursor queryPaths(final String s, final boolean b) {
        return FileDbManager.database.queryFavorites(s, b);
    }
    
    public static FileDbManager getInstance() {
        return FileDbManager.INSTANCE;
    }
    
    public static boolean saveEntry(final FavoriteEntry favoriteEntry) {
        if (FileDbManager.database == null) {
            ensureDatabase();
            if (FileDbManager.database == null) {
                return false;
            }
        }
        final boolean hasFavorite = FileDbManager.database.hasFavorite(favoriteEntry.path);
        // isFavorite is a string. Only "true", in any letter case, counts as true; anything else,
        // null included, counts as false.
        final boolean boolean1 = Boolean.parseBoolean(favoriteEntry.isFavorite);
        // Stored and wanted means nothing to do. Stored and not wanted means the entry is removed.
        // Not stored and wanted means it is inserted. Not stored and not wanted leaves it
        // unchanged. Each case returns true.
        if (hasFavorite && boolean1) {
            return true;
        }
        if (hasFavorite && !boolean1) {
            FileDbManager.database.removeFavorite(favoriteEntry.path);
            return true;
        }
        if (!hasFavorite && boolean1) {
            FileDbManager.database.insertFavorite(favoriteEntry);
        }
        return true;
    }
    
    public static boolean isStored(final String s) {
        if (FileDbManager.database == null) {
            ensureDatabase();
            if (FileDbManager.database == null) {
                return false;
            }
        }
        return FileDbManager.database.hasFavorite(s);
    }
    
    public static void ensureDatabase() {
        if (FileDbManager.database == null) {
            FileDbManager.database = new FavoriteFilesDb(AppManager.getContext());
        }
    }
    
    public static boolean removePath(final String s) {
        if (FileDbManager.database == null) {
            ensureDatabase();
            if (FileDbManager.database == null) {
                return false;
            }
        }
        FileDbManager.database.removeFavorite(s);
        return true;
    }
    
    /**
     * Returns the path column of every matching favorite in cursor order. It returns null if the
     * database or cursor is missing or a read fails, and it closes the cursor on both paths.
     */
    public static ArrayList queryPathList(final String s) {
        if (FileDbManager.database == null) {
            ensureDatabase();
            if (FileDbManager.database == null) {
                return null;
            }
        }
        ArrayList<String> list = null;
        final Cursor queryFavorites = FileDbManager.database.queryFavorites(s, true);
        if (queryFavorites != null) {
            list = new ArrayList<String>();
            try {
                while (queryFavorites.moveToNext()) {
                    list.add(queryFavorites.getString(queryFavorites.getColumnIndex("path")));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                queryFavorites.close();
                return null;
            }
            queryFavorites.close();
        }
        return list;
    }
}
