/*
 * Receives line-kit events for CellPanel and stores the chosen line style, width index and color
 * in the panel's fields, which applyBorderStyle later sends to the engine. Only three of the seven
 * callbacks change state; the rest only trace or do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.Color;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.chart.TableController;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener;

final class BorderPanelCallback implements PanelLineListener {

	final CellPanel panel;

	BorderPanelCallback(CellPanel binder) {
		panel = binder;
	}

	@Override
	public void onColorChanged(int style) {

		int convertStyle = 1;

		DebugLog.trace();

		// For sheets, CellPanel.mapStyleToIndex of the result gives the position minus one: 3
		// becomes 4, and mapStyleToIndex(4) gives 2. Unlisted values, including 1, fall back to 1.
		if (2 == panel.documentType) {
			// 패널 위치를 엔진의 선 스타일 값으로 변환
			switch (style) {
			case 2:
				convertStyle = 7;
				break;
			case 3:
				convertStyle = 4;
				break;
			case 4:
				convertStyle = 3;
				break;
			case 5:
				convertStyle = 9;
				break;
			case 6:
				convertStyle = 11;
				break;
			case 7:
				convertStyle = 12;
				break;
			case 8:
				convertStyle = 10;
				break;
			case 9:
				convertStyle = 8;
				break;
			case 10:
				convertStyle = 2;
				break;
			case 11:
				convertStyle = 5;
				break;
			case 12:
				convertStyle = 6;
				break;
			case 13:
				convertStyle = 13;
				break;
			default:
				break;
			}
		} else if (1 == panel.documentType || 3 == panel.documentType) {

			switch (panel.documentType) {
			case 3:
				// Type 3 offsets by 30, so a type-3 position of 2 becomes 32 and no longer matches
				// the legacy check below.
				style += 30;
				break;
			default:
				break;
			}

			// In legacy mode a style of 2 disables bottom buttons 4 and 5, and any other style
			// enables them again; both paths store the style unchanged.
			if (TableController.getInstance().isLegacyCompatible() && style == 2)
			{
				panel.bottomButtonImage.setButtonEnabled(4, false);
				panel.bottomButtonImage.setButtonEnabled(5, false);
				convertStyle = style;
			}
			else
			{
				panel.bottomButtonImage.setButtonEnabled(4, true);
				panel.bottomButtonImage.setButtonEnabled(5, true);
				convertStyle = style;
			}
		}

		panel.lineStyle = convertStyle;
	}

	@Override
	public void onSelectedIndexChanged(int width) {

		DebugLog.trace();
		
		panel.lineWidthIndex = width;
	}

	@Override
	public void onDashChanged(int color) {

		DebugLog.trace();

		int previousColor = panel.lineColor;
		panel.lineColor = color;

		// if colorType is transparent
		if (color == 0) {
			// The saved color is the one from before this call, not 0, because lineColor was
			// already overwritten above.
			panel.savedStyle = panel.lineStyle;
			panel.savedColor = previousColor;
			panel.lineStyle = 0;
			panel.lineColor = Color.BLACK;
		} else {
			panel.lineColor = color;
		}
	}

	@Override
	public void onStyleChanged(int index) {
		DebugLog.trace();
	}

	@Override
	public void onWidthChanged(int color) {
	}

	@Override
	public void onCompoundChanged(int border) {
		DebugLog.trace();
	}

	@Override
	public void onArrowChanged(int width) {
		DebugLog.trace();
	}
}
