package com.privenex.office.evengine;

/**
 * Collaboration 참여 User의 State 변경 Update 정보
 */
public class EV$COLLABORATION_COWORKERS implements Cloneable {
	/** Collaboration User 개수 */
	public int							nCoworkerCount;
	/** Collaboration User Status 정보 */
	public EV$COLLABORATION_COWORKER	pCoworkerInfo;
	
	final EV ev;
	public EV$COLLABORATION_COWORKERS(EV ev){
		this.ev = ev;
		// Always created here, so clear() needs no null check. Only one coworker object is held,
		// even when nCoworkerCount is larger.
		if(null == this.pCoworkerInfo) {
			this.pCoworkerInfo = new EV$COLLABORATION_COWORKER(ev);
		}
	}
	
	void clear() {
		this.nCoworkerCount = 0;
		this.pCoworkerInfo.clear();
	}

	@Override
	protected EV$COLLABORATION_COWORKERS clone() throws CloneNotSupportedException {
		EV$COLLABORATION_COWORKERS obj = (EV$COLLABORATION_COWORKERS)super.clone();
		return obj;
	}
}
