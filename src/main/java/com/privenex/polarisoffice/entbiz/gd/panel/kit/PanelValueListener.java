/*
 * Callback through which a panel reports a chosen int value.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

public interface PanelValueListener {

	public void applyValue(int value);

}
