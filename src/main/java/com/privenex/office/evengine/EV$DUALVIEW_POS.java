package com.privenex.office.evengine;

public class EV$DUALVIEW_POS implements Cloneable {
	public int nPosX;
	public int nPosY;
	final EV engine;

	public EV$DUALVIEW_POS(EV ev) {
		engine = ev;
	}

	void clear() {
		nPosY	= 0;
		nPosX	= 0;
	}

	@Override
	protected EV$DUALVIEW_POS clone()
			throws CloneNotSupportedException {
		// Two ints and the shared engine reference, so a field-by-field copy is enough.
		EV$DUALVIEW_POS cloneDualViewPos = (EV$DUALVIEW_POS)super.clone();
		return cloneDualViewPos;
	}
}
