/*
 * Runnable that moves grid focus to the item at position plus offset and picks which part of it to
 * focus from the item's flags.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FocusItemView
  implements Runnable
{
  private final int position;
  private final int offset;
  final UiLocalFileList owner;

  FocusItemView(UiLocalFileList owner, int position, int offset)
  {
    this.owner = owner;
    this.position = position;
    this.offset = offset;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    // Example: position 4, offset 2 and first visible 3 give child 3. A child outside the attached
    // range gives null, and nothing happens.
    View itemView = this.owner.gridControl.getGridView().getChildAt(this.position + this.offset - i);
    if (itemView != null)
    {
      FileItemViewHolder holder = (FileItemViewHolder)itemView.getTag();
      FmFileItem item = (FmFileItem)holder.getCheckBox().getTag();
      // Files that are not marked get their action button; folders and marked items get the folder
      // focus layout. The chosen view is also set selected.
      if ((!item.directory) && (!item.marked))
      {
        View actionButton = itemView.findViewById(ViewIds.itemActionButton);
        actionButton.requestFocus();
        actionButton.setSelected(true);
      }
      else
      {
        View focusLayout = itemView.findViewById(ViewIds.folderFocusLayout);
        focusLayout.requestFocus();
        focusLayout.setSelected(true);
      }
    }
  }
}
