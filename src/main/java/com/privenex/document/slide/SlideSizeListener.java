/*
 * Callback for page size and screen size changes, each given as width and height.
 */
package com.privenex.document.slide;

public abstract interface SlideSizeListener
{
    public void onPageSizeChanged(int width, int height);

    public void onScreenChanged(int width, int height);
}
