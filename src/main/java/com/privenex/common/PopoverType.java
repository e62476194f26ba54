/*
 * Popover layout variants; each ListItem carries one as its type.
 */
package com.privenex.common;

/**
 * Popover Type
 * */
public enum PopoverType {

	POPOVER_TYPE_01,
	POPOVER_TYPE_03,
	POPOVER_TYPE_03_TEXT_EDITOR,
	LIST_TYPE_02
}
