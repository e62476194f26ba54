/*
 * Holds back a loaded cursor until the list's running animation ends, then swaps it into the
 * adapter and fades the list back in. FavoriteLoaderCallbacks.onLoadFinished attaches this
 * listener.
 */
package com.privenex.filemanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.database.Cursor;

final class FavoriteLoadAnimationListener extends AnimatorListenerAdapter
{
    final FavoriteLoaderCallbacks owner;
    private final Cursor cursor;

    FavoriteLoadAnimationListener(FavoriteLoaderCallbacks owner, Cursor cursor)
    {
        this.owner = owner;
        this.cursor = cursor;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        owner.adapter.swapCursor(cursor);
        owner.fragment.fadeInList();
    }
}
