package com.privenex.office;

/**************************************************************************
 * EventCategory
 ***************************************************************************
 * 이벤트 발생 후 카테고리별로 처리를 위한 구분자
 **************************************************************************/
public enum EventCategory {

	/**
	 * Four categories. Adding one means every switch over this type needs a matching case.
	 */
	ACTIONBAR_EVENT,
	INLINEMENU_EVENT,
	ACTIVITY_EVENT,
	ACTIVITY_RESULT,
}
