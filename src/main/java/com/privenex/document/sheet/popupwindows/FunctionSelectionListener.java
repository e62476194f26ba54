/*
 * Callback that receives a chosen function index and whether it came from the list.
 */
package com.privenex.document.sheet.popupwindows;

public abstract interface FunctionSelectionListener
{
	public abstract void onFunctionSelected (int index, boolean listview );
}
