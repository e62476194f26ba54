/*
 * Relays storage picker events to the file list. A path change becomes an eUC_File_FolderSelect
 * command carrying the path and account, a refresh reselects the cached location, and a directory
 * reset is ignored.
 */
package com.privenex.filemanager.folder;

import android.app.Activity;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.uxcontrol.uicontrol.common.StorageChangeListener;
import com.privenex.uxcontrol.uiunit.UiCommand;

final class FolderSelectListener
  implements StorageChangeListener
{
  final UiLocalFileList fileList;

  FolderSelectListener(UiLocalFileList fileList)
  {
    this.fileList = fileList;
  }

  @Override
  public final void onStoragePathChanged(WebStorageAccount account, String path)
  {
    this.fileList.onCommand(null, UiCommand.eUC_File_FolderSelect, path, account);
  }

  @Override
  public final void onRefreshed()
  {
    // A cached location of -1 means there is nothing to reselect.
    if (this.fileList.cachedLocation != -1)
    {
      Activity activity = this.fileList.activity;
      CloudStorageHelper.selectItem(this.fileList.cachedLocation);
    }
  }

  @Override
  public final void onDirectoryReset()
  {
  }
}
