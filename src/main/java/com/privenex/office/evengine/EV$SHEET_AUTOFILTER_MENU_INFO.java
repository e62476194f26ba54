package com.privenex.office.evengine;

public class EV$SHEET_AUTOFILTER_MENU_INFO implements Cloneable {
	// Menu에서 사용자가 선택한 handle을 리턴한다.
	public int nHandleId;
	
	// Menu Item의 Focus Index를 리턴한다.
	public int nFocusIndex;
	
	// 필터 목록의 항목 수을 리턴한다.
	public int nItemCount;		
	
	// 항목의 이름을 리턴한다.
	public String[] aItemTitle = null;		
	
	// 항목이 고정 항목인지 여부리턴한다.
	public boolean[] aIsFixedInfo = null;	
	
	// 항목의 선택 여부를 리턴한다. 
	public boolean[] aIsCheckedInfo = null;	
	
	// 셀 위치 정보 (4개 값)
	public int[] aCellPositionInfo = null;	
	
	/**
	 * The arrays are always null at this point, so each is allocated. The three per-item arrays
	 * get nItemCount slots, and a negative count throws NegativeArraySizeException. nHandleId and
	 * nFocusIndex start at 0.
	 */
	EV$SHEET_AUTOFILTER_MENU_INFO(int nItemCount) {
		this.nItemCount = nItemCount;
		
		if (aItemTitle == null) {
			aItemTitle = new String[this.nItemCount];
		}
		
		if (aIsFixedInfo == null) {
			aIsFixedInfo = new boolean[this.nItemCount];
		}
		
		if (aIsCheckedInfo == null) {
			aIsCheckedInfo = new boolean[this.nItemCount];
		}
		
		if (aCellPositionInfo == null) {
			aCellPositionInfo = new int[4];
		}
	}
	
	/**
	 * Unlike the constructor, this sets nHandleId to -3 and nFocusIndex to -1 and drops every
	 * array, so code reading a cleared instance must handle null arrays.
	 */
	void clear() {
		nHandleId = -3;
		nFocusIndex = -1;
		nItemCount = 0;
		aItemTitle = null;
		aIsFixedInfo = null;
		aIsCheckedInfo = null;
		aCellPositionInfo = null;
	}
	
	protected EV$SHEET_AUTOFILTER_MENU_INFO clone() throws CloneNotSupportedException {
		return (EV$SHEET_AUTOFILTER_MENU_INFO)super.clone();
	}
}
