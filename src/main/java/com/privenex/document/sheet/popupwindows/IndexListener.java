/*
 * Callback contract that reports one selected index to its implementer.
 */
package com.privenex.document.sheet.popupwindows;

public interface IndexListener {
    public void onIndexSelected(int index);
}
