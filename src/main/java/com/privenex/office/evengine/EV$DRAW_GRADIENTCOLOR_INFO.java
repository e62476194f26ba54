package com.privenex.office.evengine;

public class EV$DRAW_GRADIENTCOLOR_INFO implements Cloneable {
	public boolean bBright;
	public boolean bSupport;
	public long lColor1;
	public long lColor2;
	public long lColor3;
	public long lSelectedColor;
	public boolean bIsForShape;
	final EV engine;

	public EV$DRAW_GRADIENTCOLOR_INFO(EV ev) {
		engine = ev;
	}

	void clear() {
		// The cleared state is not all zero: bBright resets to true.
		bBright = true;
		bSupport = false;
		lColor1 = lColor2 = lColor3 = 0;
		lSelectedColor = 0;
		bIsForShape = false;
	}

	@Override
	protected EV$DRAW_GRADIENTCOLOR_INFO clone()
			throws CloneNotSupportedException {
		// Only primitives and the shared engine reference, so super.clone() gives an independent
		// copy.
		EV$DRAW_GRADIENTCOLOR_INFO cloneGradientColor = (EV$DRAW_GRADIENTCOLOR_INFO)super.clone();
		return cloneGradientColor;
	}
}
