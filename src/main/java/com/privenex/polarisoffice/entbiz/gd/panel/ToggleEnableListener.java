/*
 * Keeps the chart option panel's title buttons in step with their check boxes. Checking
 * primaryTitleCheck, categoryTitleCheck or valueTitleCheck enables the matching title button, and
 * unchecking it disables that button. One listener can serve these boxes and the five chart option
 * buttons because it branches on the view id.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToggleEnableListener implements CompoundButton.OnCheckedChangeListener {
	final ChartOptionPanel panel;

	ToggleEnableListener(ChartOptionPanel chartoptionpanel) {
		panel = chartoptionpanel;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if(buttonView.getId() == ViewIds.primaryTitleCheck) {
				panel.primaryTitleButton.setEnabled(true);
			} else if(buttonView.getId() == ViewIds.categoryTitleCheck) {
				panel.categoryTitleButton.setEnabled(true);
			} else if(buttonView.getId() == ViewIds.valueTitleCheck) {
				panel.valueTitleButton.setEnabled(true);
			} else if(buttonView.getId() != ViewIds.chartFirstOption
					&& buttonView.getId() != ViewIds.chartSecondOption
					&& buttonView.getId() != ViewIds.chartThirdOption
					&& buttonView.getId() != ViewIds.chartFourthOption) {
				int fifthOptionId = ViewIds.chartFifthOption;
			}
		} else {
			// Ids outside these chains are ignored in both the checked and the unchecked branch.
			if(buttonView.getId() == ViewIds.primaryTitleCheck) {
				panel.primaryTitleButton.setEnabled(false);
			} else if(buttonView.getId() == ViewIds.categoryTitleCheck) {
				panel.categoryTitleButton.setEnabled(false);
			} else if(buttonView.getId() == ViewIds.valueTitleCheck) {
				panel.valueTitleButton.setEnabled(false);
			} else if(buttonView.getId() == ViewIds.chartFirstOption) {
				DebugLog.trace();
			} else if(buttonView.getId() == ViewIds.chartSecondOption) {
				DebugLog.trace();
			} else if(buttonView.getId() == ViewIds.chartThirdOption) {
				DebugLog.trace();
			} else if(buttonView.getId() == ViewIds.chartFourthOption) {
				DebugLog.trace();
			} else if(buttonView.getId() == ViewIds.chartFifthOption) {
				DebugLog.trace();
			}
		}
	}
}
