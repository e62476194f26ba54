/*
 * Key handler for one grid item. It first makes the item's position the grid selection, then
 * routes arrow, tab, space and enter key-downs to parts of the item or to the file list's focus
 * helpers. The three layouts and the item are fixed when the listener is built for its row.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GridKeyListener
  implements View.OnKeyListener
{
  private final LinearLayout layout;
  private final FmFileItem item;
  /**
   * Target of DPAD_UP, and of DPAD_LEFT for folders and marked items.
   */
  private final RelativeLayout relativeLayout;
  /**
   * Target of DPAD_LEFT for files that are not marked.
   */
  private final LinearLayout linearLayout;
  final UiLocalFileList.FileGridAdapter owner;

  GridKeyListener(UiLocalFileList.FileGridAdapter adapter, LinearLayout layout, FmFileItem item, RelativeLayout relativeLayout, LinearLayout linearLayout)
  {
    this.owner = adapter;
    this.layout = layout;
    this.item = item;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    event.isCtrlPressed();
    int position = ((FileItemViewHolder)view.getTag()).getPosition();
    // Blocking descendants (131072) while selecting keeps setSelection from moving focus into a
    // child; FOCUS_AFTER_DESCENDANTS (262144) is then restored.
    this.owner.fileList.gridControl.getGridView().setDescendantFocusability(131072);
    this.owner.fileList.gridControl.getGridView().setSelection(position);
    this.owner.fileList.gridControl.getGridView().setDescendantFocusability(262144);
    this.layout.requestFocus();
    // Only ACTION_DOWN (0) is handled; other actions fall through and return false.
    if (event.getAction() == 0)
    {
      view.playSoundEffect(0);
      // Descendants stay blocked while the key is dispatched.
      this.owner.fileList.gridControl.getGridView().setDescendantFocusability(131072);
      switch (keyCode)
      {
      // Key codes 19 to 22 are DPAD_UP, DOWN, LEFT and RIGHT; 61 is TAB.
      case 19:
        this.relativeLayout.requestFocus();
        return true;
      case 20:
        this.owner.fileList.moveGridFocusDown(view);
        return true;
      case 21:
        if ((!this.item.directory) && (!this.item.marked))
        {
          this.linearLayout.requestFocus();
          return true;
        }
        this.relativeLayout.requestFocus();
        return true;
      case 22:
        this.owner.fileList.focusChildById(view, ViewIds.folderFocusLayout);
        return true;
      case 61:
        this.owner.fileList.focusChildById(view, ViewIds.itemFocusLayout);
        return true;
      // SPACE or ENTER toggles the checkbox of the list's selected view, not that of view. An
      // invisible (4) checkbox is left alone, but the key is still consumed.
      case 62:
      case 66:
      {
        CheckBox checkBox = ((FileItemViewHolder)this.owner.gridControl.getGridView().getSelectedView().getTag()).getCheckBox();
        if (checkBox.getVisibility() != 4)
        {
          boolean checked = !checkBox.isChecked();
          FmFileItem selectedItem = (FmFileItem)checkBox.getTag();
          selectedItem.offline = checked;
          selectedItem.starred = checked;
          this.owner.setItemChecked(checked);
          this.owner.notifyDataSetChanged();
        }
        return true;
      }
      default:
        break;
      }
    }
    return false;
  }
}
