package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Key navigation and check toggling for one grid row.
 */
final class GridKeyListener
  implements View.OnKeyListener
{
  private final LinearLayout layout;
  private final FmFileItem item;
  private final RelativeLayout relativeLayout;
  private final LinearLayout linearLayout;
  final UiLocalFileList.FileGridAdapter owner;

  GridKeyListener(UiLocalFileList.FileGridAdapter paramFileGridAdapter, LinearLayout paramLinearLayout, FmFileItem paramFmFileItem, RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout1)
  {
    this.owner = paramFileGridAdapter;
    this.layout = paramLinearLayout;
    this.item = paramFmFileItem;
    this.relativeLayout = paramRelativeLayout;
    this.linearLayout = paramLinearLayout1;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    paramKeyEvent.isCtrlPressed();
    int i = ((FileItemViewHolder)paramView.getTag()).getPosition();
    // 131072 is FOCUS_BEFORE_DESCENDANTS and 262144 is FOCUS_AFTER_DESCENDANTS. The selection sync
    // runs on both key down and key up.
    this.owner.fileList.gridControl.getGridView().setDescendantFocusability(131072);
    this.owner.fileList.gridControl.getGridView().setSelection(i);
    this.owner.fileList.gridControl.getGridView().setDescendantFocusability(262144);
    this.layout.requestFocus();
    // Only key down (action 0) is handled. Key up returns false after the sync.
    if (paramKeyEvent.getAction() == 0)
    {
      paramView.playSoundEffect(0);
      // Handled keys leave the list in FOCUS_BEFORE_DESCENDANTS.
      this.owner.fileList.gridControl.getGridView().setDescendantFocusability(131072);
      switch (paramInt)
      {
      // DPAD_UP.
      case 19:
        this.relativeLayout.requestFocus();
        return true;
      // DPAD_DOWN.
      case 20:
        this.owner.fileList.moveGridFocusDown(paramView);
        return true;
      // DPAD_LEFT: unmarked files go to linearLayout, folders and marked files to relativeLayout.
      case 21:
        if ((!this.item.directory) && (!this.item.marked))
        {
          this.linearLayout.requestFocus();
          return true;
        }
        this.relativeLayout.requestFocus();
        return true;
      // DPAD_RIGHT.
      case 22:
        this.owner.fileList.focusChildById(paramView, ViewIds.folderFocusLayout);
        return true;
      // TAB.
      case 61:
        this.owner.fileList.focusChildById(paramView, ViewIds.itemFocusLayout);
        return true;
      // SPACE or ENTER toggles the checkbox of the list's selected view, not paramView. An
      // invisible (4) checkbox is left alone, but the key is still consumed.
      case 62:
      case 66:
      {
        CheckBox localCheckBox = ((FileItemViewHolder)this.owner.gridControl.getGridView().getSelectedView().getTag()).getCheckBox();
        if (localCheckBox.getVisibility() != 4)
        {
          boolean bool1 = !localCheckBox.isChecked();
          FmFileItem localFmFileItem = (FmFileItem)localCheckBox.getTag();
          localFmFileItem.offline = bool1;
          localFmFileItem.starred = bool1;
          this.owner.setItemChecked(bool1);
          this.owner.notifyDataSetChanged();
        }
        return true;
      }
      // Other keys are not consumed.
      default:
        break;
      }
    }
    return false;
  }
}
