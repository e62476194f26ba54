/*
 * Holds references to the views of one rule row: three layouts, a check box, four text views and
 * three plain views.
 */
package com.privenex.document.sheet.SheetCFRuleList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RuleViewHolder
{
	LinearLayout rowLayout;
	LinearLayout contentLayout;
	LinearLayout checkContainer;
	CheckBox checkBox;
	TextView titleText;
	TextView summaryText;
	TextView valueText;
	TextView statusText;
	View selectedMark;
	View dragHandle;
	View divider;
};
