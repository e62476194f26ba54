/*
 * View holder for one animation list row, holding its layouts, texts, icons and check box so a row
 * can be rebound without looking its views up again.
 */
package com.privenex.document.slide;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SlideAnimationListItemHolder {
	LinearLayout rootLayout;
	LinearLayout contentLayout;
	TextView titleView;
	ImageView iconView;
	ImageView checkIconView;
	TextView subtitleView;
	CheckBox checkBox;
}
