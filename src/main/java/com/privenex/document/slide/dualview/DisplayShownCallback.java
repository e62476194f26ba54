/*
 * Notified after the external display has been shown, since showing may not block.
 */
package com.privenex.document.slide.dualview;

public interface DisplayShownCallback
{
	void onDisplayShown();
}
