/*
 * Checked-change listener for the chart effect panel. It acts only when a button turns checked,
 * and then compares the button's id with the first three effect option ids.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChartEffectPanel panel;

	ToggleCheckListener(ChartEffectPanel chartpanel) {
		panel = chartpanel;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			int resId = buttonView.getId();
			if ((resId != ViewIds.effectFirstOption) && (resId != ViewIds.effectSecondOption) && (resId != ViewIds.effectThirdOption)) {
				int fourthOptionId = ViewIds.effectFourthOption;
			}
		}
	}
}
