/*
 * Callback that receives a state value plus x, y and one more integer.
 */
package com.privenex.document.baseframe;

public interface DocumentCallback {
	public void onChange(int state, int x, int y, int param);
}
