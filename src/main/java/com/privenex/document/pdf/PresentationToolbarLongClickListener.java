/*
 * Shows a tooltip for a long-pressed presentation toolbar button, anchored to that button in the
 * root layout and given the activity's portrait flag. The pen tooltip appears only in modes 2 and
 * 4. The cursor, marker, laser and annotation buttons also cancel the auto-hide timer first. Every
 * long press is reported as consumed by returning true, even when no tooltip is shown.
 */
package com.privenex.document.pdf;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

final class PresentationToolbarLongClickListener implements View.OnLongClickListener {
    PresentationToolbarLongClickListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

	public final boolean onLongClick(View v) {
		if(v == this.activity.penButton)
		{
			// Modes 2 and 4 show the same pen tooltip; in any other mode the long press shows
			// nothing but is still consumed.
			switch(this.activity.currentMode)
			{
			case 2:
				TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.penButton, StringIds.tooltip_pen, Boolean.valueOf(this.activity.isPortrait));
				break;
			case 4:
				TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.penButton, StringIds.tooltip_pen, Boolean.valueOf(this.activity.isPortrait));
				break;
			}
		} 
		else if(v == this.activity.markerModeButton) 
		{
			// v already equals markerModeButton here, so this check fails only when that button is
			// null.
			if(v != null)
				TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.markerModeButton, StringIds.tooltip_marker_mode, Boolean.valueOf(this.activity.isPortrait));
		} 
		else if(v == this.activity.eraserButton) 
		{
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.eraserButton, StringIds.tooltip_eraser, Boolean.valueOf(this.activity.isPortrait));
		} 
		else if(v == this.activity.undoButton) 
		{
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.undoButton, StringIds.tooltip_undo, Boolean.valueOf(this.activity.isPortrait));
		} 
		else if(v == this.activity.cursorButton) 
		{
			// Unlike the pen, marker-mode, eraser and undo buttons, these four buttons cancel the
			// auto-hide timer before their tooltip is shown.
			this.activity.autoHideTimer.cancel();
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.cursorButton, StringIds.tooltip_cursor, Boolean.valueOf(this.activity.isPortrait));
		} 
		else if(v == this.activity.markerButton) 
		{
			this.activity.autoHideTimer.cancel();
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.markerButton, StringIds.tooltip_marker, Boolean.valueOf(this.activity.isPortrait));
		} 
		else if(v == this.activity.laserButton) 
		{
			this.activity.autoHideTimer.cancel();
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.laserButton, StringIds.tooltip_laser, Boolean.valueOf(this.activity.isPortrait));
		}
		else if(v == this.activity.annotButton) 
		{
			this.activity.autoHideTimer.cancel();
			TooltipUtil.show(this.activity, this.activity.rootLayout, this.activity.annotButton, StringIds.tooltip_annotation, Boolean.valueOf(this.activity.isPortrait));
		}
		
		return true;
	}
}
