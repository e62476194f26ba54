package com.privenex.engine.api.animation;

/** 
 *  @brief			슬라이드 쇼의 대기 상태.
 */

public enum WaitState
{
	/**
	 * Reordering these constants changes their ordinal values.
	 */
	NORMAL,						
	NEXT_WAITING				,
	PREV_WAITING				,
	END_WAITING
}
