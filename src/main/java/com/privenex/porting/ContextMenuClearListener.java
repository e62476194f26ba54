/*
 * Empties each context menu as it is built, leaving it with no items; DialogHelper installs it
 * below Honeycomb.
 */
package com.privenex.porting;

import android.view.ContextMenu;
import android.view.View;

final class ContextMenuClearListener implements View.OnCreateContextMenuListener
{
    @Override
    public final void onCreateContextMenu(
            ContextMenu menu,
            View view,
            ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.clear();
    }
}
