/*
 * Forwards each focus change on a favorite row's view to the list fragment's
 * updateCheckedPosition, along with the parent view group captured when the listener was built.
 */
package com.privenex.filemanager;

import android.view.View;
import android.view.ViewGroup;

final class FavoriteFocusChangeListener implements View.OnFocusChangeListener
{
    final FavoriteStoreAdapter adapter;
    private ViewGroup parent;

    public FavoriteFocusChangeListener(FavoriteStoreAdapter adapter, ViewGroup parent)
    {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        adapter.fragment.updateCheckedPosition(parent, view, hasFocus);
    }
}
