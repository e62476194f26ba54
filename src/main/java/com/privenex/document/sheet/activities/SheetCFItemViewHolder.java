/*
 * Caches the container, icon button and label found in an inflated row, so SheetCFItemAdapter can
 * rebind a recycled row without calling findViewById again.
 */
package com.privenex.document.sheet.activities;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SheetCFItemViewHolder
{

    public LinearLayout container;
    public ImageButton iconButton;
    public TextView label;
    final SheetCFActivity activity;

    public SheetCFItemViewHolder(SheetCFActivity SheetCFActivity)
    {
        activity = SheetCFActivity;
    }
}
