/*
 * Starts a tab drag on a long press when no object is clicked, the viewer is not active and tab
 * editing is not locked. Otherwise it shows a toast if tab editing is locked and clears
 * isMenuShown. The isMenuShown flag set here is what the drag touch listeners check.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TabLongClickListener implements View.OnLongClickListener {
	final SheetTabDragger owner;
	TabLongClickListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onLongClick(View v) {
		// The sheet count is refreshed before the drag starts, so it reflects sheets added or
		// removed since the last long press.
		owner.tabCount = SheetApi.getInstance().getSheetCount();

		if(!ImageEffectManager.getInstance().isObjectClicked() && !owner.editorFragment.isViewerMode() && !owner.editorFragment.isTabEditLocked()) {
			v.setBackgroundResource(DrawableIds.sheetTabDragBackground);
			owner.isMenuShown = true;
			owner.startDrag(v);
		} else {
			if(owner.editorFragment.isTabEditLocked()) {
				ToastHelper.showShortMessage(owner.activity, StringIds.tabEditLockedMessage);
			}
			// Clearing the flag keeps the drag touch handling inactive when a drag is refused.
			owner.isMenuShown = false;
		}
		// Always true, so the long press is consumed in both cases and no click follows it.
		return true;
	}
}
