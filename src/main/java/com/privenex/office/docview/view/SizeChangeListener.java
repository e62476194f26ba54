/*
 * Callback that receives a new width and height.
 */
package com.privenex.office.docview.view;

public interface SizeChangeListener 
{
	public void onSizeChanged(int width, int height);
}
