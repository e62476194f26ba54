/*
 * Wraps the activity's focusStartEdit call in a Runnable, so focusing the start field can be
 * posted to run later.
 */
package com.privenex.document.sheet.activities;

final class SheetCFTextDateDuplicateRunnable
implements Runnable
{

final SheetCFTextDateDuplicateActivity activity;

SheetCFTextDateDuplicateRunnable(SheetCFTextDateDuplicateActivity sheetcftextdateduplicateactivity)
{
   activity = sheetcftextdateduplicateactivity;
}

public final void run()
{
   activity.focusStartEdit();
}
}
