/*
 * Click listener for the six loop preset buttons. It maps the view id to 1 to 6, clears selection
 * across presetGroup and selects the clicked view. It then sets the matching loop type through
 * MediaController and shows the loop preset panel.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.engine.api.chart.MediaController;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectPresetListener implements View.OnClickListener {
	
	final private ShapeEffectButton button;
	
	ShapeEffectPresetListener(ShapeEffectButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// An id outside the six gives preset 0, which is still passed to getLoopType.
		int preset = id == ViewIds.loopPreset1 ? 1 : id == ViewIds.loopPreset2 ? 2 : id == ViewIds.loopPreset3 ? 3 : id == ViewIds.loopPreset4 ? 4 : id == ViewIds.loopPreset5 ? 5 : id == ViewIds.loopPreset6 ? 6 : 0;
		if (this.button.presetGroup != null) {
			for (int i = 0; i < this.button.presetGroup.size(); ++i) {
				((ImageButton) this.button.presetGroup.get(i)).setSelected(false);
			}
		}
		// Set after the group is cleared, so the clicked view stays selected.
		v.setSelected(true);
		
		MediaController.getInstance().setLoop(ShapeEffectButton.getLoopType(preset));
		this.button.showPanel(ViewIds.loopPresetPanel);
	}
}
