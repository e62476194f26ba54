/*
 * Runnable that hands grid focus back to an earlier item by focusing and selecting that item's
 * focus layout.
 */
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

  FocusItemViewBack(UiLocalFileList owner, int position, int offset)
  {
    this.owner = owner;
    this.position = position;
    this.offset = offset;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View row = this.owner.gridControl.getGridView().getChildAt(this.position - this.offset - i);
    // An index outside the attached children, including a negative one, yields null, and nothing
    // is focused.
    if (row == null)
      return;
    View focusLayout = row.findViewById(ViewIds.itemFocusLayout);
    focusLayout.requestFocus();
    focusLayout.setSelected(true);
  }
}
