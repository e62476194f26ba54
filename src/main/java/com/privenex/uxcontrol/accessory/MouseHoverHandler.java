/*
 * Interprets mouse events for an activity: a secondary-button press goes to right-click listeners
 * registered per view, or else to a long click on the long-clickable view under the pointer, while
 * hover events drive delayed tooltips. A right click first scans the registered views by their
 * on-screen rectangles, then walks down from the root view through the topmost child that contains
 * the point. Delayed work runs on a TooltipHandler, which shows tooltips through the shared toast
 * and hoveredView fields and releases the pressed look 200 ms after a click.
 */
package com.privenex.uxcontrol.accessory;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MouseHoverHandler extends FocusNavigator {

	/**
	 * Message ids shared with TooltipHandler: 100 shows a tooltip, 101 releases a pressed view.
	 */
	private final int tooltipMessage = 100;
	private final int clearMessage = 101;  
	@SuppressWarnings("unused")
	private final boolean hoverEnabled = true;
	/**
	 * Milliseconds before a tooltip appears; also the minimum gap between two handled right
	 * clicks.
	 */
	private final int tooltipDelay = 500;
	/**
	 * Time of the last right click that found a target; 0 lets the first one through.
	 */
	private long lastPressTime = 0;
	
	/**
	 * Package-visible; TooltipHandler creates it on first use and then reuses it for every
	 * tooltip.
	 */
	Toast toast = null;
	private PopupWindow popup = null;		// popup window instance
	private TextView tooltipView = null;	// popup의 내부 TextView
	/**
	 * Read by TooltipHandler when the delayed show message arrives; null means nothing should be
	 * shown.
	 */
	View hoveredView = null;				// 현재 mouse hover 중인 view
	private HoverListener hoverListener = null;
	/**
	 * Raw map from View to OnMouseClickListener, created on first registration.
	 */
	private HashMap clickListeners = null;
	/**
	 * Detached views found during a map scan; removing them after the scan avoids changing the
	 * HashMap while its iterator is in use.
	 */
	private ArrayList pendingViews = new ArrayList(); // those are to be removed from map
	private Handler handler = new TooltipHandler(this);
	
	public MouseHoverHandler(Activity ac) {
		super(ac);
	}
	
	/**
	 * Static so TooltipHandler can release the pressed look; a null view is ignored.
	 */
	static void setPressedState(View view, boolean state) {
		if ( null == view ){
			return;
		}
		
		if ( state ){
			boolean isSet = false;
			
			// 클릭일 경우
			if ( view.isClickable() || view.isLongClickable() ){
				view.setPressed( true );
				isSet = true;
			}
			
			// grid item 심플 Layout(Ex:Linear, Relative 등)일 경우, View의 초기 Background 변경 처리.
			if( !isSet ){
				// A view that is neither clickable nor long-clickable still gets the pressed look
				// when it sits directly inside a list or grid.
				ViewGroup parent = (ViewGroup) view.getParent();
				if ( parent instanceof AbsListView ){
					view.setPressed( true );
				}
			}
		} else {
			// Release clears only a view that is still pressed.
			if ( null != view && view.isPressed() ){
				view.setPressed( false );
			}
		}
	}
	
	/**
	 * Only single-line text counts: a null layout, as before layout, or more than one line returns
	 * false, while one line with 3 hidden characters returns true.
	 */
	private static boolean isEllipsized(TextView vi) {
		Layout layout = vi.getLayout();
	
		if (layout != null) {
			int lines = vi.getLineCount();
			if (lines == 1) {
				if (layout.getEllipsisCount(lines - 1) > 0)
					return true;
			}
		}
		return false;
	}	
	
	/**
	 * Returns the visible pager child under the given screen point, or null.
	 */
	private static View pageAt(ViewPager vp, int x, int y) {
		Rect rc = new Rect();
		// Scans from the last child back; getGlobalVisibleRect is false for pages scrolled fully
		// out of view, so only a page actually on screen can match.
		for (int j = vp.getChildCount() - 1; j > -1; j--) {
			View c = vp.getChildAt(j);
			if (c.getVisibility() == View.VISIBLE && c.getGlobalVisibleRect(rc) && rc.contains(x, y)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * tooltip을 제거한다.
	 */	
	private void dismissTooltip() {
		// Removes only the pending show message, so a queued pressed release still runs; clearing
		// hoveredView lets the next hover over the same view post a tooltip again.
		if (toast != null) {
			toast.cancel();
		}
		handler.removeMessages(tooltipMessage);
		hoveredView = null;		
	}

	/**
	 * 오른쪽 클릭 이벤트가 발생한 뒤, 남은 View 를 제거한다.
	 */
    private void clearPendingViews() {
		if (clickListeners != null) {
			for (View v : (ArrayList<View>) pendingViews) {
				clickListeners.remove(v);
			}
			pendingViews.clear();
		}		
	}

	/**
	 * View에 오른쪽 클릭 listener를 등록하거나 제거한다.
	 * @param view : 해당하는 view
	 * @param listener : 마우스 이벤트 발생 시, 수행될 method
	 */
	public final void registerClickListener(View view, OnMouseClickListener listener) {
		// A null view is ignored; a null listener unregisters the view, and a second registration
		// replaces the first.
		if (view != null) {
		    if (clickListeners == null)
			clickListeners = new HashMap();
		    
		    if (listener == null) {
				clickListeners.remove(view);
		    } else {
			clickListeners.put(view, listener);	
		    }
		}
	}
	
	public final void setHoverListener(HoverListener listener) {
		hoverListener = listener;
	}
		
	/**
	 * 마우스 이벤트를 처리한다.
	 * @param event 마우스 이벤트
	 * @return 이벤트 처리여부(true- processed, false-not)
	 */	
	public final boolean handleMouseEvent(MotionEvent event) {
		boolean handled = false;
		
		// Exact comparison: only the secondary button held alone counts, and not within 500 ms of
		// the previous handled right click; everything else goes to the hover branch.
		if( event.getButtonState() == android.view.MotionEvent.BUTTON_SECONDARY 
			&& (System.currentTimeMillis() - lastPressTime) > tooltipDelay ){
			// 우클릭인 경우
				
				float x = event.getX();
				float y = event.getY();	
				boolean bFound = false;
				
				if( activity != null ){
					ViewGroup rootView = (ViewGroup) getRootView();
					
					int xi = (int) x;
					int yi = (int) y;
					int i;
					
					// Each round scans the registered views, then moves one level down into the
					// group under the pointer; rootView becomes null to stop when there is no
					// deeper group.
					while( rootView != null ){
						// RootView에서 가시영역에 있는 View들에 대하여 버튼 클릭 처리.
						// 현재 가시영역 가져오기.
						bFound = false;
						Rect rc = new Rect();
						if( clickListeners != null ){
							Set set = clickListeners.entrySet();
							Iterator iter = set.iterator();
							while( iter.hasNext() ){
								Map.Entry map = (Map.Entry) iter.next();
								View view = (View)map.getKey();
		
								if( view.getVisibility() != View.VISIBLE ){
									continue;
								}
								
								// Views with no on-screen area are skipped; those with one but no
								// parent are detached and queued for removal.
								if( view.getGlobalVisibleRect( rc ) ){
									if( view.getParent() == null ){
										pendingViews.add( view );
										continue;
									}
									
									// The event's x and y are tested against global visible
									// rectangles.
									if( rc.contains( xi, yi ) ){
										ViewGroup vg = (ViewGroup) view.getParent();
										// In case of childview of gridview, process by checking whether visible or not. 
										if( vg instanceof GridView ){
											GridView gv = (GridView) vg;
											ViewGroup vg2 = (ViewGroup) gv.getParent();
											if ( null == vg2 ){
												pendingViews.add( view );
												continue;
											}
			
											// ViewPager 안의 GridView는 현재 페이지인 경우만 처리한다.
											if( vg2 instanceof ViewPager ){
												ViewPager vp = (ViewPager) vg2;
												if( gv.equals( pageAt( vp, xi, yi ) ) == false ){
													continue;
												}
											}
										}
										
										OnMouseClickListener listener = (OnMouseClickListener) map.getValue();
										if( listener != null ){
											// The view looks pressed during the callback, and
											// message 101 releases it 200 ms later.
											setPressedState( view, true );
											
											listener.onRightClick(view);
											
											int left = rc.left;
											int top = rc.top;
											
											// pressed 상태는 잠시 후 해제한다.
											Message msg = handler.obtainMessage(clearMessage, view);
											handler.sendMessageDelayed(msg, 200); 
											clearPendingViews();
											bFound = true;
											// The first matching listener wins; the value returned
											// by onRightClick is not consulted.
											break;
										}
									}							
								}
							}
						}
									
						if(bFound == true)
							break;
		
						// 마지막 자식 부터.. 검사처리 하자.
						clearPendingViews();
						boolean descended = false;
						// Children are tried from last to first, so the one drawn on top wins.
						for( i = rootView.getChildCount() - 1; i > -1; i-- ) {
							View v = rootView.getChildAt( i );
							
							if( v.getVisibility() != View.VISIBLE ){
								continue;
							}
		
							if( !v.getGlobalVisibleRect( rc ) ){
								continue;
							}
							
							if( rc.contains( xi, yi ) ){
								// A long-clickable view under the pointer ends the search, and the
								// result of performLongClick decides whether the event counts as
								// handled; a plain view that is not long-clickable does not stop
								// the loop, so earlier siblings under the point are tried.
								if( v.isLongClickable() ){
									setPressedState( v, true );
									Message msg = handler.obtainMessage(clearMessage, v);
									handler.sendMessageDelayed(msg, 200); 
									bFound = v.performLongClick();
									break;
								} else if( v instanceof ViewGroup ){
									// For a ViewPager, the walk continues into the page under the
									// pointer instead of the pager itself when that page is a
									// group.
									if( v instanceof ViewPager ){
										// View pager 대상인 경우
										ViewPager vp = (ViewPager) v;
										View page = pageAt( vp, xi, yi );
										if( page instanceof ViewGroup ){
											v = page;
										}
									}
									
									rootView = (ViewGroup) v;
									descended = true;
									break;
								}								
							}
						}

						if( descended == false ){
							rootView = null;
						}
					}
				} else {
					handled = false;
				}
				
				// With no activity set, bFound stays false.
				handled = bFound;
				
				if( bFound ){
					// Only a handled right click starts the 500 ms quiet period.
					lastPressTime = System.currentTimeMillis();
				}
			} else {
				int action = event.getAction();
				// Leaving the window and scrolling both dismiss any tooltip.
				if (action == MotionEvent.ACTION_HOVER_EXIT) {
					dismissTooltip();
				} else if (action == android.view.MotionEvent.ACTION_SCROLL) { // mouse scroll
					dismissTooltip();
					if (hoverListener != null) {
						event.getAxisValue(MotionEvent.AXIS_VSCROLL);
					}
				} else {
					View view = findViewAt(event.getX(), event.getY());
					if (view != null) {
						// Only a view other than the current hoveredView restarts the tooltip;
						// moving within the same view changes nothing.
						if (view.equals(hoveredView) == false) {
							dismissTooltip();
							hoveredView = view;
							String str = view.getContentDescription() == null ? null : view.getContentDescription().toString();
							// A non-empty content description is the tooltip text; on a TextView
							// it shows only if it differs from the displayed text or the text is
							// cut off, e.g. a description "Save" on a TextView showing "Save" gets
							// no tooltip.
							if (str != null && str.length() > 0) {
								Message msg = null;
								if( view instanceof TextView ){
									TextView tv = (TextView) view;
									if( str.contentEquals( tv.getText() ) == false 
											|| isEllipsized( tv ) ){
										msg = handler.obtainMessage(tooltipMessage, str);
										handler.sendMessageDelayed(msg, tooltipDelay);
									}
								} else {
									msg = handler.obtainMessage(tooltipMessage, str);
									handler.sendMessageDelayed(msg, tooltipDelay);
								}
							} else {
								// Without a description, only a cut-off single-line TextView gets
								// a tooltip, showing its full text.
								if( view instanceof TextView ){
									TextView tv = (TextView) view;
									if( isEllipsized( tv ) ){
										str = tv.getText().toString();
										Message msg = handler.obtainMessage(tooltipMessage, str);
										handler.sendMessageDelayed(msg, tooltipDelay);
									}
								}
							}
						}
					} else {
						// With no view under the pointer, any tooltip is dismissed.
						dismissTooltip();
					}
				}
			}
		
		return handled;
	}
}
