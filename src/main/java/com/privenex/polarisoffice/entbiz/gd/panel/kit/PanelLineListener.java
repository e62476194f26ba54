/*
 * Callbacks a line panel makes when a setting changes, each carrying the index of the chosen item.
 * PanelLineTableButton reports its combined line index through onColorChanged.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

public interface PanelLineListener {
	public void onSelectedIndexChanged(int index);

	public void onColorChanged(int index);

	public void onStyleChanged(int index);

	public void onWidthChanged(int index);

	public void onCompoundChanged(int index);

	public void onDashChanged(int index);

	public void onArrowChanged(int index);
}
