/*
 * Reloads the current folder, or the default path when the current path is the root "/", and calls
 * refreshWithReset only when loadPath returns 0.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FileManagerUtils;

final class ParentDirCheck
  implements Runnable
{
  final UiLocalFileList owner;

  ParentDirCheck(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    if (!this.owner.operator.getFileList().getCurrentPath().equals("/"))
    {
      if (this.owner.operator.loadPath(this.owner.operator.getFileList().getCurrentPath()) == 0)
        this.owner.refreshWithReset();
      return;
    }
    String str = FileManagerUtils.getDefaultPath(this.owner.activity);
    if (this.owner.operator.loadPath(str) == 0)
      this.owner.refreshWithReset();
  }
}
