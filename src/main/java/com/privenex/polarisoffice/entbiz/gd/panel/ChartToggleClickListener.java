/*
 * Makes the panel's first and second buttons act as a radio pair: clicking the unselected one
 * selects it, deselects the other and sends quick style preset 1 or 2.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ChartToggleClickListener implements android.view.View.OnClickListener {

	final ChartEffectPanel owner;
	ChartToggleClickListener(ChartEffectPanel chartEffectPanel) {
		owner = chartEffectPanel;
	}

	@Override
	public final void onClick(View v) {
		
		// Clicking the button that is already selected, or any other view, sends nothing.
		if(!v.isSelected()) {
			int nType = -1;
			
			if(v.getId() == ViewIds.first_button) {
				this.owner.firstButton.setSelected(true);
				this.owner.secondButton.setSelected(false);
				nType = 1;
				
			} else if (v.getId() == ViewIds.second_button) {
				this.owner.firstButton.setSelected(false);
				this.owner.secondButton.setSelected(true);
				nType = 2;				
			}
			
			if(nType != -1)
				ShapeManager.getInstance().setQuickStylePreset(nType);
		}
	}
}
