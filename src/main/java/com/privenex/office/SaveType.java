/*
 * Three save kinds, with ordinals SAVE 0, SAVE_AS 1 and SAVE_TEMP 2.
 */
package com.privenex.office;

public enum SaveType {
	SAVE,
	SAVE_AS,
	SAVE_TEMP;	
}
