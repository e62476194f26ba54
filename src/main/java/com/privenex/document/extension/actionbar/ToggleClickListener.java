/*
 * Switches between mobile view and print mode, judged by MobileViewControl's current state.
 * Leaving mobile view shows the more, undo and redo buttons and deselects the tab button. Entering
 * it hides those buttons and selects the tab button.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToggleClickListener implements View.OnClickListener {
	final ActionBarPanel panel;

	ToggleClickListener(ActionBarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick( View view ) {
		if ( MobileViewControl.getInstance().isMobileViewMode() ) {
			panel.moreButton.setVisibility( View.VISIBLE );
			panel.undoButton.setVisibility( View.VISIBLE );
			panel.redoButton.setVisibility( View.VISIBLE );
			panel.tabButton.setSelected(false);

			MobileViewControl.getInstance().enablePrintMode();
		} else {
        	// Before entering mobile view, the listener is told that view_mode_item is unchecked.
        	panel.actionListener.onItemCheckedChanged(ViewIds.view_mode_item, false);

        	panel.moreButton.setVisibility( View.GONE );
			panel.undoButton.setVisibility( View.GONE );
			panel.redoButton.setVisibility( View.GONE );
			panel.tabButton.setSelected(true);

			MobileViewControl.getInstance().enableMobileView();
		}
	}
}
