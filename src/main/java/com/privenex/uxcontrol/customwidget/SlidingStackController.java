/*
 * Coordinates three stacked horizontal panels that it finds by id. It moves the second and third
 * panels by scrolling their content, so that a panel's content left edge sits at -getScrollX()
 * pixels. bindViews must run first: it finds the views, creates the shared touch history and
 * installs a touch handler and gesture detector for each panel. Drags call slideView directly,
 * while flings run a SlidingAnimationThread whose steps reach slideView through ScrollHandler.
 * onLayoutComplete places the panels once after layout, and notifyListener reports whether the
 * second panel is at its left limit.
 */
package com.privenex.uxcontrol.customwidget;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.RelativeLayout;

import com.privenex.common.Utils;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.concurrent.LinkedBlockingDeque;

public final class SlidingStackController implements LayoutCompleteListener {
	
	private final int unset = -1;
	
	/**
	 * Panels 0, 1 and 2, in the order that hitTestView and the message what values use; all are
	 * null until bindViews runs.
	 */
	UiSlidingDepthView firstView = null;
	UiSlidingDepthView secondView = null;
	UiSlidingDepthView thirdView = null;
	
	GestureDetector firstGestureDetector = null;
	GestureDetector secondGestureDetector = null;
	GestureDetector thirdGestureDetector = null;
	
	StackStateListener listener = null;
	
	/**
	 * Set by bindViews; when true, onLayoutComplete opens the second panel to its right limit
	 * instead of its left one.
	 */
	private boolean reversed = false;
	/**
	 * Set once onLayoutComplete has placed the panels; setPhase(2) clears it so the next layout
	 * callback places them again.
	 */
	private boolean settled = false;
	
	Activity activity = null;
	/**
	 * These are static, so every instance shares them, and each new controller resets them to
	 * zero.
	 */
	public static int minOffset = 0;
	public static int midOffset = 0;
	private static int stackGap = 0;
	
	/**
	 * Raw deque of boxed Float x positions for the current gesture, shared by all three touch
	 * handlers; readers cast entries back to Float.
	 */
	LinkedBlockingDeque touchHistory = null;
	
	public static int flingDistance = 0;
	
	/**
	 * Set by SlidingAnimationThread.cancel so ScrollHandler drops steps already queued, and
	 * cleared when a new animation thread starts running.
	 */
	boolean ignoreMessages = false;
	
	/**
	 * Starts as an unstarted thread so isRunning and cancel have an object before the first fling;
	 * every animation replaces it with a new thread.
	 */
	SlidingAnimationThread animator = new SlidingAnimationThread(this);
	
	/**
	 * Built with the no-argument Handler constructor, so its messages and posted runnables run on
	 * the looper of the thread that creates the controller.
	 */
	Handler handler = new ScrollHandler(this);
	
	
	public SlidingStackController(Activity activity) {
		
		this.activity = activity;		
		SlidingStackController.stackGap = 0;
		SlidingStackController.minOffset = 0;
		SlidingStackController.midOffset = 0;
		
		// Stored already converted by Utils.dpToPx; the Open and Close runnables use it as their
		// starting fling velocity.
		SlidingStackController.flingDistance = Utils.dpToPx(this.activity, 1400);
	}
	
	
	/**
	 * Moves only the second panel's left edge by offset. The result is clamped first to at most
	 * the first panel child's width minus stackGap, then to at least minOffset. For example, with
	 * a width of 400 and stackGap 0, an edge at 350 moved by 80 gives 430, which is clamped to
	 * 400.
	 */
	private void dragSecondView(float offset) {
		
		int x = (int)(-secondView.getScrollX() + offset);
		
		if (x > firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap) {
			x = firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap;
		}
		if (x < SlidingStackController.minOffset) {
			x = SlidingStackController.minOffset;
		}
		
		// scrollTo takes the negated edge, because scrolling content by -x draws it x pixels to
		// the right.
		secondView.scrollTo(-x, 0);
		
		notifyListener();
	}
	
	
	// Moves the stacked views by offset, starting from the view with index phase.
	final void slideView(int phase, float offset, boolean isFling) {
		
		// phase comes from hitTestView or a message what value; -1 matches no case and only
		// notifies the listener.
		switch (phase) {
			case 0:
				// Panel 0 drags the second and third panels together: the third moves by the same
				// amount as the clamped second edge.
				int x = (int)(-secondView.getScrollX() + offset);
				
				if (x > firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap) {
					x = firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap;
				}
				// Below minOffset the edge snaps to -stackGap, not to minOffset as in
				// dragSecondView.
				if (x < SlidingStackController.minOffset) {
					x = -1 * SlidingStackController.stackGap;
				}
				
				// The delta is computed before the second panel scrolls, because it needs the old
				// edge. For example, with the second edge at 100, the third at 400 and a new x of
				// 150, the third goes to 400 + (150 - 100) = 450.
				ScrollAction(thirdView, (-thirdView.getScrollX() + (x - (-secondView.getScrollX()))));
				
				secondView.scrollTo(-x, 0);
				
				break;
				
			case 1:		
				// With an empty third panel, phase 1 behaves like phase 0 and moves both panels
				// together.
				if (thirdView.getChildCount() <= 0) {
					
					int z = (int)(-secondView.getScrollX() + offset);
					
					if (z > firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap) {
						z = firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap;
					}
					if (z < SlidingStackController.minOffset) {
						z = -1 * SlidingStackController.stackGap;
					}
					
					ScrollAction(thirdView, (z - (-secondView.getScrollX()) + (-thirdView.getScrollX())));

					secondView.scrollTo(-z, 0);
					
					notifyListener();
				}
				else {
					if (offset > 0) {
						// For a rightward drag with a filled third panel, l is the third panel's
						// proposed new edge.
						int l = (int)(-thirdView.getScrollX() + offset);
						
						// The third panel is docked when its edge equals the second panel's right
						// edge, which is the second edge plus the second child's width minus
						// stackGap. A docked third panel follows the second and re-docks at its
						// new right edge.
						if (-thirdView.getScrollX() == (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap)) {
							dragSecondView(offset);
							l = (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap);
						}
						
						else if ((-secondView.getScrollX()) > (minOffset) && (-secondView.getScrollX()) < (firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap)) {
							// While the second panel is strictly inside its limits, both panels
							// move by offset; the second panel is clamped but the third is not.
							dragSecondView(offset);
						}
						else if (l >= (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap)){
							
							// Once the third panel reaches the docked position, a drag pushes the
							// second panel along, while a fling stops its animation there.
							if (isFling == false) {
								dragSecondView(offset);
							}
							else {
								animator.cancel();
							}
							// Recomputed after any drag, so the third panel docks against the
							// second panel's new right edge.
							l = (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap);
						}
						
						ScrollAction(thirdView, l);
					
					}
					else {
						// For a leftward drag with the second panel at minOffset, only the third
						// panel moves, and it comes no closer than midOffset to the second panel's
						// edge.
						if ((-secondView.getScrollX()) == minOffset) {
							if ((-thirdView.getScrollX() + offset) < (-secondView.getScrollX() + SlidingStackController.midOffset)) {
								int q = (-secondView.getScrollX() + SlidingStackController.midOffset);
								ScrollAction(thirdView, q);
							}
							else {
								ScrollAction(thirdView, (int)(-thirdView.getScrollX() + offset));
							}
						}
						else {
							// Otherwise the second panel moves left, stopping at minOffset -
							// stackGap where a fling is ended, and the third moves by the same
							// amount.
							int q = (int)(-secondView.getScrollX() + offset);
							
							if (q <= minOffset) {
								q = (minOffset - SlidingStackController.stackGap);
								
								if (isFling == true) {				
									animator.cancel();
								}					
							}
							
							ScrollAction(thirdView, (-thirdView.getScrollX() + (q - (-secondView.getScrollX()))));
							secondView.scrollTo(-q, 0);
						}
					}
				}				
				break;
				
			case 2:
				// Panel 2 moving right follows the docking rules of panel 1. The difference is
				// that reaching the docked position only clamps the third panel and ends a fling,
				// without pushing the second panel.
				if (offset > 0) {
					int x3 = (int)(-thirdView.getScrollX() + offset);
					
					if (-thirdView.getScrollX() == (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap)) {
						dragSecondView(offset);
						x3 = (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap);
					}
					else {
						if ((-secondView.getScrollX()) > (minOffset) && (-secondView.getScrollX()) < (firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap)) {
							dragSecondView(offset);
						}
						else if (x3 >= (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap)){
							x3 = (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap);
							
							if (isFling == true) {
								animator.cancel();
							}
						}
					}
					
					ScrollAction(thirdView, x3);
				}
				else {
					// Moving left with the third panel exactly midOffset + stackGap right of the
					// second panel's edge moves the second panel left, floored at minOffset -
					// stackGap. The third panel is then set stackGap right of the second panel's
					// new edge.
					if ((-secondView.getScrollX() + SlidingStackController.midOffset + SlidingStackController.stackGap)  == (-thirdView.getScrollX())) {
						int y2 = (int)(-secondView.getScrollX() + offset);
						
						if (y2 <= minOffset) {
							y2 = (minOffset - SlidingStackController.stackGap);
							
							if (isFling == true) {
								animator.cancel();
							}					
						}

						ScrollAction(thirdView, (y2 + SlidingStackController.stackGap));
						secondView.scrollTo(-y2, 0);
					}
					else {
						// Otherwise only the third panel moves left, stopping at midOffset +
						// stackGap right of the second panel's edge, where a fling is ended.
						if ((-thirdView.getScrollX() + offset) <= (-secondView.getScrollX() + SlidingStackController.midOffset)) {
							int yy = (-secondView.getScrollX() + SlidingStackController.midOffset + SlidingStackController.stackGap);
							
							if (isFling == true) {
								animator.cancel();
							}
							
							ScrollAction(thirdView, yy);
						}
						else {
							ScrollAction(thirdView, (int)(-thirdView.getScrollX() + offset));
						}
					}
				}
				break;
		}
		
		// Every case ends here, so the edge state is reported after each step; case 1 with an
		// empty third panel reports twice.
		notifyListener();
	}
	
	/**
	 * Places a panel so that its content left edge sits offset pixels from the view's left.
	 */
	private void ScrollAction(UiSlidingDepthView view, int offset) {
		view.scrollTo(-offset, 0);
	}
	
	
	// Returns the index (0, 1, 2) of the view under x, or -1 if none.
	final int hitTestView(float x) {
	
		// The tests run in order, so the first match wins. For example, with the second edge at
		// 300 and the third at 600, x 200 gives 0, x 700 gives 2 and x 450 gives 1, while x
		// exactly 300 matches none and gives -1.
		if (x < -secondView.getScrollX()) {
			return 0;
		}
		
		// With an empty third panel, any x at or past the first panel child's width minus stackGap
		// counts as panel 1, wherever the second panel's edge is.
		if (thirdView.getChildCount() <= 0 && x >= (firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap)) {
			return 1;
		}
		
		if (x >= -thirdView.getScrollX()){
			return 2;
		}
		
		if (x < -thirdView.getScrollX() && x > -secondView.getScrollX()) {
			return 1;
		}
		
		return -1;
	}
	
	private void notifyListener() {
		
		// Reports true while the second panel's edge is at or left of minOffset and false
		// otherwise; it is sent on every call, not only when the value changes.
		if (listener != null) {
			if (-secondView.getScrollX() <= SlidingStackController.minOffset) {
				listener.onEdgeStateChanged(true);
			}
			else {
				listener.onEdgeStateChanged(false);
			}
		}
	}
	
	
	@Override
	public final void onLayoutComplete() {
		
		// The placement runs once per settled cycle; bindViews registers this controller as
		// thirdView's layout listener.
		if (settled == false) {
			
			if (reversed == true) {
				// Reversed starts the second panel at its right limit; otherwise it starts at
				// minOffset - stackGap.
				secondView.scrollTo(-(firstView.getChildAt(0).getWidth() - SlidingStackController.stackGap), 0);
			}
			else {
				secondView.scrollTo(-(minOffset - SlidingStackController.stackGap), 0);
			}
			
			// An empty third panel keeps its position, while a filled one is docked at the second
			// panel's right edge.
			if (thirdView.getChildCount() > 0) {
				ScrollAction(thirdView, (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap));
			}
			
			// onSettled is called before the first edge-state report.
			if (listener != null) {
				listener.onSettled();
			}
			
			notifyListener();
			settled = true;
		}
	}
	
	
	public final void setPhase(int phase) {

		// Phase 1 moves the second panel to its left start without moving the third panel or
		// notifying the listener; values other than 1 and 2 do nothing.
		if (phase == 1) {			
			secondView.scrollTo(-(minOffset - SlidingStackController.stackGap), 0);
		}
		else if (phase == 2) {
			if (thirdView.getChildCount() > 0) {
				ScrollAction(thirdView, (-secondView.getScrollX() + secondView.getChildAt(0).getWidth() - SlidingStackController.stackGap));
			}
			
			// Clearing settled and requesting layout makes onLayoutComplete place both panels
			// again, which also resets the second panel according to reversed.
			settled = false;
			thirdView.requestLayout();
		}

	}
	
	
	public final void setListener(StackStateListener listener) {
		this.listener = listener;
	}
		

	public final void bindViews(boolean reversed) {
		
		// This must be called before any touch, layout callback or setPhase, because the other
		// methods read these views without null checks.
		firstView = (UiSlidingDepthView) activity.findViewById(ViewIds.firstDepthView);
		secondView = (UiSlidingDepthView) activity.findViewById(ViewIds.secondDepthView);
		thirdView = (UiSlidingDepthView) activity.findViewById(ViewIds.thirdDepthView);
		
		// Each bind starts a new, empty gesture history shared by all three handlers.
		touchHistory = new LinkedBlockingDeque();
		
		// Throws IllegalStateException if any id is missing or if the first panel's parent is not
		// a RelativeLayout.
		if (firstView == null || secondView == null || thirdView == null) {
			throw new IllegalStateException("SlidingStackView is not exist");
		}
		
		if (!(firstView.getParent() instanceof RelativeLayout)) {
			throw new IllegalStateException("SlidingStackView's parents be must RelativeLayout");
		}
		
		this.reversed = reversed;
		
		// There is one detector per panel; each touch handler feeds its own detector only while
		// the event lies over that panel.
		firstGestureDetector = new GestureDetector(activity, new FirstDepthGestureListener(this));
		secondGestureDetector = new GestureDetector(activity, new SecondDepthGestureListener(this));
		thirdGestureDetector = new GestureDetector(activity, new ThirdDepthGestureListener(this));
		
		firstView.setTouchHandler(new FirstDepthTouchHandler(this));
		secondView.setTouchHandler(new SecondDepthTouchHandler(this));
		thirdView.setTouchHandler(new ThirdDepthTouchHandler(this));
		
		// Only the third panel reports layout completion, which drives onLayoutComplete.
		thirdView.setLayoutListener(this);
	}
	
	
	public final void scheduleRestore() {		
		
		// Opens through the first panel's animation after 1000 ms and closes 700 ms later; the
		// close cancels any animation still running, but the open does not.
		handler.postDelayed(new OpenAnimationRunnable(this), 1000);
		handler.postDelayed(new CloseAnimationRunnable(this), 1700);
	}
}
