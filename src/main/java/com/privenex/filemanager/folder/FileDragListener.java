/*
 * Drag handler for file rows that highlights valid drop folders and, on a drop, records the target
 * and asks whether to copy or move the dragged items. The dragged set is the file list's checked
 * items. A folder qualifies only when folder drag is enabled, it is not "..", and its path matches
 * none of the checked items, ignoring case. A drop on a valid folder opens a confirm dialog whose
 * buttons send cancel, copy and move commands to the file list. After blockDrag, every event is
 * ignored until clearDragBlock runs.
 */
package com.privenex.filemanager.folder;

import android.view.DragEvent;
import android.view.View;
import android.widget.CheckBox;

import com.privenex.AppManager;
import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.List;

public final class FileDragListener
  implements View.OnDragListener
{
  /**
   * Dialog from the last accepted drop. While it is showing, blockDrag hides it and cancelDrag
   * refreshes its text.
   */
  private ConfirmDialog dragHelper;
  /**
   * While true, onDrag returns false and changes nothing.
   */
  private boolean dragBlocked = false;
  private UiLocalFileList fileList;

  public FileDragListener(UiLocalFileList fileList)
  {
    this.fileList = fileList;
  }

  public final void clearDragBlock()
  {
    this.dragBlocked = false;
  }

  public final void blockDrag()
  {
    if ((this.dragHelper != null) && (this.dragHelper.isShowing()))
      this.dragHelper.setVisible(false);
    this.dragBlocked = true;
  }

  public final void cancelDrag()
  {
    if ((this.dragHelper != null) && (this.dragHelper.isShowing()))
      this.dragHelper.refreshText();
  }

  @Override
  public final boolean onDrag(View view, DragEvent event)
  {
    boolean handled = false;
    if (!this.dragBlocked)
    {
      switch (event.getAction())
      {
      case DragEvent.ACTION_DRAG_STARTED:
        // Only drags whose clip label is "file", as ItemDragStarter builds them, are accepted.
        // Returning false here means this view gets no further events for that drag.
        if ((event.getClipDescription() != null) && (event.getClipDescription().getLabel() != null) && (event.getClipDescription().getLabel().equals("file")))
        {
          this.fileList.hasDocumentsSelected();
          handled = true;
        }
        break;
      case DragEvent.ACTION_DRAG_LOCATION:
      {
        FmFileItem targetItem = (FmFileItem)((FileItemViewHolder)view.getTag()).getCheckBox().getTag();
        if ((!this.fileList.isFolderDragDisabled) && (targetItem.directory))
        {
          List checkedItems = this.fileList.operator.getFileList().getCheckedItems();
          boolean isDropTarget = false;
          // With no checked items the loop never runs and the folder is not highlighted. Example:
          // with /a and /b checked, folder /c is a target, but folder /B is rejected.
          for (int i = 0; i < checkedItems.size(); i++)
          {
            // A folder that is itself part of the dragged selection, or "..", is no drop target
            if ((targetItem.getFullPath().compareToIgnoreCase(((FmFileItem)checkedItems.get(i)).getFullPath()) == 0) || (targetItem.baseName.equals("..")))
            {
              isDropTarget = false;
              break;
            }
            isDropTarget = true;
          }
          if (isDropTarget)
            view.setBackgroundResource(DrawableIds.dropTargetBackground);
          // This break leaves the switch, so the check below applies only to non-folders or when
          // folder drag is disabled.
          break;
        }
        // With folder drag disabled, any item but ".." is highlighted, and only while the list
        // reports isLoadingState.
        if ((this.fileList.isFolderDragDisabled) && (!targetItem.baseName.equals("..")) && (this.fileList.isLoadingState()))
          view.setBackgroundResource(DrawableIds.dropTargetBackground);
        break;
      }
      case DragEvent.ACTION_DROP:
      {
        CheckBox checkBox = ((FileItemViewHolder)view.getTag()).getCheckBox();
        FmFileItem dropItem = (FmFileItem)checkBox.getTag();
        this.fileList.dropTargetItem = dropItem;
        // Checked rows keep their background; other rows lose the highlight.
        if (!checkBox.isChecked())
          view.setBackgroundColor(AppManager.getContext().getResources().getColor(android.R.color.transparent));
        if ((!this.fileList.isFolderDragDisabled) && (dropItem.directory))
        {
          List checkedItems = this.fileList.operator.getFileList().getCheckedItems();
          boolean isDropTarget = false;
          for (int j = 0; j < checkedItems.size(); j++)
          {
            if ((dropItem.getFullPath().compareToIgnoreCase(((FmFileItem)checkedItems.get(j)).getFullPath()) == 0) || (dropItem.baseName.equals("..")))
            {
              isDropTarget = false;
              break;
            }
            isDropTarget = true;
          }
          // Ask whether the dragged items are copied or moved into the folder
          if (isDropTarget)
          {
            // The dialog is given the folder name and the number of checked items.
            this.dragHelper = new ConfirmDialog(this.fileList.activity, dropItem.baseName, checkedItems.size());
            this.dragHelper.show();
            this.dragHelper.setNeutralCommand(UiCommand.eUC_Drag_Cancel);
            this.dragHelper.setNegativeCommand(UiCommand.eUC_Drag_Copy);
            this.dragHelper.setPositiveCommand(UiCommand.eUC_Drag_Move);
            // The file list receives the chosen command.
            this.dragHelper.commandHandler = this.fileList;
            this.dragHelper.setVisible(true);
          }
        }
        else if (!this.fileList.isFolderDragDisabled)
        {
          boolean isDirectory = dropItem.directory;
        }
        // Every drop is reported as handled, even when no dialog opens.
        handled = true;
        break;
      }
      case DragEvent.ACTION_DRAG_ENDED:
        handled = true;
        break;
      case DragEvent.ACTION_DRAG_EXITED:
        // Leaving a row clears its highlight unless the row is checked.
        if (!((FileItemViewHolder)view.getTag()).getCheckBox().isChecked())
          view.setBackgroundColor(AppManager.getContext().getResources().getColor(android.R.color.transparent));
        break;
      default:
        break;
      }
    }
    return handled;
  }
}
