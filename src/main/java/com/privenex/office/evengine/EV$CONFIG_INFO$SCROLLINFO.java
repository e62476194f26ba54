package com.privenex.office.evengine;

public class EV$CONFIG_INFO$SCROLLINFO implements Cloneable {
	public boolean	possibleScrollRight;			/**< 화면의 우측 영역이 남아 있을경우 True, 아닌경우 False */
	public boolean	possibleScrollUp;			/**< 화면의 위쪽 영역이 남아 있을경우 True, 아닌경우 False */
	public boolean	possibleScrollLeft;			/**< 화면의 좌측 영역이 남아 있을경우 True, 아닌경우 False */
	public boolean	possibleScrollNextPage;		/**< 화면의 다음페이지 영역이 남아 있을경우 True, 아닌경우 False */
	public boolean	possibleScrollPrevPage;		/**< 화면의 이전페이지 영역이 남아 있을경우  True, 아닌경우 False */
	public boolean	possibleScrollDown;			/**< 화면의 아래쪽 영역이 남아 있을경우 True, 아닌경우 False */
	
	/**
	 * Refers to the owning EV$CONFIG_INFO, which creates this object in its own constructor.
	 */
	final EV$CONFIG_INFO info;
	public EV$CONFIG_INFO$SCROLLINFO(EV$CONFIG_INFO info){
		this.info = info;
	}

	/**
	 * With every flag false, no direction reports room to scroll.
	 */
	void clear() {
		this.possibleScrollRight = false;
		this.possibleScrollUp = false;
		this.possibleScrollLeft = false;
		this.possibleScrollNextPage = false;
		this.possibleScrollPrevPage = false;
		this.possibleScrollDown = false;
	}
	
	@Override
	protected EV$CONFIG_INFO$SCROLLINFO clone() throws CloneNotSupportedException {
		// All flags are primitives, so this copy carries every scroll state.
		EV$CONFIG_INFO$SCROLLINFO obj = (EV$CONFIG_INFO$SCROLLINFO)super.clone();
		return obj;
	}
}
