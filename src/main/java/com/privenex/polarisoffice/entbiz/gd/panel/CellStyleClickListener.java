/*
 * Forwards clicks on a cell style button to its panel's selectStyleButton, which selects it and
 * applies that style.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

final class CellStyleClickListener implements View.OnClickListener {
	final CellStyleThumbnailPanel owner;

	CellStyleClickListener(CellStyleThumbnailPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.selectStyleButton(v);
	}
}
