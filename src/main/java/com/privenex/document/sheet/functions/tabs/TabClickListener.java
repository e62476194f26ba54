/*
 * Handles a click on a sheet tab. It first leaves the cell input field, crop mode and multi-select
 * mode. It then moves the engine to the clicked sheet, or, when the tab is already selected,
 * queues the sheet popup through animationHandler. Finally it syncs the input view with the target
 * sheet, loads that sheet if needed and reports CLICK_TAB_BUTTON. The isScrolling flag set here is
 * read by TabDoubleTapListener to refuse a rename right after a sheet switch.
 */
package com.privenex.document.sheet.functions.tabs;

import android.os.Message;
import android.view.View;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.sheet.event.SheetTabEvent;

final class TabClickListener implements View.OnClickListener {
	final SheetTabDragger owner;
	TabClickListener(SheetTabDragger owner){this.owner=owner;}
	public final void onClick(View v) {
		 
		// Open cell input is closed before the sheet can change.
		if(owner.editorFragment.inputView.getVisibility() == View.VISIBLE) {
			owner.editorFragment.inputView.setVisibility(View.GONE);
			EvInterface.getInterface().ISheetInputField(6);
			owner.editorFragment.setInputMode(1);
		}
		 
		if ( owner.editorFragment.getToolMode() == EditMode.CROP ) {
			owner.editorFragment.setToolMode(EditMode.NORMAL);
		}
		
		if(owner.editorFragment.getToolMode() == EditMode.MULTI_SELECT) {
			ImageEffectManager.getInstance().setMultiSelect(false);
			owner.editorFragment.setToolMode(EditMode.NORMAL);
		}
		
		// The tag holds the tab's index in tabItems; engine page numbers are one higher.
		int index = (Integer)v.getTag();
		
		// Only a click on the selected tab dismisses an open popup and arms the delayed popup below.
		if(owner.tabItems.get(index).selected) {
			if(owner.popupWindow != null) {
				owner.popupWindow.dismiss();
				owner.dismissPopup();
			}
			owner.isDragging = true;
		}

		// isScrolling stays true until a later click on the already selected tab, which blocks the
		// double-tap rename on a tab that was only just switched to.
		if(owner.selectedIndex != index) {
			owner.isScrolling = true; 
			
			owner.editorFragment.handleEvent( SheetTabEvent.REQUEST_FOCUS_SURFACE_VIEW );
			// Page numbers start at 1, so the tab at index 2 becomes page 3.
			PageNavigator.getInstance().movePage( PageMove.SETPAGE, index + 1 );

			// hideKeypad
			if ( owner.editorFragment.isKeypadShown() )
				owner.editorFragment.execute( EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0 );
		} else {
			owner.isScrolling = false;
		}

		if(owner.isDragging) {
			// The popup is not queued while an object is clicked, in viewer mode or while tab
			// editing is locked; isDragging is still cleared below.
			if(!ImageEffectManager.getInstance().isObjectClicked() && !owner.editorFragment.isViewerMode() && !owner.editorFragment.isTabEditLocked()) {
				if( owner.editorFragment.isInputActive() )
					owner.editorFragment.commitInput();
				owner.editorFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[]{0});
				// Show the sheet popup at the tab's position after a short delay
				Message msg = new Message();
				// The holder carries the tab view, its index and its window position to
				// PopupMessageHandler, which opens the popup there.
				TabHolder param = new TabHolder(owner);
				param.view = v;
				int[] location = new int[2];
				v.getLocationInWindow(location);
				param.downX = location[0];
				param.downY = location[1];
				param.index = index;
				msg.obj = param;
				// A new Message has what 0, which is what TabDoubleTapListener removes, so a
				// double tap within the 250 ms delay cancels this popup.
				owner.animationHandler.sendMessageDelayed(msg, 250);				
			}
			// Clearing the flag limits it to this one click.
			owner.isDragging = false;
		}
		
		// selectedIndex is not changed in this method, so this compares the clicked tab with the
		// selected one: active input is hidden when moving to another sheet and shown when
		// staying, and otherwise the formula bar is refreshed.
		if(owner.editorFragment.isInputActive()
			&& owner.selectedIndex != index
			&& (owner.editorFragment.isInputActive() || owner.editorFragment.isInputActive() || owner.editorFragment.isMemoEditMode())) {
			owner.editorFragment.inputView.setVisibility(View.GONE);
		} else if(owner.editorFragment.isInputActive()
				&& owner.selectedIndex == index
				&& (owner.editorFragment.isInputActive() || owner.editorFragment.isInputActive() || owner.editorFragment.isMemoEditMode())) {	
			owner.editorFragment.inputView.setVisibility(View.VISIBLE);
		} else {
			owner.editorFragment.updateFormulaBar();
		}
		
		// Uses the same 1-based sheet number as the page move above, and shows a sheet progress
		// indicator while the sheet loads.
		if ( !owner.editorFragment.isSheetLoaded( index + 1 ) ) {
			owner.editorFragment.loadSheet( index + 1 );
			owner.editorFragment.showProgress(ViewProgressType.SHEET);
		}
				
		if( owner.editorFragment.getToolMode() == EditMode.EDIT_PANNING ) {
			owner.editorFragment.setToolMode(EditMode.EDIT_PANNING);
		}
		
		owner.editorFragment.handleEvent(SheetTabEvent.CLICK_TAB_BUTTON);
	}
}
