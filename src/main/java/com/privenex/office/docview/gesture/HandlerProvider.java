/*
 * Exposes the PhSurfaceEventHandler that processes gestures for its implementer.
 */
package com.privenex.office.docview.gesture;

public interface HandlerProvider {
	public PhSurfaceEventHandler getGestureProc();
}
