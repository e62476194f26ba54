/*
 * Turns a horizontal list into a drag-reorder strip driven by onTouchEvent and by messages on its
 * handler. A touch records the item under the finger and, unless the callback is in its
 * drag-enabled mode, schedules MSG_PRESS; the static helpers take the view as an argument and move
 * dragState forward from DOWN to PRESSPHASE and DRAGBEGIN. Once a move passes the touch slop in
 * DRAGBEGIN, startDrag snapshots the item into an overlay window, and later moves call
 * updateDragPosition to move that image, scroll near the edges and place the drop indicator.
 * cancelPendingActions removes queued messages and rolls a press phase back to DOWN.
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

import com.privenex.base.DebugLog;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

/**
 * Horizontal slide strip with press-and-drag reordering. States run NONE, then DOWN on touch.
 * MSG_PRESS after the tap timeout gives PRESSPHASE, which fades the thumbnail. Then comes
 * DRAGBEGIN, then DRAGGING on the first move past the slop. Release reports onMove(dragIndex,
 * dropIndex).
 */
public class SlideDragNDropHorizontalListView extends HorizontalListView {

	private final String logTag = "SlideDragNDropListView";

	/**
	 * Message codes used with the handler; cancelPendingActions removes all four.
	 */
	static int MSG_PRESS = 1;
    static int MSG_ANIMATE = 2;
    static int MSG_DRAG_BEGIN = 3;
    static int MSG_SCROLL_CHECK = 4;
	
	/**
	 * Edge scroll steps in pixels: 16 for a small step, 48 for a large one.
	 */
	private static int SMALL_SCROLL_STEP = 16;
	private static int LARGE_SCROLL_STEP = 3 * SMALL_SCROLL_STEP;
	
    boolean allowHorizontal = true;
    boolean allowVertical = true;

	boolean dragEnabled = true; // if false, dragging to dragIndicator will be ignored

	AlphaAnimation fadeAnimation = null;
	
	View animatingView;
	
	private Activity activity;

	private View dropIndicator;
	private ImageView dragImage;
	SlideActionCallback dragListener;

	PPTMainFragment fragment;
	
	private boolean useLightBackground = true;

	int dragState = NONE; // 0: none, 1: touch down, 2: press, 3: drag start, 4: scrolling, 5: dragging
	int dragIndex = 0;
	private int dropIndex = 0;
	
	private int touchSlop = 0;
	private int dragOffsetX = 0;
	private int dragOffsetY = 0;
	/**
	 * Last finger position; updateDragPosition overwrites it on each drag move, so slop checks and
	 * edge-scroll direction compare against the previous move, not the first touch.
	 */
	int downX = 0;
	int downY = 0;
	private int touchX = 0;
	private int touchY = 0;
	/**
	 * Window position of the grabbed view, filled in startDrag and used as the origin of the drag
	 * image.
	 */
	private int[] location = new int[2];
	
	private final static int NONE = 0;
	private final static int DOWN = 1;
	private final static int PRESSPHASE = 2;
	private final static int DRAGBEGIN = 3;
	private final static int SCROLLING = 4;
	private final static int DRAGGING = 5;
	
	
	/**
	 * resetState sets this to null, after which touch and key handling can no longer use it.
	 */
	Handler handler = new HorizontalDragHandler(this);
	
	public SlideDragNDropHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	
		// Offsets of the drag image from the grabbed view: shifted right and up.
		dragOffsetX = DisplayUtil.dipToPixel(getContext(),30.67f);
        dragOffsetY = DisplayUtil.dipToPixel(getContext(),13.33f);

		// Press feedback fades the touched view to 30% opacity over 200 ms.
		fadeAnimation = new AlphaAnimation(1.f, 0.3f);
		fadeAnimation.setDuration(200);
		fadeAnimation.setAnimationListener(new HorizontalAnimationListener(this));
	}

	// starts the press animation on the touched item
	static void startPressAnimation(SlideDragNDropHorizontalListView view) {
		DebugLog.trace();
		// Acts only from DOWN on a valid item; if the item is off screen, getChildAt returns null
		// and the state stays DOWN.
		if (view.dragState == DOWN && view.dragIndex != -1) {
			View child = view.getChildAt(view.dragIndex - view.getFirstVisiblePosition());
			if (child != null) {
				if (view.dragListener.isDragEnabled() && view.dragListener.isAnimating()) {
					// ACTION_ANIMATING is used as a view id to fade a different part of the row
					// when the callback is both drag-enabled and animating.
					view.animatingView = child.findViewById(SlideActionCallback.ACTION_ANIMATING);
				} else {
					view.animatingView = child.findViewById(ViewIds.slide_thumbnail);
				}
				view.animatingView.startAnimation(view.fadeAnimation);
				view.dragState = PRESSPHASE;
			}
		}
	}

	final void updateDragPosition(int absX, int absY) {
		DebugLog.trace();
		// scroll when near the left or right edge
		if (dragImage != null) {
			int scrollDelta = 0;
			int width = 0;
			int firstPos = 0;
			int lastPos = 0;
			boolean doScrollCheck = false;
			View targetChild = null;
			
			// The call from startDrag happens while still in DRAGBEGIN, so the first placement
			// never scrolls.
			doScrollCheck = (dragState == DRAGBEGIN ? false : true);
			width = this.getWidth();
			firstPos = getFirstVisiblePosition();
			lastPos = getLastVisiblePosition();
			
			// Negative x is clamped to 0.
			absX = Math.max(absX, 0);
				
			if (doScrollCheck) {
				// scroll right if necessary
				if (absX >= width - dragImage.getMeasuredWidth() 
						&& absX >= downX) {
					// Right scroll needs the finger within one image width of the right edge and
					// not moving left. With width 1000 and a 200 px image, the zone starts at 800,
					// and past (1000 + 1000 - 200) / 2 = 900 the step is large.
					targetChild = this.getChildAt(lastPos - firstPos);
					if (targetChild != null) {
						scrollDelta = (absX > (width+width-dragImage.getMeasuredWidth())/2) ? LARGE_SCROLL_STEP : SMALL_SCROLL_STEP;
						// On the last item the step is capped so its right edge stops at the
						// list's right edge.
						if (lastPos == (this.getCount() - 1)) {
							// last item, should scroll only to the right edge of last item
							scrollDelta = Math.min(targetChild.getRight() - width, scrollDelta);
						}
						scrollByDelta(scrollDelta);
					}
				} else if(absX <= dragImage.getMeasuredWidth()
				        && absX <= downX ) {
					// scroll left if necessary
					targetChild = this.getChildAt(0);
					if (targetChild != null) {
                        // Left scroll mirrors this: within one image width of the left edge and
                        // not moving right, with a large step below half the image width minus 50,
                        // so a 200 px image gives a large step under 50.
                        scrollDelta = (absX < dragImage.getMeasuredWidth() / 2 - 50 ) ? -LARGE_SCROLL_STEP : -SMALL_SCROLL_STEP;
						// At the first item, the child's left edge (zero or negative) caps the
						// step so scrolling stops with it flush left.
						if (firstPos == 0) {
							// first item, should scroll only to the left edge of first item
							scrollDelta = Math.max(targetChild.getLeft(), scrollDelta);
						}
						scrollByDelta(scrollDelta);
					}
				}
			}

			// set position
			downX = absX;
			downY = absY;
			
			// update drag image
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams)dragImage.getLayoutParams();
			// Finger travel since the touch is added to the grabbed view's window position plus
			// the fixed offsets.
			lp.x = location[0] + (absX - touchX) + dragOffsetX;
			lp.y = location[1] + (absY - touchY) - dragOffsetY;
			wm.updateViewLayout(dragImage, lp);
			
			int res = lp.x;
			
			if (dropIndicator != null) {
				// set drop indicator
				int monitorLoc[] = {0, 0};
				this.getLocationInWindow(monitorLoc);
				
				// The items under the image's left and right edges, in list coordinates, pick the
				// gap: after the left item if one is found, otherwise before the right one.
				int startPos = findPositionAt(res - monitorLoc[0], 0);
				int endPos = findPositionAt(res - monitorLoc[0] + dragImage.getMeasuredWidth(), 0);
				
				if (startPos == -1 && endPos == -1)
					return;
				
				View startView = this.getChildAt(startPos - getFirstVisiblePosition());
				View endView = this.getChildAt(endPos - getFirstVisiblePosition());
				
				FrameLayout.LayoutParams dropInd = (FrameLayout.LayoutParams) dropIndicator.getLayoutParams();
				FrameLayout.LayoutParams base =(FrameLayout.LayoutParams) this.getLayoutParams();
				
				if (startView == null) {
					if (endView == null)
						return;
					
					dropIndex = endPos;
					
					// The indicator is centred on the item's left edge, shifted by the list's own
					// margin and by this call's scroll step.
					int px = endView.getLeft() - this.dropIndicator.getMeasuredWidth() / 2;
					dropInd.leftMargin = px + base.leftMargin - scrollDelta;
				} else {
					dropIndex = (startPos + 1);
					
					int px = startView.getRight() - this.dropIndicator.getMeasuredWidth() / 2;
					dropInd.leftMargin = px + base.leftMargin - scrollDelta;
				}

				// the dragged item is removed first, so a drop after it moves one back
				if (dragIndex < dropIndex) {
					// For example, dragging item 1 to after item 3 gives dropIndex 4, reported as
					// 3.
					dropIndex--;
				}
				
				dropIndicator.setLayoutParams(dropInd);
				dropIndicator.setVisibility(View.VISIBLE);
			}			
		}
	}

	// moves from the press phase to the drag begin phase
	static void beginDrag(SlideDragNDropHorizontalListView view) {
		// Outside the press phase, onPositionChanged receives -1.
		int position = -1;
		DebugLog.trace();
		// The listener hears from every call with a valid dragIndex: the index when leaving the
		// press phase, or -1 otherwise.
		if (view.dragIndex != -1) {
			if (view.dragState == PRESSPHASE) {
				position = view.dragIndex;
				view.dragState = DRAGBEGIN;
				// MSG_DRAG_BEGIN is queued right away, without a delay.
				view.handler.sendEmptyMessage(MSG_DRAG_BEGIN);
			}
			if (view.dragListener != null && view.dragEnabled) {
				view.dragListener.onPositionChanged(position);
			}
		}
	}

	static void clearAnimatingView(SlideDragNDropHorizontalListView view) {
		view.animatingView = null;
	}

	@Override
	public final void scrollToItem(int item) {
		// scroll checked by using First and Last item
		if (item <= this.getFirstVisiblePosition()) {
			// Items at or before the first visible one scroll flush left; items at or past the
			// last visible one scroll so they end at the right edge, using the first child's width
			// as the item width.
			this.scrollToItemWithOffset(item, 0);
		} else if (this.getLastVisiblePosition() != -1 && item >= this.getLastVisiblePosition()) {
            View v = getChildAt(0);
			this.scrollToItemWithOffset(item, this.getMeasuredWidth()
					- v.getMeasuredWidth());
		} else if (this.getFirstVisiblePosition() == 0
				&& this.getLastVisiblePosition() == -1) {
			// never scrolled, only scroll it once
			this.scrollToItemWithOffset(item, 0);
		} else if (this.getLastVisiblePosition() - 2 > item) {
			// properly visible, scroll with no offset.
			this.scrollToItemWithOffset(item, 0);
		} else {
			// just set selection
			this.setSelection(item);
		}
	}

	public final void setDropIndicator(View drop) {
		this.dropIndicator = drop;
	}

	public final void setDragListener(SlideActionCallback listener) {
		this.dragListener = listener;
	}

	public final void setFragment(EvBaseViewerFragment fragment) {
		// The fragment must be a PPTMainFragment; the activity is taken from it.
		this.fragment = (PPTMainFragment) fragment;
		if (fragment != null) {
			this.activity = this.fragment.getActivity();
		} else {
			this.activity = null;
		}
	}

	public final void setUseLightBackground(boolean value) {
		useLightBackground = value;
	}

	/**
	 * Full teardown: drops the animation, overlay, handler, location array and listener. Touch and
	 * key handling use the handler and location, so this must follow the last event; reset only
	 * ends one drag.
	 */
	public final void resetState() {
		if (fadeAnimation != null) {
			fadeAnimation.setAnimationListener(null);
			fadeAnimation = null;
		}

		if (dragImage != null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			wm.removeView(dragImage);
			dragImage = null;
		}

		if (handler != null) {
			cancelPendingActions();
			handler = null;
		}

		if (location != null) {
			location = null;
		}

		if (dragListener != null) {
			dragListener = null;
		}
	}

	public final void reset() {
		// Ends one drag: removes the overlay window and hides the drop indicator, which must have
		// been set with setDropIndicator.
		DebugLog.trace();
		
		dragState = NONE;

		if (dragImage != null) {
			dragImage.setVisibility(View.GONE);
			dragImage.setImageDrawable(null);
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			wm.removeView(dragImage);
			dragImage = null;
		}		
		
		dropIndicator.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Left and right keys are consumed without calling super, so they do not move through the
		// list.
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return true;
		case KeyEvent.KEYCODE_ALT_LEFT:
		case KeyEvent.KEYCODE_ALT_RIGHT:
			// Alt keys go to the fragment, which must have been set.
			fragment.onAltKeyPressed();
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
			// Up and down cancel any pending press and, when vertical is allowed, end the gesture
			// through the callback before super handles the key.
			cancelPendingActions();
			if (this.allowVertical) {
				dragListener.onCancel();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cancelPendingActions();
			if (this.allowVertical) {
				dragListener.onEnd();
			}
			break;
		case KeyEvent.KEYCODE_ENTER:
			cancelPendingActions();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// check action
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		int action = ev.getAction();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		    DebugLog.trace();

		    // A new touch clears messages left from an earlier gesture.
		    cancelPendingActions();

		    touchX = x;
	        touchY = y;

	        downX = x;
            downY = y;
            
            // Both indices start at the touched item, or -1 on empty space.
            dragIndex = dropIndex = findPositionAt(touchX, touchY);

            dragState = DOWN;
            
            DebugLog.trace();
            
            // send a delayed message for selection
            if (dragState == DOWN && dragIndex != -1) {
                // With a listener and dragEnabled, callback drag mode skips the press message, so
                // no press or drag starts from this touch; otherwise onStart runs first. Without a
                // listener, or with dragEnabled false, the press is still scheduled.
                if( dragListener != null && dragEnabled) {
                    if(dragListener.isDragEnabled() == false) {
                        dragListener.onStart();
                    } else { // edit layout: no press message.
                        break;
                    }
                }

                handler.sendEmptyMessageDelayed(MSG_PRESS, ViewConfiguration.getTapTimeout());
            }

            break;
        case MotionEvent.ACTION_MOVE:
            DebugLog.trace();
            int deltaX = Math.abs(downX - x);
            int deltaY = Math.abs(downY - y);
            
            // Movement within the slop of the last position is consumed without reaching super, so
            // small jitter neither scrolls the list nor cancels the press.
            if (deltaX < touchSlop && deltaY < touchSlop)
                return true;
            
            // Past the slop, pending messages are dropped; a press phase falls back to DOWN here
            // and then becomes SCROLLING below.
            this.cancelPendingActions();
            
            if(dragState == DRAGBEGIN) {
                this.startDrag();
                return true;
            } else if(dragState == DRAGGING) {
                this.updateDragPosition(x, y);
                // Each drag move schedules MSG_SCROLL_CHECK; the next move past the slop cancels
                // it first.
                handler.sendEmptyMessageDelayed(MSG_SCROLL_CHECK, ViewConfiguration.getTapTimeout());
                return true;
            }
            dragState = SCROLLING;
            break;
        default:
            DebugLog.trace();
            
            // Release or cancel: a press phase was set back to DOWN by cancelPendingActions, so
            // releasing during it still counts as a click.
            cancelPendingActions();

            if (dragState == DOWN) {
                if (action != MotionEvent.ACTION_CANCEL && dragListener != null && dragIndex != -1) {
                	int loc = dragIndex - getFirstVisiblePosition();
                	if (this.allowVertical) {
                        dragListener.onItemClick(this.getChildAt(loc), dragIndex);
                	}
                }
            } else if (dragState == DRAGGING) {
            		reset();
                    // onMove is reported only for ACTION_UP with valid indices; a cancel just
                    // removes the overlay.
                    if (action == MotionEvent.ACTION_UP && dragListener != null && dragIndex != -1 && dropIndex!=-1 && this.dragEnabled){
                    	dragListener.onMove(dragIndex, dropIndex);
                    }
            }
            dragState = NONE;
        }

		return super.onTouchEvent(ev);
	}

	private void cancelPendingActions() {
	    handler.removeMessages(MSG_PRESS);
        handler.removeMessages(MSG_ANIMATE);
        handler.removeMessages(MSG_DRAG_BEGIN);
        handler.removeMessages(MSG_SCROLL_CHECK);

        DebugLog.trace();
        // From DOWN, the callback is told to clear its preselection with -1.
        if (dragState == DOWN) {
            if(dragListener != null && dragEnabled)
                dragListener.onPositionChanged(-1); // clear pre selection
        } else if (dragState == PRESSPHASE) {
            dragState = DOWN;
            
            if (animatingView != null) {
                animatingView.clearAnimation();
                animatingView = null;
            }
        }
    }
	
	final void startDrag() {
		DebugLog.trace();
		
		// Needs a valid visible item in DRAGBEGIN; otherwise nothing happens and the state stays
		// DRAGBEGIN.
		if (dragIndex != -1 && dragState == DRAGBEGIN) {
			int loc = dragIndex - getFirstVisiblePosition();
			
			View v = this.getChildAt(loc);
						
			if (v != null) {
				
				View parent = null;
				
				// Picks the same part of the row as the press animation, gives it the selected
				// background and snapshots it.
				if(dragListener.isDragEnabled() && dragListener.isAnimating()) {
					parent = v.findViewById(SlideActionCallback.ACTION_MM);
					if (useLightBackground)
						parent.setBackgroundResource(DrawableIds.bar_portrait_selected_alt);
					else
						parent.setBackgroundResource(DrawableIds.bar_portrait_selected);
		       
				}else{	
					parent = v.findViewById(ViewIds.slide_thumbnail);
					if(useLightBackground)
						parent.setBackgroundResource(DrawableIds.thumb_portrait_selected_alt);
					else
						parent.setBackgroundResource(DrawableIds.thumb_portrait_selected);
				}

				parent.getLocationInWindow(location);
				parent.setDrawingCacheEnabled(true);
				Context context = getContext();
				dragImage = new ImageView(context);

				Bitmap b = Bitmap.createBitmap(parent.getDrawingCache(true));
				dragImage.setImageBitmap(b);
				dragImage.measure(MeasureSpec.UNSPECIFIED,
						MeasureSpec.UNSPECIFIED);

				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.x = location[0] + dragOffsetX;
				lp.y = location[1] - dragOffsetY;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				// Not touchable and not focusable, so events keep reaching this list while the
				// image floats above it.
				lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
				lp.format = PixelFormat.TRANSPARENT;
				lp.windowAnimations = 0;
				wm.addView(dragImage, lp);
				// Touch and current coordinates are equal here, so the image lands at the view's
				// position plus the offsets, and downX resets to the touch point.
				updateDragPosition(touchX, touchY);
				// Set only after placement, so that first call skips edge scrolling.
				dragState = DRAGGING;
			}
		}
	}
}
