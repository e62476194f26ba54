package com.privenex.engine.api.animation;

/** 
 *  @brief			슬라이드 쇼 진행시 슬라이드 전환 효과를 선언합니다.
 *  @details		슬라이드 쇼 진행시 슬라이드 전환 효과를 선언합니다.
 */

public enum TransitionType
{
	/**
	 * Declaration order fixes each ordinal. Add new effects before ETC instead of reordering, so
	 * existing ordinals stay the same.
	 */
	NONE					,
	CROP					,
	FADE					,
	PUSH					,
	WIPE					,
	BREAKS					,
	APPEAR					,
	RANDOMBARS				,
	SHAPES					,
	UNCOVER					,
	COVER					,
	BLINK					,
	DISSOLVE				,
	CHECKERBOARD			,
	BLINDS					,
	CLOCK					,
	WATER					,
	HONEYCOMB				,
	GLITTER					,
	MAIZE					,
	SHRED					,
	SWITCH					,
	FLIP					,
	GALLERY					,
	CUBE					,
	DOORS					,
	BOX						,
	ZOOM					,
	GOTO					,
	FERRISWHEEL				,
	CONVEYOR				,
	ROTATE					,
	WINDOW					,
	ORBIT					,
	FLYTHROUGH				,
	FALLOVER				,
	DRAPE					,
	CURTAINS				,
	WIND					,
	PRESTIGE				,
	FRACTURE				,
	CRUSH					,
	PEELOFF					,
	PAGECURL				,
	AIRPLANE				,
	ORIGAMI					,
	COMB					,
	RANDOM					,
	ETC						;
}
