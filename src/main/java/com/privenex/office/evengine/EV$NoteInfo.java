package com.privenex.office.evengine;

public class EV$NoteInfo implements Cloneable {
	public int nFormKind;
	public int nMode;
	public int nReStart;
	public int nStartNum;
	final EV outer;

	void clear() {
		nMode = 0;
		nFormKind = 0;
		nStartNum = 0;
		nReStart = 0;
	}

	/**
	 * All four fields are ints, so this shallow copy is complete.
	 */
	protected EV$NoteInfo clone() throws CloneNotSupportedException {
			return (EV$NoteInfo) super.clone();	
	}

    public EV$NoteInfo(EV outer){
        this.outer = outer;
    }
}
