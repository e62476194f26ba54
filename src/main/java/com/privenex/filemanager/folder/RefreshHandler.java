/*
 * Handler that resets the file list's operator on any message, ignoring its content, and does
 * nothing while the operator is null.
 */
package com.privenex.filemanager.folder;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
  final UiLocalFileList owner;

  RefreshHandler(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (this.owner.operator != null)
      this.owner.operator.reset();
  }
}
