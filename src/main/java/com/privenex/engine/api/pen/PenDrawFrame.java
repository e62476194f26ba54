/*
 * Lazily creates one PenDrawFrameImpl through double-checked locking and declares a single
 * abstract call that shows or hides the pen drawing frame.
 */
package com.privenex.engine.api.pen;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class PenDrawFrame extends DocumentTypeHelper {
	
	private static volatile PenDrawFrame instance;

	PenDrawFrame() {}

	public static PenDrawFrame getInstance() {
		if(instance == null) {
			synchronized(PenDrawFrame.class) {
				if(instance == null) {
					instance = new PenDrawFrameImpl();
				}
			}
		}
		return instance;
	}

	abstract public void setPenDrawFrameShow(boolean _bShow);
}
