/*
 * Handles keys in the inline rename field of a list row. On key-down, Left and Right at the ends
 * of the text change the selection, and Up and Down are swallowed. Tab cancels the rename through
 * the adapter, then posts a FocusRequestRunnable that moves focus to the row's action layout.
 * Key-up events and other keys are not consumed.
 */
package com.privenex.filemanager.folder;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.filemanager.FileItemViewHolder;

final class EditKeyListener implements View.OnKeyListener
{
    private final View editView;
    private final FileItemViewHolder holder;

    final UiLocalFileList.FileListAdapter adapter;

    EditKeyListener(UiLocalFileList.FileListAdapter adapter, View view, FileItemViewHolder holder)
    {
        this.adapter = adapter;
        editView = view;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // With the caret at the start, Left selects the first character, or nothing
                    // when the text is empty because min(1, 0) is 0; the key is not consumed.
                    if (((EditText)editView).getSelectionStart() == 0)
                    {
                        ((EditText)editView).setSelection(0, Math.min(1, ((EditText)editView).length()));
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // When the selection already reaches the end, Right selects the whole text;
                    // the break then returns false.
                    if (((EditText)editView).getSelectionEnd() == ((EditText)editView).length())
                    {
                        ((EditText)editView).setSelection(0, ((EditText)editView).getText().length());
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                // Returning true consumes Up and Down, so they do not move focus away from the
                // field.
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_TAB:
                    adapter.cancelRename();
                    // The focus request runs on a later pass of the current thread's looper, after
                    // cancelRename has returned.
                    Handler handler = new Handler();
                    handler.post(new FocusRequestRunnable(this, holder));
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }
}
