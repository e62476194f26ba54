/*
 * Dismisses the dialog and then runs the action it was built with; DialogHelper attaches it to the
 * OK button.
 */
package com.privenex.porting;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener
{
    private final Runnable action;

    PositiveClickListener(final Runnable action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        action.run();
    }
}
