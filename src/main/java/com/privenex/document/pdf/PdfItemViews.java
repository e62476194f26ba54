/*
 * Bundle of the icon, title, badge and container views of one item, filled in and read by code in
 * this package.
 */
package com.privenex.document.pdf;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PdfItemViews {
    ImageView icon;
    TextView title;
    RelativeLayout container;
    ImageView badge;
}
