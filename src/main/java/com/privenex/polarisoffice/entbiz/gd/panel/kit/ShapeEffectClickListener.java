/*
 * Applies an effect only when a different button than the selected one is clicked. It then records
 * the clicked id and redraws the selection, so clicking the selected button again just reselects
 * it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

final class ShapeEffectClickListener implements View.OnClickListener {
	
	final ShapeEffectButton button;

	ShapeEffectClickListener(ShapeEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void onClick(View v) {
		if(button.selectedButtonId != v.getId()) {
			button.applyEffect(v.getId());
		}
		button.selectedButtonId = v.getId();
		
		button.clearSelection();
		button.selectButton(button.selectedButtonId);
	}
}
