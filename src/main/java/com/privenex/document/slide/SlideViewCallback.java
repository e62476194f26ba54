/*
 * Document view callback extended with what slide views ask for: whether the menu is showing,
 * whether slides are editable and text is being edited, and a way to close the slide menu.
 */
package com.privenex.document.slide;

import com.privenex.office.docview.DocViewCallback;

public interface SlideViewCallback extends DocViewCallback {
	boolean isMenuShowing();
	void closeSlideMenu();
	boolean isSlideEditable();
	boolean isTextEditing();
}
