/*
 * Stores a reported position into the control's windowLocation array, clamping a negative x to
 * zero; y is stored as given.
 */
package com.privenex.document.text.control;

final class SecCursorCallback implements PositionCallback {
	final SecEditCtrl ctrl;
	
	SecCursorCallback(SecEditCtrl ctrl) {
		this.ctrl = ctrl;
	}

	@Override
	public final void setPosition(int x, int y) {
		if (x < 0) {
			x = 0;
		}
		
		ctrl.windowLocation[0] = x;
		ctrl.windowLocation[1] = y;
	}
}
