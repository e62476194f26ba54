/*
 * Plain holder for the views of one bookmark list row: two layouts, expand arrow, title, icon and
 * check box.
 */
package com.privenex.document.pdf;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BookmarkViewHolder {
    LinearLayout rowLayout;
    ImageView arrowView;
    TextView titleView;
    ImageView iconView;
    CheckBox checkBox;
    LinearLayout contentLayout;
}
