/*
 * Callback that receives one selected string result.
 */
package com.privenex.document.sheet.popupwindows;

public abstract interface StringSelectionListener
{
	public abstract void onSelected ( String result );
}
