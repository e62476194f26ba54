/*
 * A TextView for ConfirmDialog's message that sets left gravity on every layout pass, replacing
 * the centre-vertical gravity set when the view is created.
 */
package com.privenex.filemanager.folder;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

final class LeftTextView extends TextView
{
    final ConfirmDialog oThis;
    LeftTextView(ConfirmDialog a_oThis, Context context)
    {
        super(context);
        oThis = a_oThis;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.setGravity(Gravity.LEFT);
    }
}
