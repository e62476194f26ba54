/*
 * Key handling shared by the navigation list's top button, SD card row and grid view. Every
 * right-key event is swallowed. A down press on the top button moves focus to the SD card row, and
 * an up press on that row moves focus back to the button. Other keys return false, so default
 * handling applies.
 */
package com.privenex.filemanager.navigation;

import android.view.KeyEvent;
import android.view.View;

final class NavigationKeyListener implements View.OnKeyListener
{
    final UiFileManagerNavigationList list ;
    NavigationKeyListener( final UiFileManagerNavigationList list )
    {
        this.list = list ;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // the right key is always consumed
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return true;
        // Only ACTION_DOWN moves focus. The matching ACTION_UP falls through and returns false.
        if (v.equals(list.topButton))
        {
            // 위 <-> sdcard 아래
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                list.sdCardItem.requestFocus();
                return true;
            }
        }
        else if (v.equals(list.sdCardItem))
        {
            // sdcard <-> 위 이동
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && list.topButton.getVisibility() == View.VISIBLE)
            {
                list.topButton.requestFocus();
                return true;
            }
        }

        return false ;
    }
}
