/*
 * Records each touched view as the pressed view in the adapter's gesture helper and returns false
 * so other handlers still get the touch.
 */
package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;

final class GridTouchListener
  implements View.OnTouchListener
{
  final UiLocalFileList.FileGridAdapter owner;

  GridTouchListener(UiLocalFileList.FileGridAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    this.owner.gestureHelper.setPressedView(v);
    return false;
  }
}
