/*
 * Forwards every touch on its view to the activity's onInputTouch and returns that result, which
 * tells Android whether the touch was consumed.
 */
package com.privenex.document.sheet.activities;

import android.view.MotionEvent;
import android.view.View;

final class SheetCFOneInputTouchListener
    implements android.view.View.OnTouchListener
{

    final SheetCFOneInputActivity activity;

    SheetCFOneInputTouchListener(SheetCFOneInputActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        return activity.onInputTouch(v, event);
    }
}
