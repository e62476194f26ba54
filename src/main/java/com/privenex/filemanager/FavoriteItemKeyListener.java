/*
 * Handles key-down events on a favorite row. Left arrow moves focus left, and Space or Enter flip
 * the row's checked state in the fragment's list view.
 */
package com.privenex.filemanager;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

final class FavoriteItemKeyListener implements View.OnKeyListener
{
    final FavoriteStoreAdapter adapter;
    private final int position;

    FavoriteItemKeyListener(FavoriteStoreAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        // Key-up events and any other keys return false.
        boolean hasHandled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    adapter.moveFocusLeft(view);
                    hasHandled = true;
                    break;

                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                    // A negative position leaves the checked state alone, but the key is still
                    // consumed.
                    if (position >= 0)
                    {
                        ListView listView = adapter.fragment.getListView();
                        if (listView != null)
                        {
                            // Toggles rather than sets: a checked row becomes unchecked, and an
                            // unchecked row becomes checked.
                            listView.setItemChecked(position, !listView.isItemChecked(position));
                        }
                    }
                    hasHandled = true;
            }
        }
        return hasHandled;
    }
}
