package com.privenex.document.sheet.activities;

import android.view.MotionEvent;
import android.view.View;

final class SheetCFOneInputTouchListener
    implements android.view.View.OnTouchListener
{

    final SheetCFOneInputActivity activity;

    SheetCFOneInputTouchListener(SheetCFOneInputActivity SheetCFOneInputActivity)
    {
        activity = SheetCFOneInputActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Forwards to onInputTouch, whose return value decides whether the touch is consumed.
        return activity.onInputTouch(view, motionevent);
    }
}
