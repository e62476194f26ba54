/*
 * Builds two UI helpers for the app's screens. showConfirmDialog shows the file's display name
 * followed by a confirm message, with OK running the given action after the dialog closes and
 * CANCEL only closing it. setupSelectionMenu suppresses the text-selection menu of an EditText,
 * using an action-mode callback from Honeycomb on and an emptied context menu below it.
 */
package com.privenex.porting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.EditText;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.FileNameUtil;

public final class DialogHelper
{
    public static boolean enabled = false;

    public static void showConfirmDialog(
            final Context context,
            final String fileName,
            final Runnable runnable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The name goes through FileNameUtil.toDisplayName and the resource message is appended
        // with no separator added here.
        builder.setMessage(FileNameUtil.toDisplayName(fileName)
                + context.getResources().getString(StringIds.confirm_message));
        builder.setPositiveButton("OK", new PositiveClickListener(runnable));
        builder.setNegativeButton("CANCEL", new CancelClickListener());
        builder.create().show();
    }

    public static void setupSelectionMenu(EditText editText)
    {
        // setCustomSelectionActionModeCallback exists only from API level 11, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            editText.setCustomSelectionActionModeCallback(new EditTextActionCallback(editText));
        }
        else
        {
            editText.setOnCreateContextMenuListener(new ContextMenuClearListener());
        }
    }
}
