/*
 * Forwards each click on a grid item to the adapter's onItemClick, passing the clicked view.
 */
package com.privenex.filemanager.folder;

import android.view.View;

final class GridItemClickListener
  implements View.OnClickListener
{
  final UiLocalFileList.FileGridAdapter owner;

  GridItemClickListener(UiLocalFileList.FileGridAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.onItemClick(v);
  }
}
