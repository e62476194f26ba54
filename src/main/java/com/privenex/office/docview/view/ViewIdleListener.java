package com.privenex.office.docview.view;

/**
 * Called by the document view after a layout update, once the viewport has the new size.
 */
public interface ViewIdleListener
{
	public void onIdle();
}
