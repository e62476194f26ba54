/*
 * Wraps the activity's selectAllAndShowKeypad call in a Runnable, so it can be posted or scheduled
 * instead of called at once.
 */
package com.privenex.document.sheet.activities;

final class SheetCFOneInputRunnable
    implements Runnable
{

    final SheetCFOneInputActivity activity;

    SheetCFOneInputRunnable(SheetCFOneInputActivity SheetCFOneInputActivity)
    {
        activity = SheetCFOneInputActivity;
    }

    public final void run()
    {
        activity.selectAllAndShowKeypad();
    }
}
