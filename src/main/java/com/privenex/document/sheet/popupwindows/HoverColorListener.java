/*
 * Hover handler shared by the filter popup's buttons and list rows. While hover is enabled and the
 * view itself is enabled, entering a view switches its text to the hover color, and leaving it
 * restores the default text color state list.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.util.DisplayUtil;

final class HoverColorListener implements
	View.OnHoverListener
{
	final SheetFilterPopup mFilterPopup;
	
	HoverColorListener(SheetFilterPopup filterPopup) {
		this.mFilterPopup = filterPopup;
	}
	
	public boolean onHover(View view, MotionEvent event) {
		if(DisplayUtil.isHoverEnabled() && view.isEnabled()) {
			if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
				if(view instanceof TextView) {
					((TextView)view).setTextColor(view.getResources().
							getColor(ColorIds.hoverText));
				}
				else {
					((Button)view).setTextColor(view.getResources().
							getColor(ColorIds.hoverText));
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
				if(view instanceof TextView) {
					((TextView)view).setTextColor(view.getResources().
							getColorStateList(ColorIds.defaultTextColors));
				}
				else {
					((Button)view).setTextColor(view.getResources().
							getColorStateList(ColorIds.defaultTextColors));
				}
			}
		}
		
		// Returning false leaves the hover event unconsumed, so the view's own hover handling
		// still runs.
		return false;
	}
}
