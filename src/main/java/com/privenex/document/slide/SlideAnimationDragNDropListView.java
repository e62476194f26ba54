/*
 * Turns a ListView into a list whose rows can be reordered by long-pressing a handle and dragging.
 * dispatchTouchEvent drives dragState: a press sets it to 1 (pressed) and queues MSG_LONG_PRESS on
 * the handler. onLongPress then sets 2 (armed), and the first move past the touch slop moves it to
 * 4 (dragging), or to 3 when the finger moves without being armed. While dragging, a translucent
 * snapshot of the row floats in its own window, and moveDrag auto-scrolls and places the
 * placeholder view at the drop slot. A release reports onItemClicked or onItemMoved to the
 * DragNDropCallback.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SlideAnimationDragNDropListView extends ListView {
	/**
	 * Snapshot overlay added to the WindowManager by startDrag; non-null exactly while it is
	 * attached.
	 */
	private ImageView floatingView;
	/**
	 * Marker shown at the drop slot; setPlaceholderView has to be called before any drag ends,
	 * because stopDrag hides it without a null check.
	 */
	private View placeholderView;
	DragNDropCallback dragListener;
	static int MSG_LONG_PRESS		= 1;
	static int MSG_DRAG_START		= 2;

	/**
	 * 0 idle, 1 pressed, 2 armed after a long press, 3 moved without a drag, 4 dragging.
	 */
	int dragState					= 0;
	int dragPosition				= 0;						// 현재 위치 포지션
	private int dropPosition		= 0;						// 드랍할 포지션
	/**
	 * Top and bottom auto-scroll bands, in list-local y; they start at 0 and keep their values
	 * across drags.
	 */
	private int scrollUpperThreshold	= 0;
	private int scrollLowerThreshold	= 0;

	private int downX				= 0;						// 터치를 누른 최초 x 지점
	private int lastY				= 0;						// 가장 최근
	private int floatingOffsetX		= 0;
	private int floatingOffsetY		= 0;
	private int startX				= 0;						// 드래그하기 시작한 x 지점
	private int startY				= 0;						// 드래그하기 시작한 y 지점

	private int touchSlop			= 0;						// 터치에 적용될 여백

	/**
	 * Horizontal bounds of a row's slide_item view, cached by isWithinHandle; -1 means not yet
	 * measured.
	 */
	private int handleLeft			= -1;
	private int handleRight			= -1;

	/**
	 * Screen position of the dragged row's slide_item at drag start, the origin for the floating
	 * image.
	 */
	private int[] screenLocation	= new int[2];

	/**
	 * Value 2 makes dispatchTouchEvent skip all drag handling.
	 */
	private int touchMode			= 1;						// touch on / touch off

	private static int SCROLL_AMOUNT_LARGE	= 32;
	private static int SCROLL_AMOUNT_SMALL	= 8;

	Handler handler = new DragNDropHandler(this);

	public SlideAnimationDragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Shifts the floating image 30.67dp right and 13.33dp up from the finger-tracked position.
		floatingOffsetX = DisplayUtil.dpToPx(getContext(), 30.67f);
		floatingOffsetY = DisplayUtil.dpToPx(getContext(), 13.33f);
	}

	private void moveDrag(int x, int y) {
		if( null == floatingView ){
			return;
		}

		LinearLayout.LayoutParams listParam = (LinearLayout.LayoutParams)this.getLayoutParams();

		int scrollAmount = 0;
		final int firstPosition = this.getFirstVisiblePosition();
		final int lastPosition = this.getLastVisiblePosition();
		final int width = this.getWidth();
		final int height = this.getHeight();
		// Scrolling is blocked when moving up while the first row is at the very top, or moving
		// down while the last row is at the very bottom.
		final boolean canScroll = !(firstPosition == 0 && lastY > y && this.getChildAt(0).getTop() == this.getTop() - listParam.topMargin)
				&& !(lastPosition == this.getCount()-1 && lastY < y && this.getChildAt(lastPosition-firstPosition).getBottom() == this.getBottom() - listParam.bottomMargin);

		y = Math.max(y, 0);
		if (canScroll) {
			final int listHeight = this.getHeight();
			// A band is armed only once the finger has been outside it. With height 1000 the upper
			// band becomes 200 after y reaches 333, and the lower band becomes 800 after y drops
			// to 666 or below.
			if (y >= listHeight / 3) {
				this.scrollUpperThreshold = listHeight / 5;
			}
			if (y <= listHeight*2/3) {
				this.scrollLowerThreshold = listHeight*4/5;
			}

			// Scrolling needs motion toward the edge. With height 1000 and lower band 800: y=850
			// is below (800+1000)/2=900, so it scrolls 8px; y=950 scrolls 32px. Upward, y=150
			// gives -8 and y=50 gives -32.
			if (y >= this.scrollLowerThreshold && y > lastY) {
				scrollAmount = y > (scrollLowerThreshold + height)/2 ? SCROLL_AMOUNT_LARGE : SCROLL_AMOUNT_SMALL;
			} else if (y <= this.scrollUpperThreshold && y < lastY) {
				scrollAmount = y < scrollUpperThreshold/2 ? -SCROLL_AMOUNT_LARGE : -SCROLL_AMOUNT_SMALL;
			}

			if (scrollAmount != 0) {
				// Anchors on the row at mid-height; if that point falls on a divider, it retries
				// one divider height lower.
				int currentPos = this.pointToPosition(0, height/2);
				if (currentPos == ListView.INVALID_POSITION) {
					currentPos = this.pointToPosition(0, height/2 + this.getDividerHeight());
				}
				View currentView = this.getChildAt(currentPos - firstPosition);
				if (null != currentView) {
					// Re-placing the anchor row scrollAmount pixels higher shifts the whole list
					// content by that amount.
					this.setSelectionFromTop(currentPos, currentView.getTop() - scrollAmount);
				}
			}
		}
		lastY = y;

		int[] loc = new int[2];
		this.getLocationOnScreen(loc);
		WindowManager window = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams param = (WindowManager.LayoutParams) floatingView.getLayoutParams();
		// Follows the finger's displacement since ACTION_DOWN, relative to the row's original
		// screen spot.
		param.x = screenLocation[0] + (x - startX) + floatingOffsetX;
		param.y = screenLocation[1] + (y - startY) - floatingOffsetY;
		window.updateViewLayout(floatingView, param);

		int yy = param.y;

		if (null == placeholderView) {
			return;
		}
		int loc1[] = new int[2];
		this.getLocationOnScreen(loc1);
		// Converts the floating image's screen top to list-local y, then samples the rows under
		// its top and bottom edges.
		int position = this.pointToPosition(0, yy - loc1[1]);
		int position2 = this.pointToPosition(0, (yy - loc1[1]) + floatingView.getHeight());

		if (position == ListView.INVALID_POSITION && position2 == ListView.INVALID_POSITION)
			return;

		View child = this.getChildAt(position - this.getFirstVisiblePosition());
		View child2 = this.getChildAt(position2 - this.getFirstVisiblePosition());

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) placeholderView.getLayoutParams();
		LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams)this.getLayoutParams();

		// If the top edge is over no row, the slot goes before the row under the bottom edge;
		// otherwise it goes after the row under the top edge. The marker is centred on that
		// boundary, offset by the scroll just requested.
		if (child == null) {
			dropPosition = position2;
			params.topMargin = child2.getTop() + listParams.topMargin - placeholderView.getHeight()/2 - scrollAmount;
		} else {
			dropPosition = position+1;
			params.topMargin = child.getBottom() + listParams.topMargin - placeholderView.getHeight()/2 - scrollAmount;
		}

		// Converts to an index in the list without the dragged row. Dragging item 2 with the top
		// edge over item 5 gives 6, then 5.
		if (dragPosition < dropPosition) {
			--dropPosition;
		}

		placeholderView.setLayoutParams(params);
		placeholderView.setVisibility(View.VISIBLE);
	}

	// Long press on an item: reset any drag, notify the listener and start dragging
	static void onLongPress(SlideAnimationDragNDropListView view) {
		// Clears any overlay left over, lets the listener take the row out, and arms the drag; the
		// image itself is built later by startDrag.
		if (view.dragPosition != -1) {
			view.stopDrag();
			if (view.dragListener != null) {
				view.dragListener.onItemRemoved(view.dragPosition);
			}
			view.dragState = 2;
			view.handler.sendEmptyMessage(MSG_DRAG_START);
		}
	}

	private boolean isWithinHandle(int x) {
		// Measured from the first visible child and cached until onSizeChanged clears it; with no
		// child the bounds stay -1, so no x of zero or more matches.
		if (this.handleLeft == -1 && this.handleRight == -1) {
			View view = this.getChildAt(0);
			if (view != null) {
				view = view.findViewById(ViewIds.slide_item);
				this.handleLeft = view.getLeft();
				this.handleRight = view.getRight();
			}
		}
		return this.handleLeft <= x && x <= this.handleRight;
	}

	/**
	 * Runs only for an armed press on a row that is still laid out.
	 */
	final void startDrag() {
		if(dragPosition != -1 && dragState == 2) {
			View view = this.getChildAt(this.dragPosition - this.getFirstVisiblePosition());
			if ( null == view) {
				return;
			}

			dragState = 4; // 드래그용 이미지


			View dragger = view.findViewById(ViewIds.slide_item);
			dragger.getLocationOnScreen(screenLocation);

			// The drawing cache is copied with Bitmap.createBitmap so the snapshot is independent
			// of the row's cache.
			dragger.setDrawingCacheEnabled(true);
			dragger.setPressed(true);

			Context mContext = this.getContext();
			WindowManager window = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

			this.floatingView = new ImageView(mContext);
			Bitmap bitmap = Bitmap.createBitmap(dragger.getDrawingCache(true));
			this.floatingView.setImageBitmap(bitmap);
			// About half opacity (127 of 255).
			this.floatingView.setAlpha(127);

			this.floatingView.measure(0, 0);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.x = screenLocation[0] + floatingOffsetX;
			params.y = screenLocation[1] - floatingOffsetY;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			// The overlay can't take focus or touches, so the gesture keeps reaching this list.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			params.format = PixelFormat.TRANSPARENT;
			params.windowAnimations = 0;

			window.addView(floatingView, params);

			// Zero displacement, so this only lays out the overlay and shows the placeholder at
			// the start slot.
			moveDrag(startX, startY);
		}
	}

	public final void stopDrag() {
		this.dragState = 0; // 드래그종료. 기본상태

		if (null != floatingView) {
			final int position = dragPosition - getFirstVisiblePosition();
			if(null != dragListener){
				// getChildAt returns null if the dragged row has scrolled out of view.
				dragListener.onDragEnded(getChildAt(position));
			}

			floatingView.setVisibility(View.GONE);
			floatingView.setImageDrawable(null);

			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(floatingView);
			floatingView = null;
		}

		placeholderView.setVisibility(View.GONE);
	}

	public final void setTouchMode(int touchMode) {
		this.touchMode = touchMode;
	}

	public final void setPlaceholderView(View view) {
		this.placeholderView = view;
	}

	public final void setDragListener(DragNDropCallback callback){
		this.dragListener = callback;
	}

	/**
	 * Starts a press on a given position without a touch and queues the long-press message at once
	 * rather than after the timeout.
	 */
	public final void beginPress(int position) {
		this.dragPosition = position;
		if (this.dragPosition != -1) {
			this.dragState = 1;
			this.handler.removeMessages(MSG_LONG_PRESS);
			this.handler.removeMessages(MSG_DRAG_START);
			this.handler.sendEmptyMessage(MSG_LONG_PRESS);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		// Mode 2 hands every event to the list's normal touch handling.
		if (touchMode == 2) {
			return super.onTouchEvent(ev);
		}

		switch(ev.getAction() & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			startX = x;													// 누른 x 지점
			startY = y;													// 누른 y 지점
			this.downX = x;
			this.lastY = y;
			this.dragPosition = this.pointToPosition(startX, startY);	// 햔재 클릭한 지점의 포지션 얻음.
			int childDragSource = this.dragPosition - this.getFirstVisiblePosition();	// 자식뷰 포지션

			// Touches off any row are consumed here and never reach the list.
			if (this.dragPosition == -1) {									// 클릭한 뷰가 아무것도 없다면~
				return true;
			}
			View child = this.getChildAt(childDragSource);		// 클릭한 지점의 자식 뷰를 얻음.
			if (null == child) {												// 뷰가 아무 것도 없다면 ~
				return true;
			}

			ImageView draghandle = (ImageView) child.findViewById(ViewIds.drag_handle);
			int[] location = new int[2];									// 해당 좌표 배열 생성
			this.getLocationOnScreen(location);
			int h = this.getRootView().getBottom();
			Rect r = new Rect();											// 해당 좌표의 가시 영역 얻음.
			draghandle.getGlobalVisibleRect(r);

			// Set before the handle test, so a release of a press outside the handle can still
			// count as a click if startX lies within the handle bounds.
			this.dragState = 1;

			int touchX = (int) ev.getX() + location[0];
			int touchY = ((int) ev.getY()) + location[1];
			// Touches outside the drag handle go to normal list handling and never schedule a long
			// press.
			if (!r.contains(touchX, touchY)) {
				return super.onTouchEvent(ev);									// 사용자의 터치를 위해 전달
			}

			this.handler.removeMessages(MSG_LONG_PRESS);
			this.handler.removeMessages(MSG_DRAG_START);
			if (isWithinHandle(startX)) {
				// The long press fires at the system long-press timeout after the down, measured
				// from the down time.
				this.handler.sendEmptyMessageAtTime(MSG_LONG_PRESS, ev.getDownTime() + ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			return true;
		case MotionEvent.ACTION_MOVE:
			final int threshold = this.touchSlop;
			final int delta1 = Math.abs(this.downX - x);
			final int delta2 = Math.abs(this.lastY - y);
			// x is measured from the down point, but y from the last tracked point; moves within
			// the slop on both are swallowed.
			if (delta1 < threshold && delta2 < threshold) {
				return true;
			}

			this.handler.removeMessages(MSG_LONG_PRESS);
			this.handler.removeMessages(MSG_DRAG_START);

			// Any real move cancels a pending long press, so an unarmed press becomes state 3 and
			// its release reports nothing.
			if (this.dragState == 2) {
				this.startDrag();
				return true;
			} else if (this.dragState == 4) {
				this.moveDrag(x, y);
				return true;
			} else {
				this.dragState = 3;
			}
			break;
		default:
			this.handler.removeMessages(MSG_LONG_PRESS);
			this.handler.removeMessages(MSG_DRAG_START);
			// Release or cancel. A released press that never moved counts as a click, and a drag
			// finished by a release reports the move.
			if (this.dragState == 1) {
				// check if its handle
				if (ev.getAction() != MotionEvent.ACTION_CANCEL && this.dragListener!=null && isWithinHandle(startX)) {
					View view = this.getChildAt(this.dragPosition - this.getFirstVisiblePosition());
					dragListener.onItemClicked(this.dragPosition);
				}
			} else if (this.dragState == 4) {
				this.stopDrag();
				// A cancel ends the drag without reporting a move; dropPosition is only set by
				// moveDrag once the image has covered a row.
				if (ev.getAction() == MotionEvent.ACTION_UP && this.dragListener!=null && this.dragPosition != -1) {
					if (this.dropPosition != -1) {
						dragListener.onItemMoved(this.dragPosition, this.dropPosition);
					}
				}
			}

			this.dragState = 0;
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Row geometry may have changed, so the handle bounds are measured again on the next
		// check.
		this.handleLeft = -1;
		this.handleRight = -1;

		super.onSizeChanged(w, h, oldw, oldh);
	}
}
