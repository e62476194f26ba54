/*
 * Turns the shape effect on (1) or off (0) for the two indent option views and then refreshes the
 * margins; clicks from any other view are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;

final class PanelKitIndentClickListener implements View.OnClickListener {
	final PanelKitIndent indent;

	PanelKitIndentClickListener(PanelKitIndent indent) {
		this.indent = indent;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		if (id == ViewIds.indentOptionOn) {
			ShapeFormatUtil.setShapeEffect(1);
			indent.updateMargins();
		} else if (id == ViewIds.indentOptionOff) {
			ShapeFormatUtil.setShapeEffect(0);
			indent.updateMargins();
		}
	}
}
