/*
 * Lets the user reorder list rows by long-pressing a row's drag mark and dragging a
 * half-transparent snapshot of it, which floats in its own WindowManager window.
 * dispatchTouchEvent runs a state machine in dragState: ACTION_DOWN schedules MSG_DRAG_START on
 * the handler, prepareDrag moves to state 2, the first move past touch slop calls startDrag, and
 * later moves call moveDrag. moveDrag auto-scrolls near the edges, works out dropPosition and
 * resizes rows to open a gap. On release, endDrag restores the rows and removes the snapshot, and
 * the RuleDragListener receives onItemMoved(dragPosition, dropPosition). With dragMode 2, events
 * skip all of this and go straight to ListView touch handling.
 */
package com.privenex.document.sheet.SheetCFRuleList;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SheetRuleManageDragNDropListView extends ListView {

	RuleDragListener listener;

	private ImageView dragImage;

	// 0: idle, 1: pressed, 2: ready to drag, 3: moved without dragging, 4: dragging
	int dragState = 0;

	/**
	 * Adapter position of the pressed or dragged row; -1 (ListView.INVALID_POSITION) means none.
	 */
	int dragPosition = 0;

	/**
	 * Target row worked out by moveDrag and reported on release; it keeps its last value when a
	 * move finds no row.
	 */
	private int dropPosition = 0;

	/**
	 * Edge zones in list pixels that trigger auto-scrolling; moveDrag sets them lazily and both
	 * start at 0.
	 */
	private int topScrollZone = 0;

	private int bottomScrollZone = 0;

	private int startX = 0;

	/**
	 * Y of the last handled move; used for the touch-slop test and to tell up from down.
	 */
	private int lastDragY = 0;

	private int scrollOffset = 0;

	private int dragOffsetY = 0;

	private int pressX = 0;

	private int pressY = 0;

	private int touchSlop = 0;

	/**
	 * Horizontal bounds of rule_item_layout in the first child; -1 until isOnHandle measures them,
	 * and reset by onSizeChanged.
	 */
	private int handleLeft = -1;

	private int handleRight = -1;

	/**
	 * Screen position of the dragged row when the drag started, used as the base for the
	 * snapshot's y.
	 */
	private int[] screenLocation = new int[2];

	private int dragMode = 1;

	/**
	 * Pixels scrolled per move event, slow when entering an edge zone and fast near the edge.
	 */
	private static int SCROLL_SLOW = 8;

	private static int SCROLL_FAST = 32;

	static int MSG_DRAG_START = 1;

	static int MSG_DRAG_END = 2;

	Handler handler = new DragScrollHandler(this);

	/**
	 * Both are measured once from the first dragged row and then reused; a 60-pixel row gives a
	 * 120-pixel gap.
	 */
	private int itemHeight = -1;
	private int gapHeight = -1;

	/**
	 * +1 when the snapshot last moved down, -1 when it moved up; it keeps the previous value when
	 * y is unchanged.
	 */
	int scrollDirection = 0;
	int lastScrollDirection = 0;

	public SheetRuleManageDragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewConfiguration vc = ViewConfiguration.get(context);

		touchSlop = vc.getScaledTouchSlop();
	}

	public static void reset() {
	}

	/**
	 * Clamps position to the visible rows, then sets each visible row's container height: the
	 * dragged row is hidden but keeps its height if the target is itself, and otherwise collapses
	 * to 0; the target row grows to gapHeight; all others get itemHeight. For example, with the
	 * first visible position 10 and five children, 17 is clamped to 14 (child 4). Moving up aligns
	 * the content to the bottom and moving down to the top, so the gap opens on the side the
	 * snapshot approaches.
	 */
	private void adjustChildLayout(int position, int direction) {
		int lastPosition = getChildCount() - 1;
		int firstPosition = 0;

		if (position > getFirstVisiblePosition() + lastPosition) {
			position = getFirstVisiblePosition() + lastPosition;
		} else if (position < getFirstVisiblePosition()) {
			position = getFirstVisiblePosition();
		}

		int relPos = position - getFirstVisiblePosition();
		View dragView = getChildAt(dragPosition - getFirstVisiblePosition());

		for (int i = firstPosition; i <= lastPosition; i++) {
			View view = getChildAt(i);
			if (view == null) {
				break;
			}

			int height = itemHeight;
			int visibility = View.VISIBLE;

			if (view.equals(dragView)) {
				if (position == dragPosition) {
					visibility = View.INVISIBLE;
				} else {
					height = 0;
				}

			} else if (i == relPos && position <= getCount() - 1) {
				height = gapHeight;
			}

			ViewGroup.LayoutParams p = view.findViewById(ViewIds.rule_item_container).getLayoutParams();

			p.height = height;
			if (direction < 0) {
				((LinearLayout) view.findViewById(ViewIds.rule_item_container)).setGravity(Gravity.BOTTOM);
			} else if (direction > 0) {
				((LinearLayout) view.findViewById(ViewIds.rule_item_container)).setGravity(Gravity.TOP);
			}

			view.findViewById(ViewIds.rule_item_container).setLayoutParams(p);
			view.setVisibility(visibility);
		}
	}

	// Called after the long press: ends any previous drag and makes the pressed item ready to drag.
	static void prepareDrag(SheetRuleManageDragNDropListView view) {
		// Any snapshot left from an earlier drag is removed first, then the listener is told which
		// row was picked.
		if (view.dragPosition != -1) {
			view.endDrag();
			if (view.listener != null) {
				view.listener.onItemPicked(view.dragPosition);
			}
			view.dragState = 2;
			view.handler.sendEmptyMessage(MSG_DRAG_END);
		}
	}

	/**
	 * Measures the bounds lazily from the first child; while the list has no child they stay -1,
	 * so only x = -1 passes.
	 */
	private boolean isOnHandle(int x) {

		if (handleLeft == -1 && handleRight == -1) {
			View header = (View) this.getChildAt(0);

			if (header != null) {
				View handle;

				handle = header.findViewById(ViewIds.rule_item_layout);
				handleLeft = handle.getLeft();
				handleRight = handle.getRight();
			}
		}

		if (handleLeft <= x && x <= handleRight)
			return true;

		return false;
	}

	/**
	 * Does nothing unless a row is ready (state 2) and visible. It renders the row with the drag
	 * background and pressed state into its drawing cache, copies that into a bitmap before the
	 * cache is disabled, then clears the row's background and pressed state.
	 */
	final void startDrag() {
		if (dragPosition == -1)
			return;

		if (dragState != 2)
			return;

		final int itemIndex = dragPosition - getFirstVisiblePosition();
		final View item = getChildAt(itemIndex);

		if (item == null)
			return;

		dragState = 4;

		item.getLocationOnScreen(screenLocation);

		Object bg = DrawableIds.rule_item_drag_background;

		item.setBackgroundResource((Integer) bg);

		item.setPressed(true);

		item.setDrawingCacheEnabled(true);

		if (itemHeight == -1) {
			itemHeight = item.getHeight();
		}

		if (gapHeight == -1) {
			gapHeight = itemHeight * 2;
		}

		Context context = getContext();

		dragImage = new ImageView(context);
		Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache(true));

		dragImage.setImageBitmap(bitmap);

		dragImage.setAlpha(0.49803922f); // 127 / 255

		dragImage.measure(0, 0);

		item.setDrawingCacheEnabled(false);

		if (DisplayUtil.isJellyBeanOrLater()) {
			item.setBackground(null);
		} else {
			item.setBackgroundDrawable(null);
		}

		item.setPressed(false);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		layoutParams.x = 0;
		layoutParams.y = screenLocation[1] - dragOffsetY;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

		// The snapshot window cannot take focus or touches, so events keep reaching this list; the
		// layout flags allow it to be placed at screen coordinates.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.windowAnimations = 0;

		wm.addView(dragImage, layoutParams);

		// Places the snapshot at the original press point straight away.
		moveDrag(pressX, pressY);
	}

	private void moveDrag(int x, int y) {
		if (dragImage == null)
			return;

		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) getLayoutParams();

		int firstPosition = getFirstVisiblePosition();
		int lastPosition = getLastVisiblePosition();
		getWidth();

		boolean doScroll = true;
		// No auto-scroll when the first row already sits at the top and the finger moves up, or
		// when the last row sits at the bottom and the finger moves down.
		if (firstPosition == 0 && lastDragY > y) { // top

			if (getChildAt(0).getTop() == getTop() - p.topMargin)
				doScroll = false;
		} else if (lastPosition == getCount() - 1 && lastDragY < y) { // bottom

			if (getChildAt(lastPosition - firstPosition).getBottom() == getBottom() - p.bottomMargin)
				doScroll = false;
		}

		int yloc = Math.max(y, 0);

		if (doScroll) {
			int dragHeight = this.getHeight();
			// Each zone is refreshed only after the finger has passed a third of the height. With
			// a 900-pixel list, the top zone becomes 180 once y reaches 300, and the bottom zone
			// becomes 720 once y is 600 or less.
			if (yloc >= dragHeight / 3) {
				topScrollZone = this.getHeight() / 5;
			}

			if (yloc <= (dragHeight * 2) / 3) {
				bottomScrollZone = (this.getHeight() * 4) / 5;
			}

			int scroll = 0;

			// Scrolls only while moving toward that edge; for a 900-pixel list, down is fast
			// beyond (720 + 900) / 2 = 810 and up is fast below 180 / 2 = 90.
			if (yloc >= bottomScrollZone && yloc > lastDragY) {

				if (yloc > (bottomScrollZone + this.getHeight()) / 2) {
					scroll = SCROLL_FAST;
				} else {
					scroll = SCROLL_SLOW;
				}
			} else if (yloc <= topScrollZone && yloc < lastDragY) {

				if (yloc < topScrollZone / 2) {
					scroll = -SCROLL_FAST;
				} else {
					scroll = -SCROLL_SLOW;
				}
			}

			if (scroll != 0) {
				// Scrolls by moving the row at the list's middle up or down by the step; if the
				// middle falls on a divider, the point just below it is tried.
				int position = pointToPosition(0, this.getHeight() / 2);

				if (position == ListView.INVALID_POSITION) {
					position = pointToPosition(0, this.getHeight() / 2 + getDividerHeight());
				}

				View v = getChildAt(position - firstPosition);
				if (v != null) {
					int pos = v.getTop();
					setSelectionFromTop(position, pos - scroll);
				}
			}
		}

		lastDragY = yloc;

		int windowLoc[] = new int[2];

		this.getLocationOnScreen(windowLoc);

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) dragImage.getLayoutParams();

		// The snapshot follows the finger's offset from the press point; with a start at screen y
		// 400, a press at 150 and the finger now at 210, it is placed at 460.
		params.x = 10;
		int precY = params.y;

		params.y = screenLocation[1] + (yloc - pressY);

		wm.updateViewLayout(dragImage, params);

		int precDirection = scrollDirection;

		int curDirection = params.y;

		int direction = 0;

		if (precY - curDirection < 0) {
			direction = 1;
		} else if (precY - curDirection > 0) {
			direction = -1;
		} else {
			direction = precDirection;
		}

		lastScrollDirection = scrollDirection;
		scrollDirection = direction;

		int[] locArray = new int[2];

		getLocationOnScreen(locArray);

		int infinity = (params.y - locArray[1]);
		pointToPosition(0, infinity);

		int itemnum;

		// Probes the snapshot's leading edge, the top when moving up and the bottom when moving
		// down; itemnum2 probes the other edge as a fallback.
		if (isScrollingUp()) {
			itemnum = pointToPosition(0, params.y - locArray[1]);
		} else {
			itemnum = pointToPosition(0, params.y - locArray[1] + dragImage.getHeight());
		}

		int itemnum2;

		if (isScrollingUp()) {
			itemnum2 = pointToPosition(0, params.y - locArray[1] + dragImage.getHeight());
		} else {
			itemnum2 = pointToPosition(0, params.y - locArray[1]);
		}

		// When neither edge is over a row, dropPosition and row layout keep their previous values.
		if (itemnum == ListView.INVALID_POSITION && itemnum2 == ListView.INVALID_POSITION)
			return;

		View item = (View) getChildAt(itemnum - getFirstVisiblePosition());

		if (item == null) {
			dropPosition = itemnum2;
		} else {
			dropPosition = itemnum;
		}

		// Moves the target one row back toward the origin when the snapshot is moving back. With
		// dragPosition 2 and a probed row of 5, moving up gives 4; with dragPosition 5 and a
		// probed row of 2, moving down gives 3.
		if (dragPosition < dropPosition) {

			if (isScrollingUp()) {
				dropPosition--;
			}
		} else if(dragPosition > dropPosition){

			if (!isScrollingUp()) {
				dropPosition++;
			}
		}

		if (itemnum == -1) {
			adjustChildLayout(itemnum2, scrollDirection);
		} else {
			adjustChildLayout(itemnum, scrollDirection);
		}
	}

	/**
	 * Goes back to idle, and only when a snapshot exists does it tell the listener, restore every
	 * visible row's height and visibility and remove the snapshot window. If a child is missing,
	 * layoutChildren is run once before giving up on the remaining rows.
	 */
	final void endDrag() {
		dragState = 0;

		if (dragImage != null) {
			int itemnum = (dragPosition - getFirstVisiblePosition());
			View item = getChildAt(itemnum);

			if (listener != null) {
				listener.onDragViewAttached(item);
			}

			int cnt = getChildCount();
			int index = 0;

			for (int i = index; i < cnt; i++) {
				View v = getChildAt(i);

				if (v == null) {
					layoutChildren();
					v = getChildAt(i);
					if (v == null)
						break;
				}

				ViewGroup.LayoutParams p = v.findViewById(ViewIds.rule_item_container).getLayoutParams();
				p.height = itemHeight;
				v.findViewById(ViewIds.rule_item_container).setLayoutParams(p);

				v.setVisibility(View.VISIBLE);
			}

			dragImage.setVisibility(View.GONE);
			dragImage.setImageDrawable(null);

			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(dragImage);

			dragImage = null;
		}
	}

	private boolean isScrollingUp() {
		if(scrollDirection == -1) {
			return true;
		}
		else
			return false;
	}

	public final void setDragMode(int dragMode) {
		this.dragMode = dragMode;
	}

	public final void setDragListener(RuleDragListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts a drag from code: earlier pending messages are removed so only one MSG_DRAG_START is
	 * queued, and it is sent at once instead of after a long press.
	 */
	public final void beginDrag(int position) {
		this.dragPosition = position;

		if (dragPosition != -1) {
			dragState = 1;

			handler.removeMessages(MSG_DRAG_START);
			handler.removeMessages(MSG_DRAG_END);
			handler.sendEmptyMessage(MSG_DRAG_START);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		boolean handled = true;
		int xloc = (int) ev.getX();
		int yloc = (int) ev.getY();

		if (dragMode == 2) {
			handled = super.onTouchEvent(ev);

		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.pressX = xloc;
				this.pressY = yloc;
				this.startX = xloc;
				this.lastDragY = yloc;
				dragPosition = pointToPosition(pressX, pressY);

				// A press outside any row is consumed without reaching ListView handling.
				if (dragPosition == ListView.INVALID_POSITION) {
					return handled;
				} else {

					// Checks whether the press lies inside the row's drag mark; if it does not,
					// the event goes to normal list handling and no drag is scheduled.
					if (dragMode != 2) {
						int nextPos = dragPosition - getFirstVisiblePosition();
						View v = getChildAt(nextPos);
						boolean bSelected = true;

						if (v != null) {
							View selectedBit = (View) v.findViewById(ViewIds.rule_drag_handle);
							int[] location = new int[2];
							getLocationOnScreen(location);
							SheetRuleManageDragNDropListView.this.getRootView().getBottom();
							Rect outRect = new Rect();
							int x = (int) ev.getX() + location[0];
							int y = (int) ev.getY() + location[1];

							selectedBit.getGlobalVisibleRect(outRect);
							dragState = 1;
							bSelected = outRect.contains(x, y);

						}

						if (bSelected == false) {
							return super.onTouchEvent(ev);
						}
					}

					handler.removeMessages(MSG_DRAG_START);
					handler.removeMessages(MSG_DRAG_END);

					// The drag is armed only for a press inside the handle bounds, timed for down
					// time plus the system long-press timeout.
					if (isOnHandle(pressX)) {
						long sendTime = ev.getDownTime() + ViewConfiguration.getLongPressTimeout();

						handler.sendEmptyMessageAtTime(MSG_DRAG_START, sendTime);
					}
				}

				break;
			case MotionEvent.ACTION_UP: {
				handler.removeMessages(MSG_DRAG_START);
				handler.removeMessages(MSG_DRAG_END);

				// A press that never became a drag (state 1) is reported as onItemDropped; a real
				// drag (state 4) is ended and reported as onItemMoved, unless either position is
				// invalid.
				if (dragState == 1) {
					if (listener != null) {
						if (isOnHandle(pressX)) {
							int itemnum = (dragPosition - getFirstVisiblePosition());
							View item = getChildAt(itemnum);
							listener.onItemDropped(dragPosition);
						}
					}
				} else if (dragState == 4) {
					endDrag();

					if (listener != null) {
						if (dragPosition != ListView.INVALID_POSITION && dropPosition != ListView.INVALID_POSITION) {
							listener.onItemMoved(dragPosition, dropPosition);
						}
					}
				}

				dragState = 0;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int deltaX = Math.abs(startX - xloc);
				int deltaY = Math.abs(lastDragY - yloc);

				// Ignore moves within the touch slop
				if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
					return handled;
				}

				handler.removeMessages(MSG_DRAG_START);
				handler.removeMessages(MSG_DRAG_END);

				if (dragState == 2) {
					startDrag();
					return handled;
				} else if (dragState == 4) {
					moveDrag(xloc, yloc);
					return handled;
				} else {
					// Moving before the row is ready to drag drops to state 3, so the later
					// release reports nothing.
					dragState = 3;
				}

				break;
			}
			// Any other action, such as a cancel, is handled exactly like ACTION_UP.
			default:
				handler.removeMessages(MSG_DRAG_START);
				handler.removeMessages(MSG_DRAG_END);

				if (dragState == 1) {
					if (listener != null) {
						if (isOnHandle(pressX)) {
							int itemnum = (dragPosition - getFirstVisiblePosition());
							View item = getChildAt(itemnum);
							listener.onItemDropped(dragPosition);
						}
					}
				} else if (dragState == 4) {
					endDrag();

					if (listener != null) {
						if (dragPosition != ListView.INVALID_POSITION && dropPosition != ListView.INVALID_POSITION) {
							listener.onItemMoved(dragPosition, dropPosition);
						}
					}
				}

				dragState = 0;
				break;
			}

			// Events not consumed above still reach ListView handling, so scrolling and clicks
			// work when no drag is active.
			handled = super.onTouchEvent(ev);
		}

		return handled;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The handle bounds can change with the size, so they are cleared and the next isOnHandle
		// measures them again.
		handleLeft = -1;
		handleRight = -1;

		super.onSizeChanged(w, h, oldw, oldh);
	}
}
