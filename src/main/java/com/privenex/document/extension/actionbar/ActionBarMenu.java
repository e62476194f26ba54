/*
 * Eight action bar menu identifiers; their declaration order fixes each constant's ordinal.
 */
package com.privenex.document.extension.actionbar;

public enum ActionBarMenu {
	LEFT_MENU,
	RIGHT_MENU,
	INSERT_MENU,
	PRINT_MENU,
	PDF_ANNOT_TEXT,
	PDF_ANNOT_SHAPE,
	SETTING_HEADERFOOTER,
	USER_OPTION_MENU
}
