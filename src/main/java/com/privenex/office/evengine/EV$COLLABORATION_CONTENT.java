package com.privenex.office.evengine;

/**
 * Describes one content item: its type, its ID and its file path.
 */
public class EV$COLLABORATION_CONTENT implements Cloneable {
	/**
	 * Content 종류
	 */
	public int nContentType;
	
	/**
	 * SOServer ContentID
	 */
	public String sContentID;
	
	/**
	 * Image를 저장하는 File Path
	 */
	public String pContentFilePath;

	final EV ev;
	public EV$COLLABORATION_CONTENT(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Strings become empty, not null. Before the first clear() they are null.
	 */
	void clear() {
		this.nContentType = 0;
		this.sContentID = "";
		this.pContentFilePath = "";
	}

	@Override
	protected EV$COLLABORATION_CONTENT clone() throws CloneNotSupportedException {
		EV$COLLABORATION_CONTENT obj = (EV$COLLABORATION_CONTENT)super.clone();
		return obj;
	}
}
