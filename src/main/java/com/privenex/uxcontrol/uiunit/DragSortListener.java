/*
 * An empty interface; DragSortListView only tests its listener of this type for null.
 */
package com.privenex.uxcontrol.uiunit;

public interface DragSortListener {
}
