package com.privenex.office.callbacks;

import com.privenex.office.docview.DocViewHost;

/**
 * Document host contract: extends DocViewHost with a view refresh call, an editability query, the
 * reflow (web) mode and the read-aloud play/pause toggle.
 */
public interface DocumentCallback extends DocViewHost
{
	public void refreshView();
	public boolean canEdit();
	public boolean isWebMode();
	public void toggleTtsPlayback();
}
