/*
 * Lists sixteen UI event kinds; ProgressControl maps each ordinal to a fixed case number.
 */
package com.privenex.uxcontrol.uiunit;

public enum UiEvent
{
	eUE_None, eUE_Click, eUE_LongClick, eUE_SingleTap, eUE_DoubleClick, eUE_TouchDown, eUE_TouchUp, eUE_TouchMove, eUE_Flick, eUE_DragStarted, eUE_DragMove, eUE_DragDone, eUE_ItemSelected, eUE_ItemLongClicked, eUE_EditTextChanged, eUE_TableSelect;
}
