package com.privenex.office.sheet.event;

/**
 * Values passed to SheetController.handleEvent to drive the sheet tab bar.
 */
public enum SheetTabEvent {
	CLICK_ADD_BUTTON,					// 시트추가 버튼 클릭
	CLICK_TAB_BUTTON,					// 시트 버튼 클릭

	REQUEST_FOCUS_SURFACE_VIEW,			// 편집창으로 포커스 요청
	REQUEST_FOCUS_CURRENT_SHEET_TAB,	// 현재 활성화된 시트로 포커스 이동

	INPUT_CONFIRM_NONE,
	ENABLE_ADD_BUTTON,
	DISABLE_ADD_BUTTON,

	SHOW,
	HIDE,
	REFRESH,
	CLEAR_FOCUS_CURRENT_SHEET_TAB,
}
