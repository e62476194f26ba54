/*
 * Runnable that shows the soft keyboard for the stored view through the file list's activity, but
 * only when no hardware keyboard is available.
 */
package com.privenex.filemanager.folder;

import android.content.Context;
import android.view.View;

import com.privenex.common.Utils;

final class DeferredViewShow
  implements Runnable
{
  private final View view;
  final UiThreadRunnable owner;

  DeferredViewShow(UiThreadRunnable owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void run()
  {
    if (!Utils.isHardKeyboardAvailable((Context)this.owner.fileList.activity))
      Utils.showSoftInput(this.owner.fileList.activity, this.view);
  }
}
