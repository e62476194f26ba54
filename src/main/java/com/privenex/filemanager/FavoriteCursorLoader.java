/*
 * Loads the cursor for the favorite file list through FileListLoader. It uses the list fragment's
 * activity as context, and a sort column and direction that FavoriteLoaderCallbacks.onCreateLoader
 * chooses.
 */
package com.privenex.filemanager;

import android.database.Cursor;

import com.privenex.filemanager.loader.FileListLoader;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;

final class FavoriteCursorLoader extends FileListLoader
{
    private UiFileListFragment fragment;

    public FavoriteCursorLoader(UiFileListFragment fragment, String projection, boolean ascending)
    {
        super(fragment.getActivity(), projection, ascending);
        this.fragment = fragment;
    }

    @Override
    public final Cursor loadCursor()
    {
        // The cursor from FileListLoader is returned unchanged, and a null result stays null.
        Cursor cursor = super.loadCursor();
        if (cursor == null)
        {
            cursor = null;
        }
        else if (cursor.getCount() != 0)
        {
            fragment.getSortType();
            fragment.isSortAscending();
        }
        return cursor;
    }
}
