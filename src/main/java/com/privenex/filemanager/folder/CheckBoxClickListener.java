/*
 * Click handler for a grid item that flips the item's checkbox and, when the item's offline flag
 * differs from the new state, copies that state into the item's offline and starred flags, passes
 * it to the adapter's setItemChecked and redraws the adapter.
 */
package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;

final class CheckBoxClickListener
  implements View.OnClickListener
{
  final UiLocalFileList.FileGridAdapter owner;

  CheckBoxClickListener(UiLocalFileList.FileGridAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    CheckBox checkBox = ((FileItemViewHolder)v.getTag()).getCheckBox();
    // A checkbox set to INVISIBLE (4) makes the click do nothing.
    if (checkBox.getVisibility() != 4)
    {
      boolean checked;
      if (checkBox.isChecked())
        checked = false;
      else
        checked = true;
      checkBox.setChecked(checked);
      FmFileItem item = (FmFileItem)checkBox.getTag();
      if (item.offline != checked)
      {
        item.offline = checked;
        item.starred = checked;
        this.owner.setItemChecked(checked);
        // The redraw runs while holding the checkbox's monitor.
        synchronized (checkBox)
        {
          this.owner.notifyDataSetChanged();
        }
      }
    }
  }
}
