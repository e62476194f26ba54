/*
 * Forwards every touch on its view to the activity's onStartEditTouch and returns that result,
 * which tells Android whether the touch was consumed.
 */
package com.privenex.document.sheet.activities;

import android.view.MotionEvent;
import android.view.View;

final class SheetCFTextDateDuplicateFirstTouchListener
implements android.view.View.OnTouchListener
{

final SheetCFTextDateDuplicateActivity activity;

SheetCFTextDateDuplicateFirstTouchListener(SheetCFTextDateDuplicateActivity activity)
{
   this.activity = activity;
}

public final boolean onTouch(View v, MotionEvent event)
{
   return activity.onStartEditTouch(v, event);
}
}
