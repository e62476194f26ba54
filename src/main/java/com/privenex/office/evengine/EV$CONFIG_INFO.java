package com.privenex.office.evengine;

public class EV$CONFIG_INFO implements Cloneable {
	public int					nOnlyOnePage;
	public int					nDocExtType;				/**< 읽어들인 문서의 타입*/
	public int					nFitToHeightZoomValue;		/**< 현재 페이지를 높이에 맞는 배율을 리턴*/
	public int					nFitToWidthZoomValue;		/**< 현재 페이지를 폭에 맞는 배율을 리턴 */
	public int					bContinuousMode;			/**< Continuous로 보기 모드인지 아닌지 */
	public int					nZoomLevel;
	public int					nReflowState;				/**< 현재 Reflow 상태 */
	public int					nMaxZoom;					/**< 최대로 확대 가능한 배율 */
	public int					nMinZoom;					/**< 최대로 축소 가능한 배율 */
	public int					nRotateAngle;				/**< 현재 보이고 있는 페이지의 회전각[0, 90, 180, 270] */
	public int					nZoomRatio;
	public int					bBGLoad;					/**< 백그라운드 로딩 여부 */
	public int					nTotalPages;				/**< 파일의 총 페이지 수 */
	public int					nCurCenterPage;				/**< 화면 중앙에 위치한 페이지 번호 */
	/**
	 * The page number is 1-based, so the 0 left by clear() is not a real page.
	 */
	public int					nCurPage;					/**< 문서의 현재 페이지 번호[Base : 1] */
	public EV$CONFIG_INFO$SCROLLINFO				scrollInfo;					/**< 스크롤 정보*/
	
	final EV ev;
	EV$CONFIG_INFO(EV ev){
		this.ev = ev;
		// Created here so clear() and clone() can use scrollInfo without null checks. Passing this
		// lets the child reach its owner.
		this.scrollInfo = new EV$CONFIG_INFO$SCROLLINFO(this);
	}
	
	void clear() {
		this.nOnlyOnePage = 0;
		this.nDocExtType = 0;
		this.nFitToHeightZoomValue = 0;
		this.nFitToWidthZoomValue = 0;
		this.bContinuousMode = 0;
		this.nZoomLevel = 0;
		this.nReflowState = 0;
		this.nMaxZoom = 0;
		this.nMinZoom = 0;
		this.nRotateAngle = 0;
		this.nZoomRatio = 0;
		this.bBGLoad = 0;
		this.nTotalPages = 0;
		this.nCurCenterPage = 0;
		this.nCurPage = 0;
		this.scrollInfo.clear();
	}

	@Override
	protected EV$CONFIG_INFO clone() throws CloneNotSupportedException {
		EV$CONFIG_INFO obj = (EV$CONFIG_INFO)super.clone();
		// The clone gets its own scrollInfo, so scroll flags changed on the copy do not affect
		// this object.
		obj.scrollInfo = this.scrollInfo.clone();
		return obj;
	}
	
}
