package com.privenex.office.evengine;

public class EV$COLLABORATION_UPDATE_CONTENT implements Cloneable {
	/**
	 * Update 및 Insert될 Content 개수
	 */
	public int nContentListCount;
	
	/**
	 * 새롭게 Update될 Content 정보
	 */
	public EV$COLLABORATION_CONTENT pContentList;
	
	final EV ev;
	public EV$COLLABORATION_UPDATE_CONTENT(EV ev){
		this.ev = ev;
		// Created unconditionally so clear() can reach pContentList. It is one object, even when
		// nContentListCount is more than one.
		this.pContentList = new EV$COLLABORATION_CONTENT(ev);
	}
	
	void clear() {
		this.nContentListCount = 0;
		this.pContentList.clear();
	}

	@Override
	protected EV$COLLABORATION_UPDATE_CONTENT clone()
			throws CloneNotSupportedException {
		
		EV$COLLABORATION_UPDATE_CONTENT obj = (EV$COLLABORATION_UPDATE_CONTENT)super.clone();
		return obj;
	}

}
