/*
 * A custom AdapterView that lays out adapter items in a single column or row, scrolls them by
 * touch and fling, and recycles off-screen item views. scrollOffset, never above 0, is the total
 * scroll, and removedSize is the summed size of items recycled off the start, so the first child's
 * slot begins at scrollOffset + removedSize. Each scroll change only requests a layout; onLayout
 * then recycles items that left the viewport, fills new ones at both ends from the adapter,
 * positions every child and updates the lower scroll limit. Touch handling runs a three-state
 * gesture, flings through FlingScroller and FlingRunnable, and fires long clicks through
 * LongPressRunnable.
 */
package com.solmetro.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.solmetro.launcher.R;

import java.util.LinkedList;

/**
 * This class provide simple ListView behaviour with vertical and horizontal modes.
 * E.g: items positioning, scrolling, recycling items and keeping them in memory for reuse.
 */
public class ListView extends AdapterView {

    /**
     * Point of the last down event, reused for the slop test, the drag delta and the long-press
     * hit test.
     */
    int touchStartX;
    int touchStartY;

    private Adapter adapter;
    /**
     * Adapter positions of the first and last attached children; onLayout sets lastPosition to -1
     * before an empty fill.
     */
    private int firstPosition;
    private int lastPosition;
    /**
     * Scroll offset at the start of the gesture (first child start minus removedSize, capped at
     * 0); scrollChildren adds the gesture delta to it.
     */
    int minScroll;

    /**
     * Touch state. 0 no touch, 1 for waiting to find out what type of gesture it is, 2 for scrolling.
     */
    int touchState = 0;

    /**
     * Detached item views handed back to the adapter as convertView, with no split by view type.
     */
    private final LinkedList recycledViews = new LinkedList();

    private VelocityTracker velocityTracker;

    private Runnable longPressRunnable;
    private Runnable flingRunnable;

    int removedSize;
    /**
     * Current scroll in pixels, kept at or below 0; 0 means the first item sits at the start edge.
     */
    private int scrollOffset;

    /**
     * Space added on both sides of every item, so neighbours end up 2 * itemMargin apart.
     */
    private int itemMargin;

    /**
     * Item placement across the list: 0 at the start, 1 centered.
     */
    private int itemGravity;

    /**
     * Vertical or horizontal orientation. 0 for vertical, 1 for horizontal.
     */
    private int orientation = 0;

    /**
     * Lower scroll bound; MIN_VALUE means not yet known, and updateScrollLimit fills it in once
     * the last item is attached.
     */
    int scrollLimit = Integer.MIN_VALUE;

    FlingScroller scroller;
    private Rect childRect;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads orientation, item margin and gravity from the ListView styleable; the fallback
        // margin of 1 is taken as pixels.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListView, 0, 0);
        try {
            this.orientation = ta.getInteger(R.styleable.ListView_launcher_orientation, 0);
            this.itemMargin = (int) ta.getDimension(R.styleable.ListView_item_margin, 1);
            this.itemGravity = ta.getInteger(R.styleable.ListView_items_gravity, 0);
        } finally {
            ta.recycle();
        }

        scroller = new FlingScroller(this);
        // An upper bound of 0 makes the scroller spring back from before the first item.
        scroller.setUpperBound(0f);
    }

    /**
     * Hit-tests children in this view's coordinates and returns the first index whose hit rect
     * holds the point, or -1; the Rect is allocated once and reused.
     */
    int findChildAt(int x, int y) {
        if (childRect == null){
            childRect = new Rect();
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(childRect);
            if (childRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    int getItemStart(View child) {
        // Start of the item's slot, its leading edge minus the margin; e.g. top 30 and margin 5
        // give 25.
        int res = -itemMargin;
        if (orientation == 0) {
            res += child.getTop();
        } else {
            res += child.getLeft();
        }
        return res;
    }

    /**
     * Ends the gesture: releases the tracker, cancels any pending long press, starts the scroller
     * from scrollOffset with velocity v and posts FlingRunnable to step it. Taps and cancels call
     * it with 0, which still posts the runnable.
     */
    private void fling(float v) {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        removeCallbacks(this.longPressRunnable);
        if (this.flingRunnable == null) {
            this.flingRunnable = new FlingRunnable(this);
        }
        if (this.scroller != null) {
            scroller.start(scrollOffset, v, AnimationUtils.currentAnimationTimeMillis());
            post(this.flingRunnable);
        }
        touchState = 0;
    }


    /**
     * Updates the scroll offset.
     *
     * @param offset the scroll offset, in pixels
     */
    void scrollChildren(int offset) {
        if (getChildCount() == 0) {
            return;
        }
        int adaptOffset = offset;
        // The end clamp is checked only when the last adapter item is attached and the drag moves
        // content toward the start.
        if (this.lastPosition == adapter.getCount() - 1 && offset < 0) {
            int lastScrollItemEnd = getItemEnd(getChildAt(getChildCount() - 1));
            int effectiveSize = getEffectiveSize();
            // delta is how far this call would shift items from their current layout; e.g.
            // minScroll -100, offset -50 and scrollOffset -120 give -30.
            int delta = this.minScroll + offset - this.scrollOffset;

            // If that shift would pull the last item's end inside the viewport, the offset is cut
            // so the end lands exactly on the viewport end; e.g. size 800, end 820 and delta -30
            // keep only -20. The scroller is restarted at rest at the lower bound, which stops any
            // fling.
            if (lastScrollItemEnd + delta < effectiveSize) {
                int newOffset = Math.min(0, effectiveSize - lastScrollItemEnd);
                this.scroller.start(this.scroller.getLowerBound(), 0, AnimationUtils.currentAnimationTimeMillis());
                adaptOffset = this.scrollOffset - this.minScroll + newOffset;
            }
        }

        // Capped at 0 so the list never scrolls before its first item, and reaching 0 parks the
        // scroller there at rest.
        this.scrollOffset = Math.min(0, this.minScroll + adaptOffset);
        if (this.scrollOffset == 0) {
            this.scroller.start(0f, 0f, AnimationUtils.currentAnimationTimeMillis());
        }

        // Children aren't moved here; onLayout places them from the new scrollOffset.
        requestLayout();
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any running fling, records its origin and base offset, schedules the
        // long press and starts a fresh velocity tracker in the undecided state 1.
        removeCallbacks(this.flingRunnable);

        this.touchStartX = (int) event.getX();
        this.touchStartY = (int) event.getY();
        this.minScroll = Math.min(0, (getChildCount() == 0 ? 0 : getItemStart(getChildAt(0))) - this.removedSize);

        startLongPress();
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
        }
        this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);
        this.touchState = 1;
    }

    /**
     * Add a view as a child and measure it.
     *
     * @param child          the view to add
     * @param index          1 to add at the beginning, otherwise add at the end.
     */
    private void addChildView(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Views without layout params get wrap content in both directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childPosition;
        switch (index) {
            case 1: // Add view to the head of the list.
                childPosition = 0;
                break;

            default: // Add view to the end of the list.
                childPosition = -1;
                break;
        }

        child.setDrawingCacheEnabled(true);
        // addViewInLayout attaches without requesting another layout while onLayout is running; -1
        // appends at the end.
        addViewInLayout(child, childPosition, params, true);
        // Measure specs of 0 mean UNSPECIFIED, so each item takes its preferred size whatever the
        // list's size.
        child.measure(0, 0);
    }

    final boolean isAtEdge() {
        // True at the start (offset 0), or when the last item is attached and its end exactly
        // meets the viewport end.
        boolean isAtEdge = this.scrollOffset == 0;
        if (!isAtEdge && this.lastPosition == this.adapter.getCount() - 1) {
            View lastItem = getChildAt(getChildCount() - 1);
            return getItemEnd(lastItem) == getEffectiveSize();
        }
        return isAtEdge;
    }

    private int getItemEnd(View child) {
        int res = itemMargin;
        if (orientation == 0) {
            res += child.getBottom();
        } else {
            res += child.getRight();
        }
        return res;
    }

    private void updateScrollLimit() {
        // Set once per reset, after a layout where the last item is attached but ends short of the
        // viewport; e.g. offset -100, size 800 and last end 780 give a limit of -80, where the
        // scroller springs back to.
        if (this.scrollLimit == Integer.MIN_VALUE && this.lastPosition == this.adapter.getCount() - 1 && getChildCount() != 0) {
            int lastScrollItemEnd = getItemEnd(getChildAt(getChildCount() - 1));
            int effectiveSize = getEffectiveSize();

            if (lastScrollItemEnd < effectiveSize) {
                this.scrollLimit = this.scrollOffset + (effectiveSize - lastScrollItemEnd);
                this.scroller.setLowerBound(this.scrollLimit);
            }
        }
    }

    void dispatchItemLongClick(int i) {
        final View itemView = getChildAt(i);
        // The child index becomes an adapter position by adding firstPosition; only the long-click
        // listener is notified.
        final int position = this.firstPosition + i;
        final long id = this.adapter.getItemId(position);

        AdapterView.OnItemLongClickListener listener = this.getOnItemLongClickListener();

        if (listener != null) {
            listener.onItemLongClick(this, itemView, position, id);
        }
    }

    private void performClickAt(int x, int y) {
        int number = findChildAt(x, y);
        if (number != -1) {
            View child = getChildAt(number);
            int position = firstPosition + number;
            performItemClick(child, position, this.adapter.getItemId(position));
        }
    }

    private boolean isMovedBeyondSlop(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Uses a fixed 10-pixel square around the touch start rather than the system touch slop;
        // e.g. from (100,100), a move to (111,100) counts, cancels the long press and switches to
        // scrolling state 2.
        if (x < this.touchStartX - 10 || x > this.touchStartX + 10 || y < this.touchStartY - 10 || y > this.touchStartY + 10) {
            removeCallbacks(this.longPressRunnable);
            touchState = 2;
            return true;
        }
        return false;
    }

    /**
     * Measure the size of a child, including margins.
     *
     * @param child the child view to measure
     * @return the size of the item, including margins.
     */
    private int getItemSize(View child) {
        return (orientation == 0 ? child.getMeasuredHeight() : child.getMeasuredWidth()) + itemMargin * 2;
    }

    private void startLongPress() {
        if (this.longPressRunnable == null) {
            this.longPressRunnable = new LongPressRunnable(this);
        }
        // Fires after the system long-press timeout; the runnable checks touchState itself, so a
        // gesture that has become a scroll is ignored.
        postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * Remove children that are no longer visible and keep them for reuse.
     * Sizes of views removed from the start are added to removedSize.
     *
     * @param scrollDiff the scroll offset
     */
    void recycleOffscreenItems(int scrollDiff) {
        int childCount = getChildCount();
        // scrollDiff is the shift the coming layout will apply to child positions. Start-side
        // recycling stops once the last adapter item is attached, and both sides always keep at
        // least one child.
        if (this.lastPosition != this.adapter.getCount() - 1 && childCount > 1) {
            View child = getChildAt(0);
            // An item has left the start when its slot end, after the shift, is before 0; its size
            // goes into removedSize so the remaining items keep their places.
            while (child != null && getItemEnd(child) + scrollDiff < 0) {
                removeViewInLayout(child);
                childCount--;
                this.recycledViews.addLast(child);
                this.firstPosition++;
                this.removedSize += getItemSize(child);
                if (childCount > 1) {
                    child = getChildAt(0);
                } else {
                    child = null;
                }
            }
        }
        // The end side mirrors this when the first item isn't position 0; lastPosition steps back,
        // and removedSize is left alone because end items don't affect where the first child
        // starts.
        if (this.firstPosition != 0 && childCount > 1) {
            View child = getChildAt(childCount - 1);
            while (child != null && getItemStart(child) + scrollDiff > getEffectiveSize()) {
                removeViewInLayout(child);
                childCount--;
                this.recycledViews.addLast(child);
                this.lastPosition--;
                if (childCount > 1) {
                    child = getChildAt(childCount - 1);
                } else {
                    child = null;
                }
            }
        }
    }

    private void fillEnd(int layoutEnd, int scrollDiff) {
        int items = layoutEnd;
        // Appends items while the running end plus the shift is short of the viewport and items
        // remain; e.g. end 700, shift 0 and size 800 with 150-pixel items add one item, reaching
        // 850.
        while (items + scrollDiff < getEffectiveSize() && this.lastPosition < this.adapter.getCount() - 1) {
            this.lastPosition++;
            // The oldest recycled view, if any, is offered to the adapter as convertView.
            View view = this.adapter.getView(this.lastPosition, getCachedView(), this);
            addChildView(view, 0);
            items += getItemSize(view);
        }
    }

    private void layoutItems() {
        // Starts where the first child's slot begins and moves forward by each child's size plus
        // two margins; e.g. vertical with offset -50, removedSize 200 and margin 5 puts the first
        // top at 155. Gravity 1 centres each item across the list.
        int scrollStartPoint = this.scrollOffset + this.removedSize;
        int scrollCurrentPoint = scrollStartPoint;
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            Rect rect = new Rect(0, 0, measuredWidth, measuredHeight);

            int currentPos = scrollCurrentPoint + itemMargin;
            int gravityOffset;
            int itemOffset;
            int left;
            int top;
            if (this.orientation == 0) {
                gravityOffset = this.itemGravity == 1 ? (getWidth() - measuredWidth) / 2 : 0;
                itemOffset = itemMargin * 2 + measuredHeight;
                left = gravityOffset;
                top = currentPos;
            } else { // horizontal
                gravityOffset = this.itemGravity == 1 ? (getHeight() - measuredHeight) / 2 : 0;
                itemOffset = itemMargin * 2 + measuredWidth;
                left = currentPos;
                top = gravityOffset;
            }
            scrollCurrentPoint += itemOffset;
            rect.offset(left, top);

            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private void fillAround(int scrollDiff) {
        // The end is filled before the start; both work from child positions left by the last
        // layout plus scrollDiff.
        fillEnd(getItemEnd(getChildAt(getChildCount() - 1)), scrollDiff);
        fillStart(getItemStart(getChildAt(0)), scrollDiff);
    }

    private void fillStart(int layoutStart, int scrollDiff) {
        int real = layoutStart;
        // Prepends items while the first slot start, after the shift, is still past 0 and earlier
        // positions remain; each size is taken off removedSize so layoutItems still starts the
        // first child in the right place.
        while (real + scrollDiff > 0 && this.firstPosition > 0) {
            this.firstPosition--;
            View view = this.adapter.getView(this.firstPosition, getCachedView(), this);
            addChildView(view, 1);
            int size = getItemSize(view);
            real -= size;
            this.removedSize -= size;
        }
    }

    private View getCachedView() {
        // Recycled views are reused first in, first out; null lets the adapter create a view.
        return this.recycledViews.size() != 0 ? (View) this.recycledViews.removeFirst() : null;
    }

    /**
     * @return height of content area if orientation is vertical, width of content area is orientation is horizontal.
     */
    private int getEffectiveSize() {
        return orientation == 0 ? getHeight() : getWidth();
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View getSelectedView() {
        // Selection isn't tracked, so there is never a selected view.
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down is recorded here so the list sees it even when a child consumes it, and the
        // gesture is taken from children only once a move leaves the slop square. Up, cancel and
        // other actions end with a zero-velocity fling.
        boolean bContinue = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                bContinue = isMovedBeyondSlop(event);
                break;
            default:
                fling(0f);
                break;
        }
        return bContinue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (this.adapter != null) {
            // A first fill after the children were cleared: lastPosition -1 makes fillEnd start at
            // adapter position 0, laid out from scrollOffset.
            if (getChildCount() == 0) {
                this.lastPosition = -1;
                fillEnd(this.scrollOffset, 0);
            } else {
                // Where the first child's slot should begin minus where it begins now; e.g. target
                // 100 and current 130 give -30, the shift this layout applies to every child.
                int scrollDiff = (this.scrollOffset + this.removedSize) - getItemStart(getChildAt(0));
                recycleOffscreenItems(scrollDiff);
                fillAround(scrollDiff);
            }

            layoutItems();

            invalidate();
            // Runs after layoutItems because it reads the laid-out end of the last child.
            updateScrollLimit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no children the event isn't consumed.
        if (getChildCount() == 0) {
            return false;
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.touchState == 1) {
                    isMovedBeyondSlop(event);
                }
                // Checked right after the slop test in the same event, so the move that leaves the
                // slop already scrolls; the delta is measured from the touch start and
                // scrollChildren adds it to minScroll, so the list follows the finger's total
                // movement.
                if (this.touchState == 2) {
                    this.velocityTracker.addMovement(event);
                    if (orientation == 0) {
                        scrollChildren(((int) event.getY()) - this.touchStartY);
                    } else {
                        scrollChildren(((int) event.getX()) - this.touchStartX);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                float vel = 0f;
                if (this.touchState == 1) {
                    // A release that never left the slop square is a tap, sent through
                    // performItemClick; otherwise the velocity along the scroll axis, in pixels
                    // per second, starts the fling.
                    performClickAt((int) event.getX(), (int) event.getY());
                } else if (this.touchState == 2) {
                    this.velocityTracker.addMovement(event);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    vel = orientation == 0 ? this.velocityTracker.getYVelocity() : this.velocityTracker.getXVelocity();
                }
                fling(vel);
                break;

            default:
                fling(0f);
                break;
        }

        // Always consumed while there are children, so later move and up events keep arriving.
        return true;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Recycled views are kept; positions and scroll state restart.
        this.firstPosition = 0;
        this.removedSize = 0;
        this.scrollOffset = 0;
        // A MIN_VALUE lower bound leaves the scroller effectively unbounded until
        // updateScrollLimit runs again; lastPosition is reset by onLayout once there are no
        // children.
        this.scrollLimit = Integer.MIN_VALUE;
        if (scroller != null) {
            scroller.setLowerBound(scrollLimit);
        }
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * @param orientation 0 for vertical (default) or 1 for horizontal
     */
    public void setOrientation(int orientation) {

        // Only 0 and 1 are accepted; any other value is ignored.
        if (orientation == this.orientation) {
            return;
        }

        if (orientation == 0 || orientation == 1) {

            if (touchState == 2) {
                // An active drag is ended first so the scroller and touch state don't carry over.
                fling(0f);
            }

            // clear all scrolling data
            scrollOffset = 0;
            removedSize  = 0;
            minScroll    = 0;

            // change orientation
            this.orientation = orientation;

            // re-insert existing views again and trigger data-change
            this.firstPosition = 0;
            this.lastPosition = 0;
            scrollLimit = Integer.MIN_VALUE;

            // Scroller
            if (scroller != null) {
                scroller.setUpperBound(0f);
                scroller.setLowerBound(scrollLimit);
            }

            // Recycled views are thrown away here, unlike in a plain setAdapter.
            recycledViews.clear();
            // adapter refresh
            final Adapter adapter = getAdapter();
            // Passing null and then the same adapter clears the children and resets scroll state,
            // so the next layout refills from position 0 in the new orientation.
            setAdapter(null);
            setAdapter(adapter);
        }
    }

    /**
     * Selection is not supported; this function does nothing.
     */
    @Override
    public void setSelection(int position) {
    }
}
