/*
 * Runnable that moves list focus to the row before the given position, preferring that row's
 * action button. It plays the click sound and records position - 1 as the current focus.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

final class FocusPrevItem
  implements Runnable
{
  private final int position;
  final UiLocalFileList owner;

  FocusPrevItem(UiLocalFileList owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void run()
  {
    int i = this.owner.listControl.getListView().getFirstVisiblePosition();
    // Example: position 5 with first visible 2 gives child 2.
    View row = this.owner.listControl.getListView().getChildAt(-1 + (this.position - i));
    // When the row above is not attached, focus stays put, but view state is still refreshed.
    if (row == null)
    {
      this.owner.refreshViewState();
      return;
    }
    View actionButton = row.findViewById(ViewIds.itemActionButton);
    // The action button is used only when it exists, is VISIBLE (0) and is on screen; otherwise
    // the whole row layout takes focus.
    if ((actionButton != null) && (actionButton.getVisibility() == 0) && (ViewFocusUtils.isVisibleOnScreen(actionButton)))
    {
      actionButton.requestFocus();
      // Sound effect 0 is SoundEffectConstants.CLICK.
      actionButton.playSoundEffect(0);
    }
    else
    {
      View rowLayout = row.findViewById(ViewIds.itemRowLayout);
      rowLayout.requestFocus();
      rowLayout.playSoundEffect(0);
    }
    // 262144 is FOCUS_AFTER_DESCENDANTS.
    this.owner.listControl.getListView().setDescendantFocusability(262144);
    this.owner.setCurrentFocus(-1 + this.position);
    this.owner.refreshViewState();
  }
}
