/*
 * Two no-argument callbacks, one for a scroll's start, one for its end.
 */
package com.privenex.common.widget;

public interface ScrollStateListener
{
    void onScrollStart();
    void onScrollEnd();
}
