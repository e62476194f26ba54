/*
 * Callback that receives an int width value on scroll.
 */
package com.privenex.common.widget;

public abstract interface OnScrollListener
{
  public abstract void onScroll(int width);
}
