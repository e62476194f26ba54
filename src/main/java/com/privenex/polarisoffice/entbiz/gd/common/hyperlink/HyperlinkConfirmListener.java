/*
 * Callback a hyperlink tab uses to ask its host to confirm.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

public interface HyperlinkConfirmListener {
	void onConfirm();
}
