/*
 * Opens the favorites database through FavoriteFilesDb and, on construction, creates
 * FavoriteCache's shared entries map, replacing any earlier one.
 */
package com.privenex.filemanager.database.favorite;

import android.content.Context;

import com.privenex.filemanager.database.FavoriteFilesDb;

import java.util.HashMap;

public final class FavoriteDbHelper extends FavoriteFilesDb
{
    final FavoriteCache cache;

    public FavoriteDbHelper(FavoriteCache c, Context context) {
        super(context);
        cache = c;
        cache.entries = new HashMap();
    }
}
