/*
 * Click listener for the twelve bevel buttons. It maps the view id to a ShapeBevelType and stores
 * it in bevelType. It then refreshes the bevel panel, selects the clicked view and sends the
 * stored type to ImageEffectManager.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.ShapeBevelType;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectStyleListener implements View.OnClickListener {
	
	final private ShapeEffectButton button;
	
	ShapeEffectStyleListener(ShapeEffectButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.bevelCircle) {
			this.button.bevelType = ShapeBevelType.CIRCLE;
		} else if (id == ViewIds.bevelRelaxedInsert) {
			this.button.bevelType = ShapeBevelType.RELAXED_INSERT;
		} else if (id == ViewIds.bevelCross) {
			this.button.bevelType = ShapeBevelType.CROSS;
		} else if (id == ViewIds.bevelCoolSlant) {
			this.button.bevelType = ShapeBevelType.COOL_SLANT;
		} else if (id == ViewIds.bevelAngle) {
			this.button.bevelType = ShapeBevelType.ANGLE;
		} else if (id == ViewIds.bevelSoftRound) {
			this.button.bevelType = ShapeBevelType.SOFT_ROUND;
		} else if (id == ViewIds.bevelConvex) {
			this.button.bevelType = ShapeBevelType.CONVEX;
		} else if (id == ViewIds.bevelSlope) {
			this.button.bevelType = ShapeBevelType.SLOPE;
		} else if (id == ViewIds.bevelDivot) {
			this.button.bevelType = ShapeBevelType.DIVOT;
		} else if (id == ViewIds.bevelRiblet) {
			this.button.bevelType = ShapeBevelType.RIBLET;
		} else if (id == ViewIds.bevelHardEdge) {
			this.button.bevelType = ShapeBevelType.HARD_EDGE;
		} else if (id == ViewIds.bevelArtDeco) {
			this.button.bevelType = ShapeBevelType.ART_DECO;
		}
		// An unmatched id keeps the previous bevelType, which is refreshed and sent again while
		// the clicked view is still marked selected.
		this.button.refreshBevelPanel();
		// Done after refreshBevelPanel, so the clicked view stays selected whatever the refresh
		// does to selection.
		v.setSelected(true);
		
		// The value sent is the field just assigned, so the engine and the button's stored
		// bevelType always agree after a click.
		ImageEffectManager.getInstance().setBevelType(this.button.bevelType);
	}
}
