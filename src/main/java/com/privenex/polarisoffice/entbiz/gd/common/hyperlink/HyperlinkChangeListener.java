/*
 * Callback a hyperlink tab uses to report that its content changed.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

public interface HyperlinkChangeListener {
	void onContentChanged();
}
