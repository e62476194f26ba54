package com.privenex.office.docview.gesture;

/**
 * 해당 오브젝트에서 호출된 제스처 타입을 지정하는 인터페이스
 */

public interface GestureSource
{
	/**
	 * Callers can compare the result with == or switch over it.
	 */
	public GestureType getGestureType();
}
