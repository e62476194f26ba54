package com.privenex.filemanager.folder;

import android.os.Handler;
import android.os.Message;

/**
 * Any message resets the operator, whatever its what. Nothing happens before the operator is set.
 */
final class RefreshHandler extends Handler
{
  final UiLocalFileList owner;

  RefreshHandler(UiLocalFileList paramUiLocalFileList)
  {
    this.owner = paramUiLocalFileList;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (this.owner.operator != null)
      this.owner.operator.reset();
  }
}
