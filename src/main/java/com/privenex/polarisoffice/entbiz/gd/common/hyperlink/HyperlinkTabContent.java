/*
 * Base for the bookmark tab of the hyperlink screen. Subclasses say whether input is ready, accept
 * a selected position, name their content view and build the result Intent, while the host
 * registers confirm and change listeners.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.content.Intent;

public abstract class HyperlinkTabContent {
	protected HyperlinkConfirmListener confirmListener;
	protected HyperlinkChangeListener changeListener;

	public abstract boolean isReady();
	public abstract void setSelectedPosition(int position);
	public abstract int getContentId();
	public abstract Intent getResultIntent();
	
	public final void setConfirmListener(HyperlinkConfirmListener listener) {
		confirmListener = listener;
	}
	
	public final void setChangeListener(HyperlinkChangeListener listener) {
		changeListener = listener;
	}
}
