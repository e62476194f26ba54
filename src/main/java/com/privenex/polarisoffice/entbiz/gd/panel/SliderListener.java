/*
 * Two callbacks taking an int. QuickStylePanel.refresh calls onValueChanged with nonzero presets.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

interface SliderListener {
	void onValueChanged(int value);
	void onValueFinished(int value);
}
