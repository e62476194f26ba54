/*
 * Touch filter for grid items that closes an open rename editor on a fresh press and otherwise
 * passes the event to the adapter's gesture detector.
 */
package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;

final class GridEditTouchListener
  implements View.OnTouchListener
{
  final UiLocalFileList.FileGridAdapter owner;

  GridEditTouchListener(UiLocalFileList.FileGridAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    boolean handled;
    // Any action other than ACTION_DOWN (0) is dropped unless the gesture helper reports that the
    // same view is still pressed.
    if ((event.getAction() != 0) && (!this.owner.gestureHelper.isSameViewPressed()))
    {
      handled = false;
    }
    else
    {
      // Only a down while the same view is not reported as pressed can close the editor. Closing
      // shows the name view again (VISIBLE, 0), removes the edit box (GONE, 8), hides the keyboard
      // and clears the rename target.
      if ((event.getAction() == 0) && (!this.owner.gestureHelper.isSameViewPressed()))
      {
        boolean renameClosed = false;
        UiLocalFileList.FileGridAdapter adapter = this.owner;
        // A touch while renaming closes the rename editor and consumes the event
        if (adapter.renameState.targetView != null)
        {
          FileItemViewHolder holder = (FileItemViewHolder)adapter.renameState.targetView.getTag();
          adapter.inputManager.hideSoftInputFromWindow(holder.getRenameEdit().getWindowToken(), 0, adapter.renameState);
          holder.getNameView().setVisibility(0);
          holder.getRenameEdit().setVisibility(8);
          adapter.renameState.targetView = null;
          renameClosed = true;
        }
        if (renameClosed)
          return true;
      }
      // The detector's result decides whether the touch is consumed.
      handled = this.owner.gestureDetector.onTouchEvent(event);
    }
    return handled;
  }
}
