/*
 * Set on the first child of the navigation header. It reports ACTION_DOWN as handled, claiming the
 * gesture at its start, and returns false for every other action.
 */
package com.privenex.filemanager.navigation;

import android.view.MotionEvent;
import android.view.View;

final class NavigationTouchListener implements View.OnTouchListener
{
    final UiFileManagerNavigationList list ;
    NavigationTouchListener( final UiFileManagerNavigationList list )
    {
        this.list = list ;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return ((event.getAction() == MotionEvent.ACTION_DOWN));
    }
}
