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

/**
 * Drag-and-drop handler for file rows. While blockDrag is in force, every event returns false and
 * nothing is highlighted or dropped.
 */
public final class FileDragListener
  implements View.OnDragListener
{
  private ConfirmDialog dragHelper;
  private boolean dragBlocked = false;
  private UiLocalFileList fileList;

  public FileDragListener(UiLocalFileList paramUiLocalFileList)
  {
    this.fileList = paramUiLocalFileList;
  }

  public final void clearDragBlock()
  {
    this.dragBlocked = false;
  }

  /**
   * Hides a showing copy/move dialog. Drag events are then ignored until clearDragBlock is called.
   */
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
  public final boolean onDrag(View paramView, DragEvent paramDragEvent)
  {
    boolean bool = false;
    if (!this.dragBlocked)
    {
      switch (paramDragEvent.getAction())
      {
      // ACTION_DRAG_STARTED. Only clips labelled "file", the label ItemDragStarter uses, are
      // accepted. Returning true is what lets this view receive the later events of the drag.
      case 1:
        if ((paramDragEvent.getClipDescription() != null) && (paramDragEvent.getClipDescription().getLabel() != null) && (paramDragEvent.getClipDescription().getLabel().equals("file")))
        {
          this.fileList.hasDocumentsSelected();
          bool = true;
        }
        break;
      // ACTION_DRAG_LOCATION, so the highlight is reapplied on every move over the row.
      case 2:
      {
        FmFileItem localFmFileItem1 = (FmFileItem)((FileItemViewHolder)paramView.getTag()).getCheckBox().getTag();
        if ((!this.fileList.isFolderDragDisabled) && (localFmFileItem1.directory))
        {
          List localList3 = this.fileList.operator.getFileList().getCheckedItems();
          // Stays false when nothing is checked, so with an empty selection no folder is
          // highlighted.
          boolean bool1 = false;
          for (int i2 = 0; i2 < localList3.size(); i2++)
          {
            // A folder that is itself part of the dragged selection, or "..", is no drop target
            if ((localFmFileItem1.getFullPath().compareToIgnoreCase(((FmFileItem)localList3.get(i2)).getFullPath()) == 0) || (localFmFileItem1.baseName.equals("..")))
            {
              bool1 = false;
              break;
            }
            bool1 = true;
          }
          if (bool1)
            paramView.setBackgroundResource(DrawableIds.dropTargetBackground);
          break;
        }
        // When folder drag is disabled, non-".." rows are highlighted only while the list is in
        // its loading state.
        if ((this.fileList.isFolderDragDisabled) && (!localFmFileItem1.baseName.equals("..")) && (this.fileList.isLoadingState()))
          paramView.setBackgroundResource(DrawableIds.dropTargetBackground);
        break;
      }
      // ACTION_DROP. The target is recorded before anything else, even when no dialog follows.
      case 3:
      {
        CheckBox localCheckBox = ((FileItemViewHolder)paramView.getTag()).getCheckBox();
        FmFileItem localFmFileItem = (FmFileItem)localCheckBox.getTag();
        this.fileList.dropTargetItem = localFmFileItem;
        // Checked rows keep their background; only unchecked rows lose the highlight.
        if (!localCheckBox.isChecked())
          paramView.setBackgroundColor(AppManager.getContext().getResources().getColor(android.R.color.transparent));
        if ((!this.fileList.isFolderDragDisabled) && (localFmFileItem.directory))
        {
          List localList2 = this.fileList.operator.getFileList().getCheckedItems();
          boolean bool2 = false;
          for (int j = 0; j < localList2.size(); j++)
          {
            if ((localFmFileItem.getFullPath().compareToIgnoreCase(((FmFileItem)localList2.get(j)).getFullPath()) == 0) || (localFmFileItem.baseName.equals("..")))
            {
              bool2 = false;
              break;
            }
            bool2 = true;
          }
          // Ask whether the dragged items are copied or moved into the folder
          if (bool2)
          {
            // The dialog receives the folder name and the number of checked items being dragged.
            this.dragHelper = new ConfirmDialog(this.fileList.activity, localFmFileItem.baseName, localList2.size());
            this.dragHelper.show();
            this.dragHelper.setNeutralCommand(UiCommand.eUC_Drag_Cancel);
            this.dragHelper.setNegativeCommand(UiCommand.eUC_Drag_Copy);
            this.dragHelper.setPositiveCommand(UiCommand.eUC_Drag_Move);
            this.dragHelper.commandHandler = this.fileList;
            this.dragHelper.setVisible(true);
          }
        }
        else if (!this.fileList.isFolderDragDisabled)
        {
          boolean bool3 = localFmFileItem.directory;
        }
        // The drop is reported as handled even when no dialog was shown.
        bool = true;
        break;
      }
      // ACTION_DRAG_ENDED.
      case 4:
        bool = true;
        break;
      // ACTION_DRAG_EXITED clears the highlight unless the row is checked.
      case 6:
        if (!((FileItemViewHolder)paramView.getTag()).getCheckBox().isChecked())
          paramView.setBackgroundColor(AppManager.getContext().getResources().getColor(android.R.color.transparent));
        break;
      default:
        break;
      }
    }
    return bool;
  }
}
