/*
 * Conditional-format activity whose one-input and text/date/duplicate intents target
 * SecSheetCFOneInputActivity and SecSheetCFTextDateDuplicateActivity.
 */
package com.privenex.document.sheet;

import android.content.Intent;

import com.privenex.document.sheet.activities.SheetCFActivity;

public class SecSheetCFActivity extends SheetCFActivity {

    @Override
    protected final Intent createOneInputIntent() {
        return new Intent(this, SecSheetCFOneInputActivity.class);
    }

    @Override
    protected final Intent createTextDateDuplicateIntent() {
        return new Intent(this, SecSheetCFTextDateDuplicateActivity.class);
    }
}
