/*
 * Hands every long click to the file list's startItemDrag with the view and position, and returns
 * its result as whether the click was consumed.
 */
package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickDelegate
  implements AdapterView.OnItemLongClickListener
{
  final UiLocalFileList owner;

  ItemLongClickDelegate(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    return this.owner.startItemDrag(view, position);
  }
}
