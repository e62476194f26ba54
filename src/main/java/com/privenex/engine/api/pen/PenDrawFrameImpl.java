package com.privenex.engine.api.pen;

public final class PenDrawFrameImpl extends PenDrawFrame{
	
	/**
	 * Calls the engine only when the requested state differs from the current one.
	 */
	@Override
	public void setPenDrawFrameShow(boolean _bShow) {
		// first argument: 1 shows the pen frame, 0 hides it
		if (_bShow) {
			if (false == evInterface.IsPenDrawFrameShow()) {
				evInterface.ISetInfraPenShow(1, 1);
			}
		} else {
			if (evInterface.IsPenDrawFrameShow()) {
				evInterface.ISetInfraPenShow(0, 1);
			}
		}
	}
	
}
