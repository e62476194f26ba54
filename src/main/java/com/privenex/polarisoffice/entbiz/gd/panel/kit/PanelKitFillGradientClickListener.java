/*
 * Handles a tap on one of the gradient fill buttons. It clears the picture choice and unchecks and
 * deselects all 18 gradient buttons, then maps the tapped view's id to a gradient index and marks
 * that view selected. It then applies the gradient direction and, when a fill listener is set,
 * passes it the same fixed value that the image listener uses.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitFillGradientClickListener implements View.OnClickListener {
	final PanelKitFill fill;

	PanelKitFillGradientClickListener(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final void onClick(View view) {
		// A zero picture index ends any image fill choice, so the gradient becomes the current
		// fill.
		fill.pictureIndex = 0;
		// Assumes gradientButtons holds at least 18 buttons; fewer would make get fail.
		for (int i = 0; i < 18; i++) {
			fill.gradientButtons.get(i).setSelected(false);
			fill.gradientButtons.get(i).setChecked(false);
		}
		int id = view.getId();

		// The ids map to three groups of six indexes: 1 to 6, 11 to 16 and 21 to 26. For example
		// fillItem12 gives 12. An id that matches none keeps the previous gradientIndex.
		if (id == ViewIds.fillItem1) {
			fill.gradientIndex = 1;
		} else if (id == ViewIds.fillItem2) {
			fill.gradientIndex = 2;
		} else if (id == ViewIds.fillItem3) {
			fill.gradientIndex = 3;
		} else if (id == ViewIds.fillItem4) {
			fill.gradientIndex = 4;
		} else if (id == ViewIds.fillItem5) {
			fill.gradientIndex = 5;
		} else if (id == ViewIds.fillItem6) {
			fill.gradientIndex = 6;
		} else if (id == ViewIds.fillItem11) {
			fill.gradientIndex = 11;
		} else if (id == ViewIds.fillItem12) {
			fill.gradientIndex = 12;
		} else if (id == ViewIds.fillItem13) {
			fill.gradientIndex = 13;
		} else if (id == ViewIds.fillItem14) {
			fill.gradientIndex = 14;
		} else if (id == ViewIds.fillItem15) {
			fill.gradientIndex = 15;
		} else if (id == ViewIds.fillItem16) {
			fill.gradientIndex = 16;
		} else if (id == ViewIds.fillItem21) {
			fill.gradientIndex = 21;
		} else if (id == ViewIds.fillItem22) {
			fill.gradientIndex = 22;
		} else if (id == ViewIds.fillItem23) {
			fill.gradientIndex = 23;
		} else if (id == ViewIds.fillItem24) {
			fill.gradientIndex = 24;
		} else if (id == ViewIds.fillItem25) {
			fill.gradientIndex = 25;
		} else if (id == ViewIds.fillItem26) {
			fill.gradientIndex = 26;
		}
		view.setSelected(true);
		((CommonGradientRadioButton) view).setChecked(false);
		fill.applyGradientDirection(true);
		if (fill.fillListener != null)
			fill.fillListener.applyValue(9999999);
	}
}
