/*
 * Caches a single-choice row's label and radio button; ChoiceAdapter sets it as the row tag and
 * ChoiceClickListener reads it back.
 */
package com.privenex.document.sheet.popupwindows;

import android.widget.RadioButton;
import android.widget.TextView;

final class ChoiceViewHolder {

	TextView label;	
	RadioButton radio;
	final ChoiceAdapter adapter;

	ChoiceViewHolder(ChoiceAdapter choiceadapter)
	{
	    super();
	    adapter = choiceadapter;
	}
}
