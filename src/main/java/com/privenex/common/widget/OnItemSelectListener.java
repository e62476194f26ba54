/*
 * Callbacks reporting an item index while scrolling and on selection.
 */
package com.privenex.common.widget;

public abstract interface OnItemSelectListener
{
  public abstract void onItemScrolled(int index);
  public abstract void onItemSelected(int index);
}
