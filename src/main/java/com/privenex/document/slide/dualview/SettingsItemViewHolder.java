/*
 * Holds one TextView and one ImageView for reuse by list rows.
 */
package com.privenex.document.slide.dualview;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingsItemViewHolder {

    TextView titleView;
    ImageView iconView;
}
