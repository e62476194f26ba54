package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;

final class GridEditTouchListener
  implements View.OnTouchListener
{
  final UiLocalFileList.FileGridAdapter owner;

  GridEditTouchListener(UiLocalFileList.FileGridAdapter paramFileGridAdapter)
  {
    this.owner = paramFileGridAdapter;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool;
    // Moves other than down are ignored unless the gesture helper has a touch active.
    if ((paramMotionEvent.getAction() != 0) && (!this.owner.gestureHelper.isSameViewPressed()))
    {
      bool = false;
    }
    else
    {
      if ((paramMotionEvent.getAction() == 0) && (!this.owner.gestureHelper.isSameViewPressed()))
      {
        boolean bool2 = false;
        UiLocalFileList.FileGridAdapter localFileGridAdapter = this.owner;
        // A touch while renaming closes the rename editor and consumes the event
        if (localFileGridAdapter.renameState.targetView != null)
        {
          FileItemViewHolder localFileItemViewHolder = (FileItemViewHolder)localFileGridAdapter.renameState.targetView.getTag();
          // renameState receives the result of hiding the keyboard. The name view becomes visible
          // (0) and the editor gone (8).
          localFileGridAdapter.inputManager.hideSoftInputFromWindow(localFileItemViewHolder.getRenameEdit().getWindowToken(), 0, localFileGridAdapter.renameState);
          localFileItemViewHolder.getNameView().setVisibility(0);
          localFileItemViewHolder.getRenameEdit().setVisibility(8);
          localFileGridAdapter.renameState.targetView = null;
          bool2 = true;
        }
        if (bool2)
          return true;
      }
      // Otherwise the gesture detector decides whether the event is consumed.
      bool = this.owner.gestureDetector.onTouchEvent(paramMotionEvent);
    }
    return bool;
  }
}
