/*
 * Adds an action for the popup's title row to the word popup callback. A true return makes
 * PopupClickListener close the popup.
 */
package com.privenex.document.slide.popup;

public interface PopupCallback extends com.privenex.document.word.popup.PopupCallback {

    public boolean onPopupAction();
}
