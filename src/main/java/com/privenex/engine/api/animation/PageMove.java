package com.privenex.engine.api.animation;

/** 
 *  @brief			슬라이드 쇼의 페이지 이동 방향.
 */

public enum PageMove{
	/**
	 * SlideShowEngine.checkSlideFlag maps these to engine flags 1 to 5 in this order.
	 */
	PREV,
	NEXT,
	FIRST,
	LAST,
	PAGE;
}
