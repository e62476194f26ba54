package com.privenex.document.sheet.activities;

import android.view.View;

/**
 * click listener
 * */
final class SheetCFActivityClickListener implements View.OnClickListener {
    final SheetCFActivity owner;

    SheetCFActivityClickListener(SheetCFActivity activity) {
        owner = activity;
    }

    /**
     * Every click on an attached view goes to returnSecondFixedRule, whichever view it is.
     */
    @Override
    public final void onClick(View v) {
        owner.returnSecondFixedRule();
    }
}
