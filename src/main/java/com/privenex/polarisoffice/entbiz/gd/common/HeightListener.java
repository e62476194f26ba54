/*
 * Callback through which a component reports a height value to a listener.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

public interface HeightListener {
	public void setHeight(int height);
}
