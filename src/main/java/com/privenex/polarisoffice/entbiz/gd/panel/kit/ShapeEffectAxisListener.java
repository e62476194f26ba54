/*
 * Click listener for the ten rotation preset buttons. It maps the clicked view's id to a
 * ShapeRotationPreset and stores it on the button. It then refreshes the rotation panel, marks the
 * view selected and sends the stored preset to ImageEffectManager.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.ShapeRotationPreset;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectAxisListener implements View.OnClickListener {
	
	final private ShapeEffectButton button;
	
	ShapeEffectAxisListener(ShapeEffectButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.rotationAxis2Left) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_2_LEFT;
		} else if (id == ViewIds.rotationAxis1Right) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_1_RIGHT;
		} else if (id == ViewIds.rotationIsometricLeftDown) {
			this.button.rotationPreset = ShapeRotationPreset.ISOMETRIC_LEFT_DOWN;
		} else if (id == ViewIds.rotationIsometricRightUp) {
			this.button.rotationPreset = ShapeRotationPreset.ISOMETRIC_RIGHT_UP;
		} else if (id == ViewIds.rotationAxis1Left) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_1_LEFT;
		} else if (id == ViewIds.rotationAxis2Right) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_2_RIGHT;
		} else if (id == ViewIds.rotationIsometricTopUp) {
			this.button.rotationPreset = ShapeRotationPreset.ISOMETRIC_TOP_UP;
		} else if (id == ViewIds.rotationIsometricBottomDown) {
			this.button.rotationPreset = ShapeRotationPreset.ISOMETRIC_BOTTOM_DOWN;
		} else if (id == ViewIds.rotationAxis2Top) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_2_TOP;
		} else if (id == ViewIds.rotationAxis1Top) {
			this.button.rotationPreset = ShapeRotationPreset.AXIS_1_TOP;
		}
		// An unrecognized id leaves rotationPreset unchanged, so the previous preset is refreshed
		// and sent again, while the clicked view still becomes selected.
		this.button.refreshRotationPanel();
		// Done after the refresh, so the clicked view ends up selected whatever
		// refreshRotationPanel does to selection.
		v.setSelected(true);
		
		ImageEffectManager.getInstance().setRotationPreset(this.button.rotationPreset);
	}
}
