package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;

/**
 * Toggles a row's checkbox from a click on the row. An invisible (4) checkbox is left unchanged.
 */
final class CheckBoxClickListener
  implements View.OnClickListener
{
  final UiLocalFileList.FileGridAdapter owner;

  CheckBoxClickListener(UiLocalFileList.FileGridAdapter paramFileGridAdapter)
  {
    this.owner = paramFileGridAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    CheckBox localCheckBox = ((FileItemViewHolder)paramView.getTag()).getCheckBox();
    if (localCheckBox.getVisibility() != 4)
    {
      boolean bool;
      if (localCheckBox.isChecked())
        bool = false;
      else
        bool = true;
      localCheckBox.setChecked(bool);
      FmFileItem localFmFileItem = (FmFileItem)localCheckBox.getTag();
      // Item flags and the adapter are updated only when offline differs from the new state.
      // Example: a click that checks an item already marked offline causes no notify.
      if (localFmFileItem.offline != bool)
      {
        localFmFileItem.offline = bool;
        localFmFileItem.starred = bool;
        this.owner.setItemChecked(bool);
        synchronized (localCheckBox)
        {
          this.owner.notifyDataSetChanged();
        }
      }
    }
  }
}
