/*
 * Holds the label views of one sort row; a row fills label or detailLabel according to the
 * adapter's mode. The package constructor ignores its byte argument and only forwards to the
 * private one.
 */
package com.privenex.document.sheet.activities;

import android.widget.TextView;

final class SheetSortViewHolder
{

    TextView detailLabel;
    TextView label;
    final SheetSortActivity activity;

    private SheetSortViewHolder(SheetSortActivity sheetsortactivity)
    {
        activity = sheetsortactivity;
    }

    SheetSortViewHolder(SheetSortActivity sheetsortactivity, byte byte0)
    {
        this(sheetsortactivity);
    }
}
