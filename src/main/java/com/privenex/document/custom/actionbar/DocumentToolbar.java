/*
 * PenToolbar built by ActionBarFactory. When constructed, it registers seven toolbar item ids on
 * the fragment: draw, erase, shape, table draw, table delete, lasso and panning. Each time the pen
 * panel hides, it resets the content descriptions of the seven matching buttons from string
 * resources.
 */
package com.privenex.document.custom.actionbar;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.PenToolbar;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class DocumentToolbar extends PenToolbar {
	
	public DocumentToolbar(DocumentFragment fragment) {
		super(fragment);
		fragment.registerToolbarItem(ViewIds.penDrawItem);
		fragment.registerToolbarItem(ViewIds.penEraseItem);
		fragment.registerToolbarItem(ViewIds.penShapeItem);
		fragment.registerToolbarItem(ViewIds.tableDrawItem);
		fragment.registerToolbarItem(ViewIds.tableDeleteItem);
		fragment.registerToolbarItem(ViewIds.lassoItem);
		fragment.registerToolbarItem(ViewIds.panningItem);
	}	
	
	/**
	 * The descriptions are read again through activity each time, so they follow the resources in
	 * effect when the panel hides. The button fields come from PenToolbar.
	 */
	@Override
	public final void onPenPanelHide() {
		penDrawButton.setContentDescription(activity.getString(StringIds.descPen));
		penEraseButton.setContentDescription(activity.getString(StringIds.descEraser));
		penShapeButton.setContentDescription(activity.getString(StringIds.descShape));
		tableDrawButton.setContentDescription(activity.getString(StringIds.descTableDraw));
		deleteTableButton.setContentDescription(activity.getString(StringIds.descTableDelete));
		lassoButton.setContentDescription(activity.getString(StringIds.descLasso));
		panningButton.setContentDescription(activity.getString(StringIds.descPanning));
	}
}
