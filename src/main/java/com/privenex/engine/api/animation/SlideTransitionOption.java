/*
 * Enumerates direction and variant options for slide transitions. The groups are plain directions;
 * smooth, through-black, hexagon and diamond variants; vertical, horizontal, strip and particle
 * in/out forms; bounce; shapes; clock sweeps; and page curls. Declaration order fixes each
 * constant's ordinal(), so reordering changes those values.
 */
package com.privenex.engine.api.animation;

/** 
 *  @brief			슬라이드 전환 효과의 방향 옵션.
 */

public enum SlideTransitionOption
{
	NONE					,
	SOFTEN					,
	THROUGH_BLACK			,
	FROM_RIGHT				,
	FROM_TOP				,
	FROM_LEFT				,
	FROM_BOTTOM				,
	FROM_TOPRIGHT			,
	FROM_TOPLEFT			,
	FROM_BOTTOMLEFT			,
	FROM_BOTTOMRIGHT		,
	CENTER					,
	RIGHT					,
	LEFT					,
	
	SMOOTHLY_FROM_RIGHT		,
	SMOOTHLY_FROM_LEFT		,
	THROUGH_BLACK_FROM_RIGHT,
	THROUGH_BLACK_FROM_LEFT	,
	HEXAGONS_FROM_RIGHT		,
	HEXAGONS_FROM_TOP		,
	HEXAGONS_FROM_BOTTOM	,
	HEXAGONS_FROM_LEFT		,
	DIAMONDS_FROM_RIGHT		,
	DIAMONDS_FROM_TOP		,
	DIAMONDS_FROM_BOTTOM	,
	DIAMONDS_FROM_LEFT		,
	
	VERTICAL				,
	HORIZONTAL				,
	VERTICAL_IN				,
	VERTICAL_OUT			,
	HORIZONTAL_IN			,
	HORIZONTAL_OUT			,
	STRIPS_IN				,
	STRIPS_OUT				,
	PARTICLES_IN			,
	PARTICLES_OUT			,
	
	IN						,
	OUT						,
	IN_WITH_BOUNCE			,
	OUT_WITH_BOUNCE			,
	
	CIRCLE					,
	DIAMOND					,
	PLUS					,
	
	CLOCKWISE				,
	COUNTER_CLOCKWISE		,
	WEDGE					,
	
	PAGECURLDOUBLE_LEFT		,
	PAGECURLDOUBLE_RIGHT	,
	PAGECURLSINGLE_LEFT		,
	PAGECURLSINGLE_RIGHT
}
