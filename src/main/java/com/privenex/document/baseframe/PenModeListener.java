/*
 * Callback that takes a pen mode, a fill alpha and a line type, and returns a boolean.
 */
package com.privenex.document.baseframe;

public interface PenModeListener {
	public boolean check(int penmode, int fillAlpha,int lineType);
}
