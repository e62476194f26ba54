package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Mirror of FocusItemView that subtracts the offset. Example: position 6, offset 2 and first
 * visible 1 give child 3.
 */
final class FocusItemViewBack
  implements Runnable
{
  private final int position;
  private final int offset;
  final UiLocalFileList owner;

  FocusItemViewBack(UiLocalFileList paramUiLocalFileList, int paramInt1, int paramInt2)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt1;
    this.offset = paramInt2;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View localRow = this.owner.gridControl.getGridView().getChildAt(this.position - this.offset - i);
    // Nothing happens when the target row is not attached.
    if (localRow == null)
      return;
    View localView = localRow.findViewById(ViewIds.itemFocusLayout);
    localView.requestFocus();
    localView.setSelected(true);
  }
}
