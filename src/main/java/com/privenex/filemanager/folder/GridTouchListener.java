package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the gesture helper see every touch. Returning false leaves the event to other handlers.
 */
final class GridTouchListener
  implements View.OnTouchListener
{
  final UiLocalFileList.FileGridAdapter owner;

  GridTouchListener(UiLocalFileList.FileGridAdapter paramFileGridAdapter)
  {
    this.owner = paramFileGridAdapter;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.owner.gestureHelper.setPressedView(paramView);
    return false;
  }
}
