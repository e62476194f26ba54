/*
 * Horizontal scroller that hosts a WheelView strip and turns scroll offsets into a selected index.
 * setup must run first to bind the WheelView found under ViewIds.wheel_view. initHandler must run
 * before the first scroll change, because onScrollChanged posts through that handler. Selection
 * calls clamp the index and store it on the WheelView. They then jump there, animate through a
 * Timer running FlingTask, or park the index in pendingPosition while the view has no usable
 * width. Every scroll change pushes scrollRunnable 500 ms further out, and onScrollSettled snaps
 * to the nearest item and notifies the selection and page-change listeners.
 */
package com.privenex.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Timer;

public class WheelScroll extends HorizontalScrollView {
    /**
     * Index waiting to be applied because the view had zero width or the strip was narrower than
     * the view; -1 means nothing is pending.
     */
    int pendingPosition = -1;
    /**
     * Id passed back with each pageChangeListener callback; it stays -1 until
     * setPageChangeListener sets it.
     */
    int callbackId = -1;
    WheelView wheelView;
    // outer scroll view that is kept from intercepting touches while this wheel is touched
    private HorizontalScrollView parentScrollView;

    protected OnItemSelectListener pageChangeListener;
    protected OnScrollListener selectionListener;
    protected OnScrollFinishListener scrollListener;

    public WheelScroll(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setSmoothScrollingEnabled(true);

        // The settle task is created here, but handler stays null until initHandler runs.
        scrollRunnable = new ScrollSettleTask(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a finger is down, the outer scroll view is told not to intercept, so horizontal
        // drags move this wheel and not the parent; UP or CANCEL hands control back.
        if (null != this.parentScrollView) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.parentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.parentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Scroll X of the last requested position; onScrollSettled compares it with the resting
     * position to decide whether to snap.
     */
    int targetX;

    private void scrollToPosition(int index, boolean animation) {
        // -1 is the same "no position" marker used by pendingPosition, so it is ignored here.
        if (index == -1) {
            return;
        }

        // For example, index 4 with itemWidth 60 gives targetX 240.
        this.targetX = wheelView.indexToScrollX(index);

        StringBuilder sbDebug = new StringBuilder();
        sbDebug.append("scrollToPositon ==>");
        sbDebug.append("mTargetX:" + targetX + "," + getScrollX());
        DebugLog.logDebug();

        // already at the target position
        if (targetX == getScrollX())
            return;

        if (animation) { // has animation

            int endX = targetX;
            int startX = getScrollX();

            if (startX == endX) {
                return;
            }

            // Under the lock, any running animation timer is cancelled before a new one starts, so
            // a new request replaces the animation in progress.
            synchronized (lock) {
                if (null != this.scrollTimer) {
                    this.scrollTimer.cancel();
                    this.scrollTimer = null;
                }

                if (null == this.scrollTimer) {
                    this.scrollTimer = new Timer();
                    // The task first runs after 30 ms and then every 30 ms.
                    final int SCROLL_RATE = 30;
                    final int viewWidth = getWidth();
                    // The value handed to FlingTask is WheelView's currentValue, the same width
                    // from which itemWidth is derived.
                    final int duration = wheelView.getCurrentValue();
                    // if distance is less than viewlength =>smallscroll
                    if (Math.abs(startX - endX) < viewWidth) {
                        this.scrollTimer.schedule(new FlingTask(this, true, startX, endX, duration),
                                SCROLL_RATE, SCROLL_RATE);
                    }
                    // else =>fastscroll
                    else {
                        this.scrollTimer.schedule(new FlingTask(this, false, startX, endX, duration),
                                SCROLL_RATE, SCROLL_RATE);
                    }
                }
            }
        } else {
            // if width<3, do not scroll
            if (getWidth() < 3) {
                DebugLog.logDebug();
                return;
            }
            scrollTo(targetX, 0);

            // delayed follow-up after scrollTo
            new Handler().postDelayed(new ScrollPositionTask(this), 500);
        }
    }

    /**
     * Created by initHandler; onScrollChanged calls it directly, so initHandler must be called
     * before the view can scroll.
     */
    private Handler handler = null;

    private Runnable scrollRunnable = null;

    // Timer
    // Android timer task
    protected Timer scrollTimer = null;



    /**
     * Guards the replacement of scrollTimer in scrollToPosition.
     */
    Object lock = new Object();

    /**
     * select index , and set index
     *
     * @param index
     */
    final void selectItem(int index) {
        // Clamps to 0..count-1, so 12 with 10 items becomes 9. With zero items the upper clamp
        // leaves -1, which scrollToPosition ignores.
        if (index < 0) {
            index = 0;
        }
        if (index > wheelView.getCount() - 1) {
            index = wheelView.getCount() - 1;
        }
        wheelView.setSelectedIndex(index);

        final int cw = getWidth();
        if (cw == 0 || wheelView.getWidth() < cw) {
            // スクロールのサイズが canvas のサイズより小さい場合もしくは、canvasのサイズが0の場合（表示されていないviewが作成された場合）
            // 記憶しておく
            pendingPosition = index;

        } else {
            pendingPosition = -1;
            scrollToPosition(index, true);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the UI thread.
     */
    public final void initHandler() {
        handler = new Handler();
    }

    /**
     * select index ,but keep pending position
     *
     * @param index
     */
    public final void selectPosition(int index) {
        // Uses the same clamp as selectItem, but always records pendingPosition and defers the
        // scroll to a task posted on the view's queue. The task type depends on whether the view
        // already has a usable width.
        if (index < 0) {
            index = 0;
        }
        if (index > wheelView.getCount() - 1) {
            index = wheelView.getCount() - 1;
        }

        wheelView.setSelectedIndex(index);

        int cw = getWidth();
        if (cw == 0 || wheelView.getWidth() < cw) {
            pendingPosition = index;
            post(new ScrollAdjustTask(this));

        } else {
            pendingPosition = index;
            post(new ScrollUpdateTask(this));
        }
    }

    public final void setParentScrollView(HorizontalScrollView view) {
        this.parentScrollView = view;
    }

    public final void setSelectionListener(OnScrollListener value) {
        selectionListener = value;
    }

    public final void setScrollListener(OnScrollFinishListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setPageChangeListener(OnItemSelectListener listener, int id) {
        this.pageChangeListener = listener;
        this.callbackId = id;
    }

    /**
     * Binds the child WheelView and hands it the values, sizes and format; the WheelView starts
     * with selectedIndex -1 until a select call runs.
     */
    public final void setup(ArrayList values, InputType format,
            int selectedTextSize, int normalTextSize, int visibleCount, int selectedValue) {

        this.wheelView = (WheelView) this.findViewById(ViewIds.wheel_view);
        this.wheelView.setOnClickListener(clickListener);
        this.wheelView.init(this, values, format, selectedTextSize, normalTextSize,
                visibleCount, selectedValue);

    }

    /**
     * Returns the exact index, or a nearest neighbour when the value is absent; see
     * WheelView.valueToIndex.
     */
    public final int indexOfValue(int value) {
        return wheelView.valueToIndex(value);
    }

    public final WheelView getWheelView() {
        return wheelView;
    }

    public final int getCount() {
        return wheelView == null ? 0 : wheelView.getSelectedIndex();
    }

    public final int getValueAt(int index) {
        return wheelView.getValueAt(index);
    }

    /**
     * Returns 0 when no WheelView is bound and -1 when the bound list is empty.
     */
    public final int getMaxIndex() {
        return wheelView == null ? 0 : wheelView.getCount() - 1;
    }

    /**
     * Moves dx items toward the start, clamped at 0, and animates only when the index really
     * changes; with no WheelView it only records 0 as pending.
     */
    public final void stepBack(int dx) {
        if (wheelView != null) {
            int index = wheelView.getSelectedIndex() - dx;
            if (index < 0) {
                index = 0;
            }
            if (index != wheelView.getSelectedIndex()) {
                wheelView.setSelectedIndex(index);
                scrollToPosition(index, true);
            }
        } else {
            pendingPosition = 0;
        }
    }

    public final void scrollToStart() {
        selectItem(0);
    }

    /**
     * Unlike stepBack this dereferences wheelView directly, so setup must already have run; the
     * index is clamped at count-1.
     */
    public final void stepForward(int dx) {
        int index = wheelView.getSelectedIndex() + dx;
        if (index > wheelView.getCount() - 1) {
            index = wheelView.getCount() - 1;
        }
        if (index != wheelView.getSelectedIndex()) {
            wheelView.setSelectedIndex(index);
            scrollToPosition(index, true);
        }
    }

    public final void scrollToEnd() {
        selectItem(wheelView.getCount() - 1);
    }

    // scroll position of the last change, -1 when no scroll is in progress
    int scrollStartX = -1;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A disabled wheel ignores scroll changes entirely: no listener calls, no settle timer and
        // no redraw.
        if (!this.isEnabled())
            return;

        // move change ,need invoke notify when ending move
        if (scrollStartX == -1) { // begin move
            if (this.pageChangeListener != null)
                this.pageChangeListener.onItemSelected(callbackId);
            DebugLog.logEvent();
        }
        scrollStartX = l;

        // Removing and re-posting moves the settle task 500 ms later on every change, so it runs
        // only once scrolling pauses that long.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 500);
        super.onScrollChanged(l, t, oldl, oldt);

        // need get WheelView don't need get whole rect of scrollview
        wheelView.invalidate(new Rect(l - 100, 0, l + wheelView.getWidth() + 100,
                wheelView.getHeight() + 20));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Posting delays ScrollUpdater until after the current layout pass rather than running it
        // during the size change.
        post(new ScrollUpdater(this));
    }

    // called once scrolling has come to rest
    void onScrollSettled(int scrollX) {
        DebugLog.logEvent();
        // Settling away from targetX, as after a drag, snaps to the nearest item. onScrollEnd
        // fires either way (as onItemScrolled).
        if (targetX != scrollX) {
            // Snapping reads getScrollX rather than the scrollX argument. selectItem may start an
            // animation, which sets a new targetX.
            selectItem(wheelView.scrollXToIndex(getScrollX()));
            if (selectionListener != null) {
                selectionListener.onScroll(wheelView.getSelectedIndex());
            }
        } else if (selectionListener != null) {
            selectionListener.onScroll(wheelView.getSelectedIndex());
        }
        if (pageChangeListener != null) {
            pageChangeListener.onItemScrolled(callbackId);
        }
    }

    void scrollToPositionNow(int index) {
        // Jumps without animation, and the width check in scrollToPosition still applies.
        scrollToPosition(index, false);
    }

    void resetScrollStart() {
        scrollStartX = -1;
    }

    View.OnClickListener clickListener = new WheelScrollClickListener(this);

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true while disabled consumes the touch so the wheel does not move.
        if (!this.isEnabled())
            return true;

        // Walks four parents up, stopping at any missing level. If that ancestor is a WheelButton,
        // it is marked changed on every touch event.
        ViewParent parent = this.getParent();
        if (null != parent) {
            parent = parent.getParent();
            if (null != parent) {
                parent = parent.getParent();
                if (null != parent) {
                    parent = parent.getParent();
                    if (null != parent) {
                        if (parent instanceof WheelButton) {
                            WheelButton wheelBtn = (WheelButton) parent;
                            wheelBtn.markChanged();
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(ev);
    }
}
