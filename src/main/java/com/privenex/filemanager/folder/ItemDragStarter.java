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

/**
 * Starts a drag carrying the checked items, plus the long-pressed item when it is not already
 * among them.
 */
final class ItemDragStarter
  implements AdapterView.OnItemLongClickListener
{
  final UiLocalFileList owner;

  ItemDragStarter(UiLocalFileList paramUiLocalFileList)
  {
    this.owner = paramUiLocalFileList;
  }

  @Override
  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    boolean bool1;
    // While focus is locked, no drag starts and the long click is not consumed.
    if (this.owner.isFocusLocked)
    {
      bool1 = false;
    }
    else
    {
      FileListManager localFileListManager = this.owner.operator.getFileList();
      ArrayList<FmFileItem> localArrayList = new ArrayList<FmFileItem>();
      FmFileItem localFmFileItem = localFileListManager.getItem(paramInt);
      // Refused for "..", for folders when folder drag is disabled, and for operator type 4 while
      // the current account index equals STATUS_CANCELED.
      if ((!localFmFileItem.baseName.equals("..")) && ((!this.owner.isFolderDragDisabled) || (!localFmFileItem.directory)) && ((this.owner.operator.getMode() != 4) || (CloudStorageHelper.currentAccountIndex != WebStorageCodes.STATUS_CANCELED)))
      {
        boolean bool2;
        // Drag the checked items, plus the pressed item when it is not among them
        if ((localFileListManager.getCheckedItems() != null) && (localFileListManager.getCheckedItems().size() != 0))
        {
          List localList1 = localFileListManager.getCheckedItems();
          bool2 = false;
          for (int k = 0; k < localList1.size(); k++)
          {
            // Exact, case-sensitive path match.
            if (localFmFileItem.getFullPath().compareTo(((FmFileItem)localList1.get(k)).getFullPath()) == 0)
              bool2 = true;
            localArrayList.add((FmFileItem)localList1.get(k));
          }
          if (!bool2)
            localArrayList.add(localFmFileItem);
        }
        else
        {
          localArrayList.add(localFmFileItem);
          bool2 = false;
        }
        Intent localIntent = new Intent();
        int m = localArrayList.size();
        Bundle localBundle = new Bundle(m);
        localBundle.setClassLoader(FmFileItem.class.getClassLoader());
        // The key and class loader must match the reader of this bundle so the FmFileItem
        // parcelables can be unmarshalled.
        localBundle.putParcelableArrayList("com.privenex.polarisoffice.entbiz.gd.FileItems", localArrayList);
        localIntent.putExtras(localBundle);
        localIntent.setExtrasClassLoader(FmFileItem.class.getClassLoader());
        ClipData.Item localItem = new ClipData.Item("", localIntent, null);
        String[] arrayOfString = { "application/octet-stream" };
        // The label "file" is the one FileDragListener checks on drag start.
        ClipData localClipData = new ClipData("file", arrayOfString, localItem);
        // The first checked item, or the pressed item when nothing was checked.
        this.owner.dragItem = localArrayList.get(0);
        this.owner.dragCount = localArrayList.size();
        // A pressed item that was not selected is marked and checked, so it shows as part of the
        // drag.
        if (!bool2)
        {
          localFmFileItem.offline = true;
          localFmFileItem.starred = true;
          this.owner.gridAdapter.setItemChecked(true);
          this.owner.gridAdapter.notifyDataSetChanged();
        }
        Activity localActivity = this.owner.activity;
        localArrayList.get(0);
        int j = localArrayList.size();
        // The shadow is built from the number of dragged items. No local state is passed and no
        // flags are set.
        paramView.startDrag(localClipData, new FileDragShadowBuilder(localActivity, j), null, 0);
        bool1 = true;
      }
      else
      {
        bool1 = false;
      }
    }
    return bool1;
  }
}
