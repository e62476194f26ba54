/*
 * Recycler listener that takes no action when a list row is moved to the scrap heap.
 */
package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.AbsListView;

final class RecycleListener
  implements AbsListView.RecyclerListener
{
  final UiLocalFileList owner;

  RecycleListener(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onMovedToScrapHeap(View view)
  {
  }
}
