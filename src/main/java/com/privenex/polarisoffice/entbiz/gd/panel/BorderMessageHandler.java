/*
 * Routes messages from the cell panel's two border-button rows into CellPanel and the table
 * engine. A what of 0 or 1 turns a top-row or bottom-row button into a border mask, and a what of
 * 4 sets a color taken from arg1.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.TableController;

final class BorderMessageHandler extends Handler {

	final CellPanel owner;

	BorderMessageHandler(CellPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		int button = msg.arg1;
		boolean selected = (msg.arg2 == 1);

		switch (msg.what) {
		case 0:
			// Top button 4 ignores arg2: it clears its own selection and always sends only its
			// mask.
			if (button == 4) {
				owner.topButtonImage.deselectButton(button);

				owner.setBorderStyle(button);
			} else if (selected)
				owner.applyBorderStyle(button);
			else
				owner.setBorderStyle(button);
			// Re-reads the engine's mask so both rows show the border that was actually applied.
			owner.applyBorderMask(true, 0);
			break;
		case 1:
			// 아래쪽 버튼 인덱스는 6부터 시작
			if (selected)
				owner.applyBorderStyle(button + 6);
			else
				owner.setBorderStyle(button + 6);
			owner.applyBorderMask(true, 0);
			break;
		case 4: // set background color
			TableController.getInstance().setColor(button);
			break;
		default:
			break;
		}
	}
}
