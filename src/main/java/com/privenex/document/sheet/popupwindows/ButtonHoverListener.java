/*
 * Changes the text color of the popup's buttons and filter rows on hover. Hover enter sets the
 * hover color, and hover exit restores the popup's color state list.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.util.DisplayUtil;

final class ButtonHoverListener implements View.OnHoverListener
{
	final SortFilterPopup controller;

	ButtonHoverListener ( SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final boolean onHover ( View view, MotionEvent event )
	{
		// Does nothing when hover is unsupported or the view is disabled, so a disabled view keeps
		// its current color.
		if ( DisplayUtil.isHoverSupported() && view.isEnabled() )
		{
			if ( event.getAction() == MotionEvent.ACTION_HOVER_ENTER )
			{
				// Both the Buttons and the CheckedTextView rows extend TextView, so they are
				// handled here.
				if ( view instanceof TextView )
					((TextView) view).setTextColor( view.getResources().getColor( ColorIds.hover_text_color ) );
				else
					((Button) view).setTextColor( view.getResources().getColor( ColorIds.hover_text_color ) );
			}
			else if ( event.getAction() == MotionEvent.ACTION_HOVER_EXIT )
			{
				if ( view instanceof TextView )
					((TextView) view).setTextColor( view.getResources().getColorStateList( ColorIds.popup_text_color ) );
				else
					((Button) view).setTextColor( view.getResources().getColorStateList( ColorIds.popup_text_color ) );
			}
		}
		// Returning false leaves the event unconsumed, so the view's own hover handling still
		// runs.
		return false;
	}
}
