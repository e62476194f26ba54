/*
 * Moves the slide show one slide backward or one slide forward in response to gestures.
 */
package com.privenex.document.slide;

public interface SlideNavigator {
    void movePrevious();

    void moveNext();
}
