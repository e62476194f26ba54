/*
 * Caches the child views of one list row, looked up by id under the row's root layout. Each getter
 * searches the root only on its first call and returns the stored view after that. Binding the
 * same row again therefore avoids searching the view tree again.
 */
package com.privenex.filemanager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ListItemViewHolder
{
    /**
     * Each cache field stays null until its getter first runs.
     */
    private CheckBox mCheckBox;
    private View mSelectionView;
    private MediaStoreAdapter.CheckableLinearLayout mRootView;
    private ImageView mIconView;
    private TextView mNameView;
    private TextView mSizeView;
    private TextView mDateView;
    private ImageView mFavoriteIcon;
    private View mMenuView;
    private View mOverflowView;

    /**
     * The root is fixed for the holder's lifetime, and every lookup searches beneath it.
     */
    public ListItemViewHolder(MediaStoreAdapter.CheckableLinearLayout rootView)
    {
        mRootView = rootView;
    }

    public final MediaStoreAdapter.CheckableLinearLayout getRootView()
    {
        return mRootView;
    }

    public final View getSelectionView()
    {
        // If the id is not found, findViewById returns null, the field stays null, and the search
        // runs again on the next call.
        if (mSelectionView == null) {
            mSelectionView = getRootView().findViewById(ViewIds.selectionView);
        }
        return mSelectionView;
    }

    public final CheckBox getCheckBox()
    {
        if (mCheckBox == null) {
            // The cast throws a ClassCastException if the view with this id is not a CheckBox; the
            // other typed getters behave the same way for their own types.
            mCheckBox = ((CheckBox)getRootView().findViewById(ViewIds.checkBox));
        }
        return mCheckBox;
    }

    public final ImageView getIconView()
    {
        if (mIconView == null) {
            mIconView = ((ImageView)getRootView().findViewById(ViewIds.iconView));
        }
        return mIconView;
    }

    public final TextView getNameView()
    {
        if (mNameView == null) {
            mNameView = ((TextView)getRootView().findViewById(ViewIds.nameView));
        }
        return mNameView;
    }

    public final TextView getSizeView()
    {
        if (mSizeView == null) {
            mSizeView = ((TextView)getRootView().findViewById(ViewIds.sizeView));
        }
        return mSizeView;
    }

    public final TextView getDateView()
    {
        if (mDateView == null) {
            mDateView = ((TextView)getRootView().findViewById(ViewIds.dateView));
        }
        return mDateView;
    }

    public final ImageView getFavoriteIcon()
    {
        if (mFavoriteIcon == null) {
            mFavoriteIcon = ((ImageView)getRootView().findViewById(ViewIds.favoriteIcon));
        }
        return mFavoriteIcon;
    }

    public final View getMenuView()
    {
        if (mMenuView == null) {
            // Menu and overflow views are returned as plain View objects, with no cast.
            mMenuView = getRootView().findViewById(ViewIds.menuView);
        }
        return mMenuView;
    }

    public final View getOverflowView()
    {
        if (mOverflowView == null) {
            mOverflowView = getRootView().findViewById(ViewIds.overflowView);
        }
        return mOverflowView;
    }
}
