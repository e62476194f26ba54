package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Focuses the grid row at position plus offset. Example: position 3, offset 2 and first visible 1
 * give child index 4.
 */
final class FocusItemView
  implements Runnable
{
  private final int position;
  private final int offset;
  final UiLocalFileList owner;

  FocusItemView(UiLocalFileList paramUiLocalFileList, int paramInt1, int paramInt2)
  {
    this.owner = paramUiLocalFileList;
    this.position = paramInt1;
    this.offset = paramInt2;
  }

  @Override
  public final void run()
  {
    int i = this.owner.gridControl.getGridView().getFirstVisiblePosition();
    View localView1 = this.owner.gridControl.getGridView().getChildAt(this.position + this.offset - i);
    // Nothing happens when the target row is not attached.
    if (localView1 != null)
    {
      FileItemViewHolder localFileItemViewHolder = (FileItemViewHolder)localView1.getTag();
      FmFileItem localFmFileItem1 = (FmFileItem)localFileItemViewHolder.getCheckBox().getTag();
      // Unmarked files get their action button. Folders and marked files get the folder focus
      // layout instead.
      if ((!localFmFileItem1.directory) && (!localFmFileItem1.marked))
      {
        View localView2 = localView1.findViewById(ViewIds.itemActionButton);
        localView2.requestFocus();
        localView2.setSelected(true);
      }
      else
      {
        View localView3 = localView1.findViewById(ViewIds.folderFocusLayout);
        localView3.requestFocus();
        localView3.setSelected(true);
      }
    }
  }
}
