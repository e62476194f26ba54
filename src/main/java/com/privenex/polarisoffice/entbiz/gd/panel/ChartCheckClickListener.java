/*
 * Dispatches check box clicks from the chart effect panel by view id: the two border boxes set
 * engine options 1 and 0 from their checked state, the three effect boxes make the panel resend
 * its effect bitmask, and the number format box toggles the picture size setting. Clicks from
 * other views do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ChartCheckClickListener implements android.view.View.OnClickListener {

	final ChartEffectPanel owner;
	
	ChartCheckClickListener(ChartEffectPanel chartEffectPanel) {
		owner = chartEffectPanel;
	}

	@Override
	public final void onClick(View v) {
		
		int id = v.getId();
		
		if (id == ViewIds.plot_border_check) {
			 if(((CheckBox)v).isChecked()) {				
				 ShapeManager.getInstance().setEnabledOption(1, true);
			 }
			 else {
				 ShapeManager.getInstance().setEnabledOption(1, false);
			 }
			 return;

		} else if (id != ViewIds.effect_one_check) {
			if (id == ViewIds.effect_two_check) {
				this.owner.applyEffectFlags();
				return;
			} else if (id == ViewIds.effect_four_check) {
				this.owner.applyEffectFlags();
				return;
			} else if (id != ViewIds.number_format_check) {
				if (id == ViewIds.frame_border_check) {
					if(((CheckBox)v).isChecked()){
						ShapeManager.getInstance().setEnabledOption(0, true);
					}
					else {
						ShapeManager.getInstance().setEnabledOption(0, false);
					}
					
				}
				return;
			} else {
				// Checked means off here: updatePictureSize turns true into 0 and disables the
				// size controls.
				if(((CheckBox)v).isChecked()){
					this.owner.updatePictureSize(true);
				}
				else {
					this.owner.updatePictureSize(false);
				}
				
				return;
			}
		}
		// Reached only by effect_one_check, since every other id returns inside the chain above.
		this.owner.applyEffectFlags();
		return;
	}

}
