/*
 * Runnable that moves list focus to the row after the given position. It focuses that row's
 * content layout, switches the list to FOCUS_AFTER_DESCENDANTS (262144) and records position + 1
 * as the current focus. The view state is refreshed whether or not the row is attached; for
 * example, position 4 with first visible 2 gives child 3.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FocusNextItem
  implements Runnable
{
  private final int position;
  final UiLocalFileList owner;

  FocusNextItem(UiLocalFileList owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void run()
  {
    int i = this.owner.listControl.getListView().getFirstVisiblePosition();
    View row = this.owner.listControl.getListView().getChildAt(1 + (this.position - i));
    if (row != null)
    {
      row.findViewById(ViewIds.itemContentLayout).requestFocus();
      this.owner.listControl.getListView().setDescendantFocusability(262144);
      this.owner.setCurrentFocus(1 + this.position);
    }
    this.owner.refreshViewState();
  }
}
