package com.privenex.filemanager.folder;

import android.view.View;

/**
 * Focuses a child view of the grid row after the given position. Example: position 4 with first
 * visible 2 gives child 3.
 */
final class FocusChildById
  implements Runnable
{
  private final int position;
  private final int viewId;
  final UiLocalFileList owner;

  FocusChildById(UiLocalFileList paramUiLocalFileList, int paramInt1, int paramInt2)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt1;
    this.viewId = paramInt2;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View localView = this.owner.gridControl.getGridView().getChildAt(1 + (this.position - i));
    // Does nothing when that row is not attached.
    if (localView != null)
    {
      View localView1 = localView.findViewById(this.viewId);
      localView1.requestFocus();
      localView1.setSelected(true);
    }
  }
}
