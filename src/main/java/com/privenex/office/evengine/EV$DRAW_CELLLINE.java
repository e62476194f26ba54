package com.privenex.office.evengine;

public class EV$DRAW_CELLLINE implements Cloneable {
	public int a_Type;
	public int a_Width;
	public int a_Color;
	final EV engine;

	public EV$DRAW_CELLLINE(EV ev) {
		engine = ev;
	}

	void clear() {
		a_Color = 0;
		a_Width = 0;
		a_Type = 0;
	}

	@Override
	protected EV$DRAW_CELLLINE clone()
			throws CloneNotSupportedException {
		// All fields are ints apart from the shared engine reference, so a field-by-field copy is
		// complete.
		EV$DRAW_CELLLINE cloneCellLine = (EV$DRAW_CELLLINE)super.clone();
		return cloneCellLine;
	}
}
