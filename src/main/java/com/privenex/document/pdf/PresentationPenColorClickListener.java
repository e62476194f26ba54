/*
 * Handles a tap on a marker colour swatch. The swatch's fill colour becomes the pointer colour,
 * the mode switches to 2, and the selection moves from the previously selected swatch to the
 * tapped one.
 */
package com.privenex.document.pdf;

import android.view.View;

import com.privenex.common.widget.marker.MarkerColorImageView;

final class PresentationPenColorClickListener implements View.OnClickListener {
    PresentationPenColorClickListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

	public final void onClick(View view) {
		View v = this.activity.getSelectedMarkerColorView();
		this.activity.pointerColor = ((MarkerColorImageView)view).getFillColor();
		this.activity.updateMarkerModeIcon();
		this.activity.setMode(2);
		v.setSelected(false);
		view.setSelected(true);
	}
}
