/*
 * Handles a tap on one of eight picture fill buttons. It clears the gradient choice, turns off
 * only the previously chosen picture button, records the tapped one as the new one-based
 * pictureIndex and checks and selects it. It then applies the picture bitmap and, when a fill
 * listener is set, notifies it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;
import android.widget.CompoundButton;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitFillImageClickListener implements View.OnClickListener {
	final PanelKitFill fill;

	PanelKitFillImageClickListener(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final void onClick(View view) {
		fill.gradientIndex = 0;
		// pictureIndex is one-based, with 0 meaning no picture, so index 3 turns off imageButtons
		// entry 2.
		if (fill.pictureIndex > 0) {
			fill.imageButtons.get(fill.pictureIndex - 1).setChecked(false);
			fill.imageButtons.get(fill.pictureIndex - 1).setSelected(false);
		}

		int id = view.getId();

		// An id outside fillItem1 to fillItem8 leaves pictureIndex unchanged.
		if (id == ViewIds.fillItem1) {
			fill.pictureIndex = 1;
		} else if (id == ViewIds.fillItem2) {
			fill.pictureIndex = 2;
		} else if (id == ViewIds.fillItem3) {
			fill.pictureIndex = 3;
		} else if (id == ViewIds.fillItem4) {
			fill.pictureIndex = 4;
		} else if (id == ViewIds.fillItem5) {
			fill.pictureIndex = 5;
		} else if (id == ViewIds.fillItem6) {
			fill.pictureIndex = 6;
		} else if (id == ViewIds.fillItem7) {
			fill.pictureIndex = 7;
		} else if (id == ViewIds.fillItem8) {
			fill.pictureIndex = 8;
		}
		((CompoundButton) view).setChecked(true);
		view.setSelected(true);
		fill.applyPictureBitmap();
		if (fill.fillListener != null)
			fill.fillListener.applyValue(9999999);

	}
}
