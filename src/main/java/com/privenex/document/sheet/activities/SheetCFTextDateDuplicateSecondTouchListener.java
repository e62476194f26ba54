/*
 * Forwards every touch on its view to the activity's onEndEditTouch and returns that result, which
 * tells Android whether the touch was consumed.
 */
package com.privenex.document.sheet.activities;

import android.view.MotionEvent;
import android.view.View;

final class SheetCFTextDateDuplicateSecondTouchListener
implements android.view.View.OnTouchListener
{

final SheetCFTextDateDuplicateActivity activity;

SheetCFTextDateDuplicateSecondTouchListener(SheetCFTextDateDuplicateActivity activity)
{
   this.activity = activity;
}

public final boolean onTouch(View v, MotionEvent event)
{
   return activity.onEndEditTouch(v, event);
}
}
