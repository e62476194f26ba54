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

  FocusPrevChildView(UiLocalFileList paramUiLocalFileList, int paramInt)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View localRow = this.owner.gridControl.getGridView().getChildAt(-1 + (this.position - i));
    // Nothing happens when the row before is not attached.
    if (localRow == null)
      return;
    View localView = localRow.findViewById(ViewIds.itemFocusLayout);
    localView.requestFocus();
    localView.setSelected(true);
  }
}
