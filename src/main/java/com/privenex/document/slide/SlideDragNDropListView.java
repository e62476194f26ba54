/*
 * A ListView for slide rows that turns a held press into drag-and-drop reordering. onTouchEvent
 * moves an integer dragState through idle (0), pressed (1), press-animated (2), drag-armed (3),
 * plain move (4) and dragging (5). startPressAnimation, enterDragMode and startDrag each advance
 * one step and return early from any other state, and the timing messages go through handler.
 * While dragging, a bitmap of the row floats in its own WindowManager window; updateDragPosition
 * moves it, scrolls the list near its edges and places the drop indicator. A release reports
 * onMove(pressedPosition, targetPosition) to the SlideActionCallback, so setDragListener and
 * setDropIndicator are expected before input arrives.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.base.DebugLog;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

public class SlideDragNDropListView extends ListView {
    private final String tag = "SlideDragNDropListView";

    SlideActionCallback dragListener;
    PPTMainFragment pptFragment;
    private Activity activity;

    /**
     * clickEnabled gates onItemClick on a tap, keyNavigable gates the DPAD up/down callbacks, and
     * dragEnabled gates onStart, onPositionChanged and onMove.
     */
    boolean clickEnabled = true;
    boolean keyNavigable = true;
    boolean dragEnabled = true;
    View animatedView;
    /**
     * Fades the pressed row's child from full to 30% opacity over 200 ms; started in
     * startPressAnimation and cleared in resetDragState.
     */
    AlphaAnimation fadeAnimation = null;

    private View dropIndicator;
    private ImageView dragImage;
    private boolean highlighted = true;

    int dragState = 0;
    /**
     * pressedPosition is the adapter row under the down point, or -1 when pointToPosition finds
     * none; every drag step returns early on -1.
     */
    int pressedPosition = 0;
    /**
     * Adapter index the dragged row would take once removed from its old slot; set in
     * updateDragPosition.
     */
    private int targetPosition = 0;
    /**
     * Pixels scrolled per update near an edge: the small step in the inner half of the edge band,
     * the large one in its outer half.
     */
    private static int SCROLL_STEP_SMALL = 8;
    private static int SCROLL_STEP_LARGE = 32;

    /**
     * Movement smaller than this from lastX/lastY is ignored; since updateDragPosition refreshes
     * lastX/lastY, it also spaces successive drag updates.
     */
    private int touchSlop = 0;
    /**
     * The floating image sits 30.67 dp right of and 13.33 dp above the row, converted once to
     * pixels here.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    int lastX = 0;
    int lastY = 0;
    private int downX = 0;
    private int downY = 0;
    /**
     * Window coordinates of the dragged child, captured in startDrag; the image follows them plus
     * the finger's travel from downX/downY.
     */
    private int[] windowLocation = new int[2];

    public SlideDragNDropListView(Context context, AttributeSet set) {
        super(context, set);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        dragOffsetX = DisplayUtil.dipToPixel(getContext(), 30.67f);
        dragOffsetY = DisplayUtil.dipToPixel(getContext(), 13.33f);

        fadeAnimation = new AlphaAnimation(1, 0.3f);
        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new VerticalAnimationListener(this));
    }

    /**
     * Takes list-relative touch coordinates and does nothing until startDrag has created
     * dragImage. Edge scrolling is skipped in state 3, which is the first placement made from
     * startDrag itself, and runs in state 5.
     */
    final void updateDragPosition(int x, int y) {
        DebugLog.trace();
        if (dragImage == null) return;
        boolean checkScroll = (dragState != 3);

        int scrollOffset = 0;
        int listHeight = getHeight();
        int firstPosition = getFirstVisiblePosition();
        int lastPosition = getLastVisiblePosition();
        // A finger above the list counts as y = 0, which lies inside the top band.
        y = Math.max(y, 0);

        // Scroll the list while the drag image is near its top or bottom edge
        if (checkScroll) {
            // The bands are one drag-image height tall. With a list 800 px high and an image 100
            // px high, the top band is y <= 100 and the bottom band is y >= 700.
            int topEdge = dragImage.getMeasuredHeight();
            int bottomEdge = listHeight - dragImage.getMeasuredHeight();
            // Scrolls only while the finger is in the band and not moving back toward the middle,
            // so easing off the edge stops the scroll.
            if (y >= bottomEdge && y >= lastY) {
                View lastView = getChildAt(lastPosition - firstPosition);
                if (lastView != null) {
                    // With the numbers above, y = 760 is past (800 + 700) / 2 = 750 and gets the
                    // large step of 32; y = 720 gets 8.
                    if (y > (listHeight + bottomEdge) / 2) {
                        scrollOffset = SCROLL_STEP_LARGE;
                    } else {
                        scrollOffset = SCROLL_STEP_SMALL;
                    }
                    // At the last row the step is capped at what is still hidden: a bottom at 810
                    // in an 800 px list allows only 10 px.
                    if (lastPosition == getCount() - 1) {
                        scrollOffset = Math.min(lastView.getBottom() - listHeight, scrollOffset);
                    }
                    // Keeping lastPosition but moving its top up by scrollOffset scrolls the
                    // content by that amount.
                    setSelectionFromTop(lastPosition,
                            lastView.getTop() - scrollOffset);
                }
            } else if (y <= topEdge && y <= lastY) {
                View firstView = getChildAt(0);
                if (firstView != null) {
                    if (y < topEdge / 2) {
                        scrollOffset = -SCROLL_STEP_LARGE;
                    } else {
                        scrollOffset = -SCROLL_STEP_SMALL;
                    }
                    if (firstPosition == 0) {
                        // At the first row the negative step is limited by the row's top, for
                        // example max(-20, -32) = -20, so the list stops exactly at its start.
                        scrollOffset = Math.max(firstView.getTop(), scrollOffset);
                    }
                    setSelectionFromTop(firstPosition,
                            firstView.getTop() - scrollOffset);
                }
            }
        }

        lastX = x;
        lastY = y;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams dragParams = (WindowManager.LayoutParams) dragImage.getLayoutParams();
        // For example, a row child at window x 40, a finger moved 50 px right of downX and a 46 px
        // offset give dragParams.x = 136.
        dragParams.x = windowLocation[0] + (x - downX) + dragOffsetX;
        dragParams.y = windowLocation[1] + (y - downY) - dragOffsetY;
        windowManager.updateViewLayout(dragImage, dragParams);

        // Window y of the image's top, turned into list coordinates below by subtracting the
        // list's own window y.
        int currentY = dragParams.y;

        // Place the drop indicator between the items under the drag image
        if (dropIndicator != null) {
            int[] listArr = new int[2];
            this.getLocationInWindow(listArr);
            // upperBound is the row under the image's top edge and lowerBound the row under its
            // bottom edge; either may be -1.
            int upperBound = this.pointToPosition(0, currentY - listArr[1]);
            int lowerBound = this.pointToPosition(0, currentY - listArr[1] + dragImage.getMeasuredHeight());

            // When both are -1, the indicator and targetPosition keep their previous values.
            if (upperBound != -1 || lowerBound != -1) {
                // A -1 bound gives a negative child index, for which getChildAt returns null; that
                // selects the branch below.
                View curItem = (View) this.getChildAt(upperBound - this.getFirstVisiblePosition());
                View nextItem = (View) this.getChildAt(lowerBound - this.getFirstVisiblePosition());
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) dropIndicator.getLayoutParams();
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.getLayoutParams();

                if (curItem == null) {
                    targetPosition = lowerBound;
                    int newTop = nextItem.getTop() - dropIndicator.getHeight() / 2;
                    // The indicator is centred on the gap, offset by the list's margin in their
                    // shared FrameLayout, and scrollOffset is subtracted because the children have
                    // not yet moved by the scroll requested above.
                    indicatorParams.topMargin = containerParams.topMargin + newTop - scrollOffset;
                } else {
                    targetPosition = upperBound + 1;
                    int newTop = curItem.getBottom() - dropIndicator.getHeight() / 2;
                    indicatorParams.topMargin = containerParams.topMargin + newTop - scrollOffset;
                }
                // Removing the pressed row shifts the later rows up: pressing row 2 and hovering
                // over row 4 gives 5, stored as 4.
                if (pressedPosition < targetPosition) targetPosition--;
                dropIndicator.setLayoutParams(indicatorParams);
                dropIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Codes posted to handler. ACTION_DOWN posts the tap timeout, enterDragMode posts the drag
     * start, each drag move reposts the move timeout, and resetDragState removes all four.
     */
    static int MSG_TAP_TIMEOUT = 1;
    static int MSG_LONG_PRESS = 2;
    static int MSG_DRAG_START = 3;
    static int MSG_MOVE_TIMEOUT = 4;

    /**
     * Advances state 1 to 2 by fading one child of the pressed row. The child is chosen by the
     * listener's drag and animation flags, so dragListener must already be set.
     */
    void startPressAnimation() {
        DebugLog.trace();
        if (dragState != 1 || pressedPosition == -1) {
            return;
        }
        View view = getChildAt(pressedPosition - getFirstVisiblePosition());
        if (view == null) {
            return;
        }
        if (dragListener.isDragEnabled()) {
            if (dragListener.isAnimating()) {
                animatedView = view.findViewById(SlideActionCallback.ACTION_ANIMATING);
            } else {
                animatedView = view.findViewById(SlideActionCallback.ACTION_DRAGGING);
            }
        } else {
            animatedView = view.findViewById(SlideActionCallback.ACTION_MP);
        }
        animatedView.startAnimation(fadeAnimation);
        dragState = 2;
    }

    /**
     * From state 2 it arms the drag (state 3), posts MSG_DRAG_START and reports the pressed row.
     * From any other state it still calls onPositionChanged, but with -1.
     */
    void enterDragMode() {
        int position = -1;
        DebugLog.trace();
        if (pressedPosition == -1) {
            return;
        }
        if (dragState == 2) {
            position = pressedPosition;
            dragState = 3;
            handler.sendEmptyMessage(MSG_DRAG_START);
        }
        if (dragListener != null && this.dragEnabled) {
            dragListener.onPositionChanged(position);
        }
    }

    /**
     * Removing the pending messages first keeps a stale timer from advancing the state after a
     * reset. States 3 and 5 are left alone, so an armed or running drag survives the reset that
     * every move past the slop performs.
     */
    private void resetDragState() {
        handler.removeMessages(MSG_TAP_TIMEOUT);
        handler.removeMessages(MSG_LONG_PRESS);
        handler.removeMessages(MSG_DRAG_START);
        handler.removeMessages(MSG_MOVE_TIMEOUT);
        DebugLog.trace();
        if (dragState == 1) {
            if (dragListener != null && this.dragEnabled) {
                dragListener.onPositionChanged(-1);
            }
        } else if (dragState == 2) {
            dragState = 1;
            if (animatedView != null) {
                animatedView.clearAnimation();
                animatedView = null;
            }
        }
    }

    /**
     * Receives the MSG_* codes above and is constructed with this view.
     */
    Handler handler = new VerticalDragHandler(this);

    /**
     * Runs only in state 3 with the pressed row still on screen. It snapshots one child of that
     * row into a window of its own, then switches to state 5.
     */
    final void startDrag() {
        DebugLog.trace();
        if (pressedPosition == -1) {
            return;
        }
        if (dragState != 3) {
            return;
        }
        View view = getChildAt(pressedPosition - getFirstVisiblePosition());

        if (view == null) {
            return;
        }
        View dragView;

        // The child and its background drawable depend on the listener's flags and on highlighted;
        // this background is part of the snapshot.
        if (dragListener.isDragEnabled() && !dragListener.isAnimating()) {
            dragView = view.findViewById(SlideActionCallback.ACTION_MM);
            if (highlighted) {
                dragView.setBackgroundResource(DrawableIds.slideDragAltHighlighted);
            } else {
                dragView.setBackgroundResource(DrawableIds.slideDragAltNormal);
            }
        } else {
            dragView = view.findViewById(SlideActionCallback.ACTION_MP);
            if (highlighted) {
                dragView.setBackgroundResource(DrawableIds.slideDragHighlighted);
            } else {
                dragView.setBackgroundResource(DrawableIds.slideDragNormal);
            }
        }
        dragView.getLocationInWindow(windowLocation);

        dragView.setDrawingCacheEnabled(true);
        Context context = getContext();
        dragImage = new ImageView(context);
        Bitmap bitmap = Bitmap.createBitmap(dragView.getDrawingCache(true));
        dragImage.setImageBitmap(bitmap);
        // Measuring with 0 (UNSPECIFIED) gives the image its natural size, which the edge bands
        // and lowerBound rely on before any layout pass.
        dragImage.measure(0, 0);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.LEFT | Gravity.TOP;
        dragParams.x = windowLocation[0] + dragOffsetX;
        dragParams.y = windowLocation[1] - dragOffsetY;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the gesture keeps reaching this list; the layout
        // flags let the window coordinates apply directly and the image extend past the screen
        // edges.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        dragParams.format = PixelFormat.TRANSPARENT;
        dragParams.windowAnimations = 0;
        windowManager.addView(dragImage, dragParams);

        // dragState is still 3 at this call, so the first placement never scrolls.
        updateDragPosition(downX, downY);
        dragState = 5;
    }

    void clearAnimatedView() {
        animatedView = null;
    }

    /**
     * Returns to state 0, removes the floating window if present and hides the drop indicator.
     */
    public final void stopDrag() {
        DebugLog.trace();
        dragState = 0;
        if (dragImage != null) {
            dragImage.setVisibility(View.GONE);
            dragImage.setImageDrawable(null);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(dragImage);
            dragImage = null;
        }
        dropIndicator.setVisibility(View.GONE);
    }

    public final void setDropIndicator(View v) {
        dropIndicator = v;
    }

    public final void setDragListener(SlideActionCallback l) {
        dragListener = l;
    }

    /**
     * The fragment must be a PPTMainFragment, because of the cast; alt keys later call its
     * requestActionBarFocus.
     */
    public final void setPptFragment(EvBaseViewerFragment pptFragment) {
        this.pptFragment = (PPTMainFragment) pptFragment;
        activity = this.pptFragment.getActivity();
    }

    public final void setHighlighted(boolean flag) {
        highlighted = flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                resetDragState();
                result = super.onKeyDown(keyCode, event);
                break;
            // DPAD up and down are consumed (result stays true) and go to onCancel and onEnd
            // instead of moving the list selection; left and right are consumed with no action.
            case KeyEvent.KEYCODE_DPAD_UP:
                resetDragState();
                if (keyNavigable)
                    dragListener.onCancel();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                resetDragState();
                if (keyNavigable)
                    dragListener.onEnd();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                break;
            case KeyEvent.KEYCODE_ALT_RIGHT:
            case KeyEvent.KEYCODE_ALT_LEFT:
                pptFragment.requestActionBarFocus();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    /**
     * Every event except an early return reaches ListView's own handling at the end, so plain
     * moves (state 4) still scroll the list and taps still select.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DebugLog.trace();
                resetDragState();
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                // A touch outside any row leaves pressedPosition at -1, and no timer is posted.
                pressedPosition = pointToPosition(downX, downY);
                targetPosition = pressedPosition;

                dragState = 1;
                DebugLog.trace();
                if (dragState != 1 || pressedPosition == -1) {
                    break;
                }
                if (dragListener != null && this.dragEnabled) {
                    // A listener that is both drag-enabled and animating gets no onStart, and no
                    // tap timeout is posted.
                    if (dragListener.isDragEnabled() && dragListener.isAnimating()) break;
                    dragListener.onStart();
                }
                handler.sendEmptyMessageDelayed(MSG_TAP_TIMEOUT, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                DebugLog.trace();
                // Distance is measured from the last recorded point, which moves only on down and
                // on drag updates.
                int deltaX = Math.abs(lastX - x);
                int deltaY = Math.abs(lastY - y);
                if (deltaX < this.touchSlop && deltaY < this.touchSlop) {
                    return result;
                }
                resetDragState();
                // A press that moved before the drag was armed ends in state 4 and later yields no
                // click; an armed drag starts on its first real move.
                if (dragState == 3) {
                    startDrag();
                    return result;
                } else if (dragState == 5) {
                    updateDragPosition(x, y);
                    // The move timeout is reposted after each drag update, so it fires only when
                    // the finger rests for a tap timeout.
                    handler.sendEmptyMessageDelayed(SlideDragNDropListView.MSG_MOVE_TIMEOUT, ViewConfiguration.getTapTimeout());
                    return result;
                } else {
                    dragState = 4;
                }
                break;
            // Up, cancel and every other action end the gesture. State 1 becomes a click unless
            // cancelled; state 5 reports a move to targetPosition, which may equal the pressed row,
            // only on a release.
            default:
                DebugLog.trace();
                resetDragState();
                if (dragState == 1) {
                    if (ev.getAction() != MotionEvent.ACTION_CANCEL && dragListener != null && pressedPosition != -1) {
                        int visibleItem = pressedPosition - getFirstVisiblePosition();
                        if (this.clickEnabled)
                            dragListener.onItemClick(getChildAt(visibleItem), pressedPosition);
                    }
                } else if (dragState == 5) {
                    this.stopDrag();
                    if (ev.getAction() == MotionEvent.ACTION_UP && dragListener != null && pressedPosition != -1 && targetPosition != -1 && this.dragEnabled) {
                        dragListener.onMove(pressedPosition, targetPosition);
                    }
                }
                dragState = 0;
                break;
        }
        result = super.onTouchEvent(ev);
        return result;
    }

}
