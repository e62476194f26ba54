/*
 * Ignores the message's contents and sends the cell color panel's current color to
 * TableController.setColor; returning true marks the message as handled.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.TableController;

final class ColorPickerHandler implements Handler.Callback {

	final CellPanel panel;

	ColorPickerHandler(CellPanel binder) {
		panel = binder;
	}

	@Override
	public boolean handleMessage(Message msg) {

		int color;

		color = panel.cellColorPanel.getColor();
		TableController.getInstance().setColor(color);
		return true;
	}
}
