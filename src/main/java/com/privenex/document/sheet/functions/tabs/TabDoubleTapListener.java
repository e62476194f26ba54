/*
 * Turns a double tap on the selected tab into an inline rename. It swaps the tab view for an
 * EditText that uses the owner's filters and listeners, with SheetNameTextWatcher among them. The
 * tapped tab is found through scrollOffset, which TabTouchListener sets from the touched view's
 * tag before it feeds the gesture detector.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.document.sheet.functions.SheetNameFilters;
import com.privenex.office.EngineEvent;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class TabDoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final SheetTabDragger owner;
	TabDoubleTapListener(SheetTabDragger owner){this.owner=owner;}
	/**
	 * Swaps the tapped tab for an inline name editor. Only for the selected tab, outside viewer mode,
	 * and when the last click did not switch sheets.
	 */
	public final boolean onDoubleTap(MotionEvent e) {
		boolean result = false;
        // isScrolling is true right after a click that switched sheets, so a double tap that lands
        // on a newly selected tab is ignored.
        if(owner.tabItems.get(owner.scrollOffset).selected && !owner.editorFragment.isViewerMode() && !owner.isScrolling) {
            // Removes any message with what 0, which cancels the popup that TabClickListener
            // queued 250 ms after the first tap.
            owner.animationHandler.removeMessages(0);

            TabItem tab = owner.tabItems.get(owner.scrollOffset);
            LinearLayout layout = (LinearLayout) View.inflate(owner.activity, LayoutIds.sheetTabEditLayout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every tab except the first gets a left margin of -8dp, which moves the editor left
            // over its neighbour; the first tab gets no margin.
            params.setMargins((owner.scrollOffset == 0) ? 0 : (int)DisplayUtil.dipToPixel(owner.activity, -8.0F), 0, 0, 0);
            
            owner.editText = (EditText) layout.findViewById(ViewIds.sheetTabNameEdit);
            owner.editText.setOnFocusChangeListener(owner.focusListener);
            owner.editText.setText(tab.name);
            owner.editText.setFilters(new SheetNameFilters(owner.activity).getFilters());
            owner.editText.setSelectAllOnFocus(true);
            owner.editText.addTextChangedListener(owner.textWatcher);
            // The listeners are attached before the view is inserted, and setText runs before
            // addTextChangedListener, so the starting name does not reach the watcher.
            owner.editText.setOnEditorActionListener(owner.editorActionListener);
            
            // Removing and adding at the same index keeps tabContainer's children aligned with
            // tabItems.
            owner.tabList.removeViewAt(owner.scrollOffset);         
            owner.tabList.addView(layout, owner.scrollOffset, params);
            // Focus is requested after the editor is in the layout; with select-all-on-focus, the
            // whole current name is selected.
            owner.editText.requestFocus();
                        
            // The engine's sheet keypad is hidden before the system keyboard opens for the name
            // editor.
            owner.editorFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
            InputMethodHelper.showSoftInput(owner.editText);
           
            if(owner.popupWindow != null && owner.popupWindow.isShowing()) {
                owner.popupWindow.dismiss();
            }
            
            // true reports the double tap as handled only when the editor was swapped in;
            // otherwise false is returned.
            result = true;
        }
        
        return result;
	}
	public final boolean onDoubleTapEvent(MotionEvent e) { return false; }
	public final boolean onSingleTapConfirmed(MotionEvent e) { return false; }
}
