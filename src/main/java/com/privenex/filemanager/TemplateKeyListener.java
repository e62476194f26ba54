/*
 * Moves the template grid selection with Tab: forward on Tab and back on Shift+Tab, stopping at
 * the first and last items.
 */
package com.privenex.filemanager;

import android.view.KeyEvent;
import android.view.View;

final class TemplateKeyListener implements View.OnKeyListener
{
    final TemplateListActivity activity;

    TemplateKeyListener(TemplateListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        boolean hasHandled = false;
        boolean modified = (keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) != 0;
        // Other keys and key-up events return false and keep their normal handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_TAB)
            return false;
        int position = activity.gridView.getSelectedItemPosition();
        int templateCount = activity.gridView.getCount();
        if (modified)
        {
            // Clamped at both ends: with 4 templates, Tab at position 3 stays at 3, and Shift+Tab
            // at position 0 stays at 0.
            position = position != 0 ? position - 1 : position;
        }
        else
        {
            position = position + 1 == templateCount ? position : position + 1;
        }
        activity.gridView.setSelection(position);
        hasHandled = true;
        return hasHandled;
    }
}
