package com.privenex.office.evengine;

/**
 * Collaboration User 정보를 저장 함
 */
public class EV$COLLABORATION_COWORKER implements Cloneable {
	/** Working State 0 Inactive, 1 Active */
	public int		nClientState;
	/** User Key : userKey는 SOServer에서 동시 편집중인 User를 구분하기 위한 문자열 */
	public String	sClientKey;
	/** User ID : ID는 SOServer에서 동시 편집중인 User를 구분하기 위한 문자열 */
	public String	sClientID;
	
	final EV ev;
	public EV$COLLABORATION_COWORKER(EV ev){
		this.ev = ev;
	}
	
	void clear() {
		// State 0 is Inactive, so a cleared coworker reads as inactive. Key and ID become empty
		// strings.
		this.nClientState = 0;
		this.sClientKey = "";
		this.sClientID = "";
	}

	@Override
	protected EV$COLLABORATION_COWORKER clone() throws CloneNotSupportedException {
		EV$COLLABORATION_COWORKER obj = (EV$COLLABORATION_COWORKER)super.clone();
		return obj;
	}
}
