/*
 * Receives the full current text of a watched field on each change; DeleteImageButton implements
 * it.
 */
package com.privenex.common.control.textfielddelete;

public interface SearchTextListener 
{
	public void onTextChanged(String text);
}
