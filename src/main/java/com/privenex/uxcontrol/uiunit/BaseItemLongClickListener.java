/*
 * Forwards a long press on an adapter item to the AnimatedGridControl as its fixed command with
 * the item's position. It returns true, so the long press is consumed and no item click follows.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class BaseItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    private final UiCommand command;
    final AnimatedGridControl control;

    BaseItemLongClickListener(AnimatedGridControl control, UiCommand command)
    {
        this.control = control;
        this.command = command;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        control.onCommand(control, command, position);
        return true;
    }
}
