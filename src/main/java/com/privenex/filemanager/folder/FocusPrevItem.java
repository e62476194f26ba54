package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

/**
 * Moves focus to the list row above the given position. Example: position 10 with first visible 7
 * gives child index 2.
 */
final class FocusPrevItem
  implements Runnable
{
  private final int position;
  final UiLocalFileList owner;

  FocusPrevItem(UiLocalFileList paramUiLocalFileList, int paramInt)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt;
  }

  @Override
  public final void run()
  {
    int i = this.owner.listControl.getListView().getFirstVisiblePosition();
    View localView1 = this.owner.listControl.getListView().getChildAt(-1 + (this.position - i));
    // When the row above is not attached, focus stays put, but view state is still refreshed.
    if (localView1 == null)
    {
      this.owner.refreshViewState();
      return;
    }
    View localView2 = localView1.findViewById(ViewIds.itemActionButton);
    // Visibility 0 is VISIBLE. The action button is preferred; otherwise the whole row layout
    // takes focus.
    if ((localView2 != null) && (localView2.getVisibility() == 0) && (ViewFocusUtils.isVisibleOnScreen(localView2)))
    {
      localView2.requestFocus();
      localView2.playSoundEffect(0);
    }
    else
    {
      View localView3 = localView1.findViewById(ViewIds.itemRowLayout);
      localView3.requestFocus();
      localView3.playSoundEffect(0);
    }
    // 262144 is FOCUS_AFTER_DESCENDANTS.
    this.owner.listControl.getListView().setDescendantFocusability(262144);
    this.owner.setCurrentFocus(-1 + this.position);
    this.owner.refreshViewState();
  }
}
