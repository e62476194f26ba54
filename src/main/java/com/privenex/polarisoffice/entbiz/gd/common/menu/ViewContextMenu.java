/*
 * Caret overlay whose panel is a DefaultContextMenu. canShowPanel always allows the panel, and
 * dismissOtherPanels leaves multi-select mode by turning off ImageEffectManager's multi-select and
 * returning the tool mode to NORMAL.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public class ViewContextMenu extends CaretOverlay {

	public ViewContextMenu(EvBaseViewerFragment c, View anchor) {
		super(c, anchor);

		panel = new DefaultContextMenu(c, this);
	}

	@Override
	public boolean canShowPanel() {
		return true;
	}

	@Override
	protected final void dismissOtherPanels() {
		if( viewerFragment.getToolMode() == EditMode.MULTI_SELECT ) {
			ImageEffectManager.getInstance().setMultiSelect(false);
			viewerFragment.setToolMode(EditMode.NORMAL);
		}
	}

}
