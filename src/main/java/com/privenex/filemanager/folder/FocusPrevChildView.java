package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Focuses and selects the focus layout of the grid row before the given position.
 */
final class FocusPrevChildView
  implements Runnable
{
  private final int position;
  final UiLocalFileList owner;

  FocusPrevChildView(UiLocalFileList owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View row = this.owner.gridControl.getGridView().getChildAt(-1 + (this.position - i));
    // Nothing happens when the row before is not attached.
    if (row == null)
      return;
    View focusLayout = row.findViewById(ViewIds.itemFocusLayout);
    focusLayout.requestFocus();
    focusLayout.setSelected(true);
  }
}
