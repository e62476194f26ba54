package com.privenex.document.text.control;

/**
 * implementers of this interface receive the location of the TextPopup windows
 * when it is shown. passed as an argument to TextPopup#setPositionListener.
 */
interface PositionCallback {
    /**
     * calculated popup location.
     */
    void setPosition(int left, int top);
}
