/*
 * Loads the favorites cursor from FileDbManager on a background thread and hands it to the
 * loader's client. It keeps the latest cursor so that it can be delivered again on restart, and it
 * closes cursors that are replaced, cancelled or reset. A content observer on each loaded cursor
 * makes a database change start a fresh load.
 */
package com.privenex.filemanager.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;

public class FileListLoader extends AsyncTaskLoader
{
    Cursor cursor;
    String query;
    Boolean ascending;
    final Loader.ForceLoadContentObserver observer;
    
    public FileListLoader(final Context context, final String query, final boolean b) {
        super(context);
        this.observer = new Loader.ForceLoadContentObserver();
        this.query = query;
        this.ascending = b;
    }
    
    private void deliverCursor(final Cursor cursor) {
        if (this.isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // The previous cursor is closed only after the new one is delivered, and only if it is a
        // different cursor that is still open.
        final Cursor cursor2 = this.cursor;
        this.cursor = cursor;
        if (this.isStarted()) {
            super.deliverResult(cursor);
        }
        if (cursor2 != null && cursor2 != cursor && !cursor2.isClosed()) {
            cursor2.close();
        }
    }
    
    public Cursor loadCursor() {
        FileDbManager.getInstance();
        final Cursor queryPaths = FileDbManager.queryPaths(this.query, this.ascending.booleanValue());
        if (queryPaths != null) {
            try {
                // Reading the count makes the cursor run its query here, on the background thread;
                // if that fails, the cursor is closed and null is returned.
                queryPaths.getCount();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                queryPaths.close();
                return null;
            }
            queryPaths.registerContentObserver(this.observer);
        }
        return queryPaths;
    }
    
    @Override
    public void deliverResult(final Object o) {
        this.deliverCursor((Cursor)o);
    }
    
    @Override
    public Object loadInBackground() {
        return this.loadCursor();
    }
    
    @Override
    public void onCanceled(final Object o) {
        final Cursor cursor = (Cursor)o;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
    
    @Override
    protected void onReset() {
        super.onReset();
        this.onStopLoading();
        if (this.cursor != null && !this.cursor.isClosed()) {
            this.cursor.close();
        }
        this.cursor = null;
    }
    
    @Override
    protected void onStartLoading() {
        if (this.cursor != null) {
            this.deliverCursor(this.cursor);
        }
        // A cached cursor is delivered again right away; a reload starts only when the content
        // changed while stopped or nothing is cached yet.
        if (this.takeContentChanged() || this.cursor == null) {
            this.forceLoad();
        }
    }
    
    @Override
    protected void onStopLoading() {
        this.cancelLoad();
    }
}
