package com.privenex.office.evengine;

/**
 * Holds a count plus one pSelectionInfo object, not an array, whatever nSelectionCount says.
 */
public class EV$CLBSHEET_SELECTION_LIST implements Cloneable {
	/** Selection 정보 개수 */
	public int nSelectionCount;
	/** Selection 정보 */
	public EV$CLBSHEET_SELECTION pSelectionInfo;
	
	final EV ev;
	public EV$CLBSHEET_SELECTION_LIST(EV ev){
		this.ev = ev;
		// Created here so clear() can reset pSelectionInfo without a null check.
		if(null == pSelectionInfo) {
			this.pSelectionInfo = new EV$CLBSHEET_SELECTION(ev);
		}
	}
	
	void clear() {
		this.nSelectionCount = 0;
		this.pSelectionInfo.clear();
	}

	@Override
	protected EV$CLBSHEET_SELECTION_LIST clone() throws CloneNotSupportedException {
		EV$CLBSHEET_SELECTION_LIST obj = (EV$CLBSHEET_SELECTION_LIST)super.clone();
		return obj;
	}
}
