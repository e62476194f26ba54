/*
 * Lets the user reorder bookmark rows by long-pressing a row's handle and dragging a snapshot of
 * it, and turns plain taps into click, toggle or delete callbacks on a BookmarkActionListener.
 * dispatchTouchEvent drives the gesture through dragState, and schedules a long press on
 * dragHandler when a press lands on the handle. handleLongPress sets the armed state, a following
 * move calls startDrag to add the snapshot as its own window, and later moves call updateDrag to
 * follow the finger, auto-scroll and place the drop indicator. The release calls stopDrag and
 * reports the move.
 */
package com.privenex.document.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class PdfBookmarkDragNDropListView
  extends ListView
{
  /**
   * Optional; every callback is skipped while this is null.
   */
  BookmarkActionListener dragListener;
  /**
   * Queue for the delayed longPressMsg and dropMsg; the down, move and release branches remove
   * both, so a message still pending from an earlier gesture is dropped.
   */
  Handler dragHandler = new DragNDropHandler(this);
  static int longPressMsg = 1;
  static int dropMsg = 2;
  /**
   * Gesture state as used below: 0 idle, 1 pressed on a row, 2 armed by handleLongPress, 3 moved
   * past the slop without being armed, 4 dragging with the snapshot shown.
   */
  int dragState = 0;
  /**
   * Adapter position under the down point, -1 when the press hit no row; kept through the drag as
   * the source row.
   */
  int fromPosition = 0;
  /**
   * Target position computed by updateDrag and adjusted once more at release.
   */
  private int toPosition = 0;
  /**
   * Auto-scroll thresholds in list pixels; both start at 0 and keep their last value across drags,
   * so until set, any downward move scrolls while upward scrolling needs y at 0.
   */
  private int scrollUpBound = 0;
  private int scrollDownBound = 0;
  private int downX = 0;
  /**
   * Last clamped y seen; gives the scroll direction and the vertical base of the move slop test.
   */
  private int lastY = 0;
  /**
   * The snapshot is drawn this many pixels right of, and dragOffsetY above, the finger-relative
   * position.
   */
  private int dragOffsetX = 0;
  private int dragOffsetY = 0;
  /**
   * Down point; the snapshot moves by the finger's offset from here.
   */
  private int touchX = 0;
  private int touchY = 0;
  private int touchSlop = 0;
  /**
   * Horizontal span of the first row's item view, -1 until measured; the long press is scheduled
   * only when the down x lies inside it.
   */
  private int leftBound = -1;
  private int rightBound = -1;
  private ImageView dragImage;
  private View dropIndicator;
  /**
   * Screen position of the dragged row, captured in startDrag as the snapshot's origin.
   */
  private int[] viewLocation = new int[2];
  private static int scrollStepFast = 32;
  private static int scrollStepSlow = 8;
  /**
   * When 2, dragging is off: moves go to the list and a release outside the title reports a
   * delete.
   */
  private int dragMode = 1;
  /**
   * Set at release when the drop falls within the target row's title.
   */
  private boolean insertAfter = false;
  
  public PdfBookmarkDragNDropListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    dragOffsetX = DisplayUtil.dpToPx(getContext(), 30.67F);
    dragOffsetY = DisplayUtil.dpToPx(getContext(), 13.33F);
  }
  
  /**
   * Does nothing until startDrag has created dragImage. The target is stored in toPosition, which
   * the release then refines.
   */
  private void updateDrag(int x, int y)
  {
    insertAfter = false;
    if (dragImage != null)
    {
      // The list's parent must be a LinearLayout; its margins tell whether the first or last row
      // is flush with the list's edge.
      LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams)getLayoutParams();
      int i = getFirstVisiblePosition();
      int j = getLastVisiblePosition();
      getWidth();
      int m = getHeight();
      boolean canScroll;
      // Scrolling is blocked only when moving toward an edge the list already rests on: up with
      // the first row's top at the top, or down with the last row's bottom at the bottom.
      if ((i == 0) && (lastY > y)) {
        if (getChildAt(0).getTop() == getTop() - listParams.topMargin) {
          canScroll = false;
        } else {
          canScroll = true;
        }
      } else if ((j == getCount() - 1) && (lastY < y)
          && (getChildAt(j - i).getBottom() == getBottom() - listParams.bottomMargin)) {
        canScroll = false;
      } else {
        canScroll = true;
      }
      // A finger above the list is treated as its top edge.
      int i1 = Math.max(y, 0);
      int i2;
      if (canScroll)
      {
        int i4 = getHeight();
        // Height 600 gives scrollUpBound 120 and scrollDownBound 480; each is set only while the
        // finger is at or below the upper third, or at or above the lower third.
        if (i1 >= i4 / 3) {
          scrollUpBound = (i4 / 5);
        }
        if (i1 <= i4 * 2 / 3) {
          scrollDownBound = (i4 * 4 / 5);
        }
        // With height 600, moving down at y 500 is above the midpoint 540 of bound and height, so
        // the step is 32; at 560 it is 8. Moving up at y 100 gives -8, at y 50, under half of 120,
        // -32.
        if ((i1 >= scrollDownBound) && (i1 > lastY)) {
          if (i1 > (scrollDownBound + m) / 2) {
            i2 = scrollStepSlow;
          } else {
            i2 = scrollStepFast;
          }
        }
        else if ((i1 <= scrollUpBound) && (i1 < lastY)) {
          if (i1 < scrollUpBound / 2) {
            i2 = -scrollStepFast;
          } else {
            i2 = -scrollStepSlow;
          }
        }
        else {
          i2 = 0;
        }
        if (i2 != 0)
        {
          // Scrolls by re-anchoring the row at the list's vertical middle i2 pixels higher; if the
          // middle falls on a divider, the point one divider height lower is tried.
          int i3 = pointToPosition(0, m / 2);
          if (i3 == -1) {
            i3 = pointToPosition(0, m / 2 + getDividerHeight());
          }
          View midRow = getChildAt(i3 - i);
          if (midRow != null)
          {
            setSelectionFromTop(i3, midRow.getTop() - i2);
          }
        }
      }
      else
      {
        i2 = 0;
      }
      // Stored clamped, so the next call compares direction against the same value used here.
      lastY = i1;
      getLocationOnScreen(new int[2]);
      WindowManager windowManager = (WindowManager)getContext().getSystemService("window");
      WindowManager.LayoutParams imageParams = (WindowManager.LayoutParams)dragImage.getLayoutParams();
      // The snapshot follows the finger's offset from the down point, starting from the row's
      // screen position captured in startDrag.
      imageParams.x = (viewLocation[0] + (x - touchX) + dragOffsetX);
      imageParams.y = (viewLocation[1] + (i1 - touchY) - dragOffsetY);
      windowManager.updateViewLayout(dragImage, imageParams);
      int i5 = imageParams.y;
      if (dropIndicator != null)
      {
        int[] arrayOfInt = new int[2];
        getLocationOnScreen(arrayOfInt);
        // Rows under the snapshot's top and bottom edges, converted to list coordinates; if both
        // are -1 the indicator keeps its last place and toPosition is unchanged.
        int i6 = pointToPosition(0, i5 - arrayOfInt[1]);
        int i7 = pointToPosition(0, i5 - arrayOfInt[1] + dragImage.getHeight());
        if ((i6 != -1) || (i7 != -1))
        {
          View topRow = getChildAt(i6 - getFirstVisiblePosition());
          View bottomRow = getChildAt(i7 - getFirstVisiblePosition());
          LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams)dropIndicator.getLayoutParams();
          LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
          // With no row at the snapshot's top, the target is the row at its bottom and the
          // indicator is centred on that row's top edge; otherwise it is centred on the top row's
          // bottom edge. Subtracting i2 matches the scroll just applied.
          if (topRow == null)
          {
            toPosition = i7;
            int i8 = bottomRow.getTop() - dropIndicator.getHeight() / 2;
            indicatorParams.topMargin = (listLayoutParams.topMargin + i8 - i2);
          }
          else
          {
            // Example: the top edge over row 5 gives 6, which becomes 5 below when dragging from
            // row 2.
            toPosition = (i6 + 1);
            int i8 = topRow.getBottom() - dropIndicator.getHeight() / 2;
            indicatorParams.topMargin = (listLayoutParams.topMargin + i8 - i2);
          }
          // the dragged item itself is removed before the target, so shift the index back
          if (fromPosition < toPosition) {
            toPosition -= 1;
          }
          dropIndicator.setLayoutParams(indicatorParams);
          dropIndicator.setVisibility(View.VISIBLE);
        }
      }
    }
  }
  
  // Arms dragging of the item under the initial touch once the long press has fired.
  static void handleLongPress(PdfBookmarkDragNDropListView view)
  {
    if (view.fromPosition != -1)
    {
      // stopDrag clears any snapshot and indicator from an earlier drag and resets dragState to 0,
      // which is then raised to 2 so startDrag will accept it.
      view.stopDrag();
      if (view.dragListener != null) {
        view.dragListener.onItemRemoved(view.fromPosition);
      }
      view.dragState = 2;
      // Queued right after arming; any later down, move or release removes it if still pending.
      view.dragHandler.sendEmptyMessage(dropMsg);
    }
  }
  
  /**
   * Acts only in state 2 with the source row still visible; if that row has scrolled off, the
   * state stays 2 and a later move retries.
   */
  final void startDrag()
  {
    if ((fromPosition != -1) && (dragState == 2))
    {
      View rowView = getChildAt(fromPosition - getFirstVisiblePosition());
      if (rowView != null)
      {
        dragState = 4;
        View itemView = rowView.findViewById(ViewIds.bookmark_item_row);
        itemView.getLocationOnScreen(viewLocation);
        itemView.setDrawingCacheEnabled(true);
        itemView.setPressed(true);
        Context context = getContext();
        dragImage = new ImageView(context);
        // setDrawingCacheEnabled above has to come first for getDrawingCache(true) to return the
        // row's image.
        Bitmap snapshot = Bitmap.createBitmap(itemView.getDrawingCache(true));
        dragImage.setImageBitmap(snapshot);
        dragImage.setAlpha(127);
        // Sizes the view to its bitmap before it is added as a window.
        dragImage.measure(0, 0);
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = 51;
        params.x = (viewLocation[0] + dragOffsetX);
        params.y = (viewLocation[1] - dragOffsetY);
        params.height = -2;
        params.width = -2;
        params.flags = 920;
        params.format = -2;
        params.windowAnimations = 0;
        // The snapshot lives in its own window over the list; stopDrag is what removes it.
        windowManager.addView(dragImage, params);
        // Places the snapshot and indicator at once instead of waiting for the next move.
        updateDrag(touchX, touchY);
      }
    }
  }
  
  /**
   * From handleLongPress, dragImage may be null, so only the state and indicator are reset. The
   * listener gets the source row's view, which is null once that row is off screen.
   * setDropIndicator must have been called first, as the indicator is hidden without a null check.
   */
  final void stopDrag()
  {
    dragState = 0;
    if (dragImage != null)
    {
      int i = fromPosition - getFirstVisiblePosition();
      if (dragListener != null) {
        dragListener.onDragFinished(getChildAt(i));
      }
      dragImage.setVisibility(View.GONE);
      dragImage.setImageDrawable(null);
      ((WindowManager)getContext().getSystemService("window")).removeView(dragImage);
      dragImage = null;
    }
    dropIndicator.setVisibility(View.GONE);
  }
  
  public final void setDragMode(int mode)
  {
    dragMode = mode;
  }
  
  public final void setDropIndicator(View indicator)
  {
    dropIndicator = indicator;
  }
  
  public final void setDragListener(BookmarkActionListener listener)
  {
    dragListener = listener;
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Events not returned early go to the list's own onTouchEvent for scrolling and selection.
    int i = (int)event.getX();
    int j = (int)event.getY();
    switch (event.getAction() & 0xFF)
    {
    case 0:
    {
      touchX = i;
      touchY = j;
      downX = i;
      lastY = j;
      // Down: a press outside any row, or on a row not laid out, is consumed without reaching the
      // list.
      fromPosition = pointToPosition(touchX, touchY);
      int k = fromPosition - getFirstVisiblePosition();
      if (fromPosition == -1) {
        return true;
      }
      View rowView = getChildAt(k);
      if (rowView == null) {
        return true;
      }
      // The handle's on-screen rectangle is compared with the touch point shifted by the list's
      // own screen position.
      ImageView handleView = (ImageView)rowView.findViewById(ViewIds.bookmark_item_arrow);
      int[] arrayOfInt = new int[2];
      getLocationOnScreen(arrayOfInt);
      getRootView().getBottom();
      Rect handleRect = new Rect();
      handleView.getGlobalVisibleRect(handleRect);
      dragState = 1;
      int m = (int)event.getX() + arrayOfInt[0];
      int n = (int)event.getY();
      // Only a press on the handle, outside dragMode 2, can schedule the long press; other presses
      // go straight to the list.
      if ((handleRect.contains(m, arrayOfInt[1] + n)) && (dragMode != 2))
      {
        dragHandler.removeMessages(longPressMsg);
        dragHandler.removeMessages(dropMsg);
        int i1 = touchX;
        if ((leftBound == -1) && (rightBound == -1))
        {
          View firstChild = getChildAt(0);
          if (firstChild != null)
          {
            View itemView = firstChild.findViewById(ViewIds.bookmark_item_row);
            leftBound = itemView.getLeft();
            rightBound = itemView.getRight();
          }
        }
        if ((leftBound <= i1) && (i1 <= rightBound)) {
          // Fires one long-press timeout after the down time, not after now.
          dragHandler.sendEmptyMessageAtTime(longPressMsg, event.getDownTime() + ViewConfiguration.getLongPressTimeout());
        }
        break;
      }
      return super.onTouchEvent(event);
    }
    case 2:
    {
      if (dragMode == 2) {
        return super.onTouchEvent(event);
      }
      // Moves inside the touch slop are swallowed, measured horizontally from the down x and
      // vertically from lastY, which updateDrag advances during a drag.
      int k = Math.abs(downX - i);
      int m = Math.abs(lastY - j);
      if ((k < touchSlop) && (m < touchSlop)) {
        return true;
      }
      // A real move cancels the pending long press; an armed press starts dragging here, a running
      // drag is updated, and otherwise the gesture becomes a plain list scroll in state 3.
      dragHandler.removeMessages(longPressMsg);
      dragHandler.removeMessages(dropMsg);
      if (dragState == 2)
      {
        startDrag();
        return true;
      }
      if (dragState == 4)
      {
        updateDrag(i, j);
        return true;
      }
      dragState = 3;
      break;
    }
    // secondary pointers are ignored
    case 5:
    case 6:
      return true;
    // Release and any other action end the gesture. A tap counts only if the finger is released on
    // the row it pressed, and a drag drops only on a release; a cancelled gesture does neither.
    default:
      dragHandler.removeMessages(longPressMsg);
      dragHandler.removeMessages(dropMsg);
      boolean released = (event.getAction() & 0xFF) == MotionEvent.ACTION_UP;
      // For a tap, the expand icon toggles the row; in dragMode 2 the title clicks and anywhere
      // else deletes; otherwise the whole row clicks.
      if (dragState == 1 && released)
      {
        if (dragListener != null)
        {
          touchX = i;
          touchY = j;
          toPosition = pointToPosition(touchX, touchY);
          int k = toPosition - getFirstVisiblePosition();
          if ((toPosition == -1) || (fromPosition != toPosition))
          {
            dragState = 0;
            break;
          }
          View rowView = getChildAt(k);
          int[] arrayOfInt = new int[2];
          getLocationOnScreen(arrayOfInt);
          ImageView expandView = (ImageView)rowView.findViewById(ViewIds.bookmark_item_expand);
          Rect expandRect = new Rect();
          expandView.getGlobalVisibleRect(expandRect);
          if (expandRect.contains((int)event.getX() + arrayOfInt[0], (int)event.getY() + arrayOfInt[1]))
          {
            getChildAt(k);
            dragListener.onItemToggled(toPosition);
          }
          else if (dragMode == 2)
          {
            TextView titleView = (TextView)rowView.findViewById(ViewIds.bookmark_item_title);
            Rect titleRect = new Rect();
            titleView.getGlobalVisibleRect(titleRect);
            int m = (int)event.getX() + arrayOfInt[0];
            int n = (int)event.getY();
            if (titleRect.contains(m, arrayOfInt[1] + n))
            {
              getChildAt(k);
              dragListener.onItemClicked(toPosition);
            }
            else
            {
              getChildAt(k);
              dragListener.onItemDeleted(toPosition);
            }
          }
          else
          {
            getChildAt(k);
            dragListener.onItemClicked(toPosition);
          }
        }
      }
      else if (dragState == 4)
      {
        // Runs on a cancel too, so the snapshot window is always removed.
        stopDrag();
        int k = toPosition - getFirstVisiblePosition();
        int[] arrayOfInt = new int[2];
        getLocationOnScreen(arrayOfInt);
        TextView titleView = (TextView)getChildAt(k).findViewById(ViewIds.bookmark_item_title);
        Rect titleRect = new Rect();
        titleView.getGlobalVisibleRect(titleRect);
        insertAfter = false;
        // The release y, lowered by half the indicator height, is tested against the target row's
        // title.
        int m = (int)event.getY() + arrayOfInt[1] + dropIndicator.getHeight() / 2;
        // Passing titleRect.left as x makes this a vertical-only test; a point above the title
        // moves the target up one, for example 5 to 4.
        if (titleRect.contains(titleRect.left, m)) {
          insertAfter = true;
        } else if (titleRect.top > m) {
          toPosition -= 1;
        }
        if (released && (dragListener != null) && (fromPosition != -1) && (toPosition != -1)) {
          dragListener.onItemMoved(fromPosition, toPosition, insertAfter);
        }
      }
      // Every ending returns to idle.
      dragState = 0;
      break;
    }
    return super.onTouchEvent(event);
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // The cached row span is measured again on the next press at the new size.
    leftBound = -1;
    rightBound = -1;
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
