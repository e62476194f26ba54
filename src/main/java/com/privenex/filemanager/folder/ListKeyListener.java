package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the row's favourite area: Right and Tab call goDown; Space, Enter and F5 star or unstar
 * the item. Only key-down is consumed.
 */
final class ListKeyListener implements View.OnKeyListener
{
    final UiLocalFileList.FileListAdapter adapter;

    ListKeyListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean something;

        something = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_TAB:
                    adapter.localFileList.moveFocusDown(view);
                    something = true;
                    break;
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_F5:
                    adapter.openItem(view);
                    something = true;
                    break;
                default:
                    break;
            }
        }

        return something;
    }
}
