/*
 * Sets the file list's selectionMode flag to true while the list is scrolled by touch (1) or
 * flinging (2), and to false once it is idle (0). Other states and scroll positions are ignored.
 */
package com.privenex.filemanager.folder;

import android.widget.AbsListView;

final class ScrollStateListener
  implements AbsListView.OnScrollListener
{
  final UiLocalFileList owner;

  ScrollStateListener(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    case 0:
      this.owner.selectionMode = false;
      break;
    case 1:
    case 2:
      this.owner.selectionMode = true;
      break;
    default:
      break;
    }
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }
}
