/*
 * Connects the favorite list to a LoaderManager. It builds a FavoriteCursorLoader sorted by the
 * fragment's current sort setting, then hands each finished cursor to the FavoriteStoreAdapter.
 * When the list view's tag holds a running animator, the cursor swap waits for that animation to
 * end; otherwise it happens at once. The empty view is shown or hidden after every load.
 */
package com.privenex.filemanager;

import android.animation.ObjectAnimator;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.filemanager.formtype.SortType;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;

public final class FavoriteLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
    UiFileListFragment fragment;
    FavoriteStoreAdapter adapter;

    public FavoriteLoaderCallbacks(UiFileListFragment fragment, FavoriteStoreAdapter adapter)
    {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        String fileParam = null;
        SortType sortOption = fragment.getSortType();
        // Each sort type maps to one cursor column; a sort type not listed here leaves the column
        // null.
        switch (sortOption)
        {
            case TYPE:
                fileParam = "mime_type";
                break;

            case NAME:
                fileParam = "filename";
                break;

            case SIZE:
                fileParam = "size";
                break;

            case DATE:
                fileParam = "last_modified";
                break;

            case FAVORITE:
                fileParam = "last_accessed";
                break;

            default:
                break;
        }
        return new FavoriteCursorLoader(fragment, fileParam, fragment.isSortAscending());
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        View rootView = fragment.getView();
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // The list view's tag is expected to be an ObjectAnimator or null; a tag of any other type
        // throws a ClassCastException here.
        ObjectAnimator animator = (ObjectAnimator) listView.getTag();
        if (animator == null || !animator.isRunning())
        {
            adapter.swapCursor(data);
            adapter.commitPending();
        }
        else
        {
            animator.addListener(new FavoriteLoadAnimationListener(this, data));
        }
        // Only a non-null cursor with zero rows shows the empty view; a null cursor hides it.
        if (data != null && data.getCount() == 0)
        {
            fragment.getView().findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.getView().findViewById(ViewIds.emptyView).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
        // Swapping in null makes the adapter drop its reference to the old cursor.
        adapter.swapCursor(null);
    }
}
