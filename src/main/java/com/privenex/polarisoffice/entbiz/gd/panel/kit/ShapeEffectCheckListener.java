/*
 * Handles the none checkboxes for a shape's shadow, bevel and rotation effects. Checking one sets
 * that effect to NONE through the engine and updates the options on ShapeEffectButton. Unchecking
 * restores an effect: a left-top shadow offset, or the button's remembered bevel type or rotation
 * preset, with a default when the remembered value is NONE. Either state ends by refreshing
 * effects and notifying changeListener if one is set.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.widget.CompoundButton;

import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.ShapeBevelType;
import com.privenex.engine.api.chart.ShapeRotationPreset;
import com.privenex.engine.api.chart.ShapeShadowPosition;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final ShapeEffectButton button;
	
	ShapeEffectCheckListener(ShapeEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			int id = buttonView.getId();
			if(id == ViewIds.shadowNoneCheck) {
				ChartController.getInstance().setShadowPosition(ShapeShadowPosition.NONE);
				button.onShadowCleared();
			} else if(id == ViewIds.bevelNoneCheck) {
				ImageEffectManager.getInstance().setBevelType(ShapeBevelType.NONE);
				button.updateBevelOptions(false);
			} else if(id == ViewIds.rotationNoneCheck) {
				ImageEffectManager.getInstance().setRotationPreset(ShapeRotationPreset.NONE);
				button.updateRotationOptions();
			}
		} else {
			int id = buttonView.getId();
			if(id == ViewIds.shadowNoneCheck) {
				ChartController.getInstance().setShadowPosition(ShapeShadowPosition.OFFSET_LEFT_TOP);
				button.onShadowSet();
			} else if(id == ViewIds.bevelNoneCheck) {
				// Replacing a remembered NONE with CIRCLE means unchecking none always sends a
				// real bevel; rotation does the same with AXIS_2_LEFT.
				if(button.bevelType == ShapeBevelType.NONE)
					button.bevelType = ShapeBevelType.CIRCLE;
				
				ImageEffectManager.getInstance().setBevelType(button.bevelType);
				button.updateBevelOptions(true);
			} else if(id == ViewIds.rotationNoneCheck) {
				if(button.rotationPreset == ShapeRotationPreset.NONE)
					button.rotationPreset = ShapeRotationPreset.AXIS_2_LEFT;
				
				ImageEffectManager.getInstance().setRotationPreset(button.rotationPreset);
				button.updateRotationOptions();
			}
		}
		
		// Runs for both states and for any id, including one that matches no branch.
		button.refreshEffects();
		
		if(button.changeListener != null)
			button.changeListener.onAction();

	}
}
