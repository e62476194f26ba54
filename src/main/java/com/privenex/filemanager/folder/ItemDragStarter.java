/*
 * Long-press handler that starts a drag of the pressed item together with every checked item. It
 * packs them into a ClipData labelled "file", which the drop handler accepts, and stores the first
 * item and the count on the file list.
 */
package com.privenex.filemanager.folder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileDragShadowBuilder;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;

import java.util.ArrayList;
import java.util.List;

final class ItemDragStarter
  implements AdapterView.OnItemLongClickListener
{
  final UiLocalFileList owner;

  ItemDragStarter(UiLocalFileList fileList)
  {
    this.owner = fileList;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    boolean handled;
    // While focus is locked, the long press is not consumed.
    if (this.owner.isFocusLocked)
    {
      handled = false;
    }
    else
    {
      FileListManager fileListManager = this.owner.operator.getFileList();
      ArrayList<FmFileItem> dragItems = new ArrayList<FmFileItem>();
      FmFileItem pressedItem = fileListManager.getItem(position);
      // Dragging is refused for "..", for folders while folder drag is disabled, and in operator
      // mode 4 while currentAccountIndex equals STATUS_CANCELED.
      if ((!pressedItem.baseName.equals("..")) && ((!this.owner.isFolderDragDisabled) || (!pressedItem.directory)) && ((this.owner.operator.getMode() != 4) || (CloudStorageHelper.currentAccountIndex != WebStorageCodes.STATUS_CANCELED)))
      {
        boolean pressedItemChecked;
        // Drag the checked items, plus the pressed item when it is not among them
        if ((fileListManager.getCheckedItems() != null) && (fileListManager.getCheckedItems().size() != 0))
        {
          List checkedItems = fileListManager.getCheckedItems();
          pressedItemChecked = false;
          // The path match here is case sensitive. Example: with A and B checked, pressing C gives
          // A, B, C and a count of 3, while pressing B gives A, B and a count of 2.
          for (int k = 0; k < checkedItems.size(); k++)
          {
            if (pressedItem.getFullPath().compareTo(((FmFileItem)checkedItems.get(k)).getFullPath()) == 0)
              pressedItemChecked = true;
            dragItems.add((FmFileItem)checkedItems.get(k));
          }
          if (!pressedItemChecked)
            dragItems.add(pressedItem);
        }
        else
        {
          dragItems.add(pressedItem);
          pressedItemChecked = false;
        }
        // The items travel as a parcelable list inside an Intent extra, with FmFileItem's class
        // loader set on both the bundle and the intent so they can be read back.
        Intent intent = new Intent();
        int bundleSize = dragItems.size();
        Bundle bundle = new Bundle(bundleSize);
        bundle.setClassLoader(FmFileItem.class.getClassLoader());
        bundle.putParcelableArrayList("com.privenex.polarisoffice.entbiz.gd.FileItems", dragItems);
        intent.putExtras(bundle);
        intent.setExtrasClassLoader(FmFileItem.class.getClassLoader());
        ClipData.Item clipItem = new ClipData.Item("", intent, null);
        String[] mimeTypes = { "application/octet-stream" };
        ClipData clipData = new ClipData("file", mimeTypes, clipItem);
        this.owner.dragItem = dragItems.get(0);
        this.owner.dragCount = dragItems.size();
        // An unchecked pressed item is checked before the drag starts so it shows as part of the
        // selection.
        if (!pressedItemChecked)
        {
          pressedItem.offline = true;
          pressedItem.starred = true;
          this.owner.gridAdapter.setItemChecked(true);
          this.owner.gridAdapter.notifyDataSetChanged();
        }
        Activity activity = this.owner.activity;
        dragItems.get(0);
        int dragCount = dragItems.size();
        // The shadow is sized by the item count; no local state and no flags are passed.
        view.startDrag(clipData, new FileDragShadowBuilder(activity, dragCount), null, 0);
        handled = true;
      }
      else
      {
        handled = false;
      }
    }
    return handled;
  }
}
