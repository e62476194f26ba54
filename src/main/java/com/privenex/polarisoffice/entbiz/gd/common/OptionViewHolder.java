/*
 * Caches an option row's title and checkbox views so recycled rows need no fresh lookups.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.widget.CheckBox;
import android.widget.TextView;

final class OptionViewHolder {
	
	
	TextView title;
	CheckBox checkBox;

	OptionViewHolder(SpellCheckOptionsDialog dialog)
	{
		super();
	
	};
}
