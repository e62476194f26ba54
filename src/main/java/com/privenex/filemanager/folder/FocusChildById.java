/*
 * Runnable that focuses and selects the view with the stored id inside the grid row after the
 * stored position. It turns the adapter position into a child index by subtracting the first
 * visible position; for example, position 5 with first visible 3 gives child 3. An unattached
 * child is skipped.
 */
package com.privenex.filemanager.folder;

import android.view.View;

final class FocusChildById
  implements Runnable
{
  private final int position;
  private final int viewId;
  final UiLocalFileList owner;

  FocusChildById(UiLocalFileList owner, int position, int viewId)
  {
    this.owner = owner;
    this.position = position;
    this.viewId = viewId;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View row = this.owner.gridControl.getGridView().getChildAt(1 + (this.position - i));
    if (row != null)
    {
      View child = row.findViewById(this.viewId);
      child.requestFocus();
      child.setSelected(true);
    }
  }
}
