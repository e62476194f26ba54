/*
 * Interface with two no-argument callbacks, onShow and onHide.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

public interface PanelCallback {

	void onShow();
	void onHide();
	
}
