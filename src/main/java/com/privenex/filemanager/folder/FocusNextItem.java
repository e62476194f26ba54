package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Moves focus to the list row below the given position.
 */
final class FocusNextItem
  implements Runnable
{
  private final int position;
  final UiLocalFileList owner;

  FocusNextItem(UiLocalFileList paramUiLocalFileList, int paramInt)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt;
  }

  @Override
  public final void run()
  {
    int i = this.owner.listControl.getListView().getFirstVisiblePosition();
    View localView = this.owner.listControl.getListView().getChildAt(1 + (this.position - i));
    // When the next row is not attached, focus stays put, but view state is still refreshed.
    if (localView != null)
    {
      localView.findViewById(ViewIds.itemContentLayout).requestFocus();
      this.owner.listControl.getListView().setDescendantFocusability(262144);
      this.owner.setCurrentFocus(1 + this.position);
    }
    this.owner.refreshViewState();
  }
}
