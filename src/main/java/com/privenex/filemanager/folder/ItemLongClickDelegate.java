package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes long clicks to the list. Its return value decides whether the long click is consumed.
 */
final class ItemLongClickDelegate
  implements AdapterView.OnItemLongClickListener
{
  final UiLocalFileList owner;

  ItemLongClickDelegate(UiLocalFileList paramUiLocalFileList)
  {
    this.owner = paramUiLocalFileList;
  }

  @Override
  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    return this.owner.startItemDrag(paramView, paramInt);
  }
}
