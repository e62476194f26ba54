/*
 * Maps each presentation toolbar button to a mode change on the activity, and every click first
 * cancels the auto-hide timer. Most buttons call setMode directly. The pen button steps between
 * modes, the marker button restores the saved marker settings first, and the annotation button
 * toggles annotation display. Undo removes every PDF annotation on the current page.
 */
package com.privenex.document.pdf;

import android.view.View;

import com.privenex.office.evengine.EvInterface;

final class PresentationToolbarClickListener implements View.OnClickListener {

	final PdfPresentationActivity activity;

    PresentationToolbarClickListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	public final void onClick(View v) {
		this.activity.autoHideTimer.cancel();
		if(v == this.activity.markerModeButton)
		{
			this.activity.setMode(7);
		} 
		else if(v == this.activity.penButton)
		{
			// Pen cycles 1→7, 2→3, 4→5, 6→4; other modes stay as they are, but the toolbar and
			// option panels are placed again for the orientation in every case.
			if(this.activity.currentMode == 1)
				this.activity.setMode(7);
			else
			if(this.activity.currentMode == 2)
				this.activity.setMode(3);
			else
			if(this.activity.currentMode == 4)
				this.activity.setMode(5);
			else
			if(this.activity.currentMode == 6)
				this.activity.setMode(4);
			this.activity.updateLayoutParams(this.activity.toolbarLayout);
			this.activity.updateLayoutParams(this.activity.markerOptionsLayout);
			this.activity.updateLayoutParams(this.activity.penDrawOptions);
		} 
		else if(v == this.activity.eraserButton)
		{
			// A selected eraser switches back to mode 4; an unselected one switches to mode 6.
			if(this.activity.eraserButton.isSelected())
				this.activity.setMode(4);
			else
				this.activity.setMode(6);
		} 
		else if(v == this.activity.cursorButton)
		{
			this.activity.setMode(1);
		} 
		else if(v == this.activity.laserButton)
		{
			// The current colour swatch is marked selected before the mode changes to 2.
			this.activity.getSelectedMarkerColorView().setSelected(true);
			this.activity.setMode(2);
		} 
		else if(v == this.activity.markerButton)
		{
			// The saved type, thickness, colour and transparency are copied back before
			// setMode(4), so mode 4 starts with them.
			this.activity.markerType = this.activity.savedMarkerType;
			this.activity.markerThickness = this.activity.savedThickness;
			this.activity.markerColor = this.activity.savedColor;
			this.activity.markerTransparency = this.activity.savedTransparency;
			this.activity.setMode(4);
		}
		else if(v == this.activity.annotButton)
		{
			this.activity.toggleAnnotationShow();
			this.activity.setMode(1);
		}
		else if(v == this.activity.undoButton)
		{
			int nCurPage = EvInterface.getInterface().IGetConfig().nCurPage;
			EvInterface.getInterface().IRemoveAllPDFAnnotationForSlide(nCurPage);
			// Undo clears the whole page at once, so both the eraser and undo buttons are disabled
			// afterwards.
			this.activity.eraserButton.setEnabled(false);
			this.activity.undoButton.setEnabled(false);
		}
		else if(v == this.activity.exitButton)
		{
			this.activity.confirmExit();
		}
	}
}
