/*
 * Names nine document kinds, each ordinal following declaration order.
 */
package com.privenex.uxcontrol.uiunit;

public enum DocType
{
	eTYPE_DOCUMENT,eTYPE_SHEET, eTYPE_SLIDE, eTYPE_TEXT, eTYPE_PDF, eTYPE_FAVORITE, eTYPE_CSV, eTYPE_RTF, eTYPE_HWP,
}
