/*
 * Callbacks that ActionPopup fires for its previous, next, accept and reject buttons.
 */
package com.privenex.document.word.panel;

public interface ActionListener {
	
	void onPrevious();
    void onNext();
    void onAccept();
    void onReject();
}
