/*
 * Refuses the text-selection action mode of one EditText. When the mode would start,
 * onCreateActionMode collapses the selection to a cursor and returns false, which cancels the
 * mode, so no cut, copy or paste bar appears; the other callbacks do nothing.
 */
package com.privenex.porting;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

final class EditTextActionCallback implements ActionMode.Callback
{
    private final EditText editText;

    EditTextActionCallback(EditText editText)
    {
        this.editText = editText;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // Places the cursor at the selection start; e.g. a selection from 3 to 8 becomes a cursor
        // at 3.
        editText.setSelection(editText.getSelectionStart());

        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode)
    {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return false;
    }
}
