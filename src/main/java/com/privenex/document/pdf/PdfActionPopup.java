/*
 * Shows a small horizontal popup of action buttons near a rectangle inside an anchor view; the
 * only item id refresh() adds is 1, the open-link entry. refresh() is the entry point: it resets
 * state, adds the link item when linkUrl is set, turns offsetLeft, offsetTop, contentWidth and
 * contentHeight into screen coordinates and calls layoutAndShow(). layoutAndShow() builds the item
 * views, sizes the popup, picks a position and schedules dismissal after 2.5 seconds. dismiss()
 * resets the same state, so each refresh rebuilds the views from scratch.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

final public class PdfActionPopup extends PopupWindow {	
	Activity 				activity			= null;	
	EvInterface				evInterface			= null;
	/**
	 * Target rectangle in screen coordinates. refresh() fills it, layoutAndShow() clamps it to the
	 * visible area and reset() zeroes it.
	 */
	Rect					anchorRect			= new Rect(0, 0, 0, 0);
	View					anchorView			= null;
	/**
	 * Global visible rectangle of the anchor view, copied in refresh(); layoutAndShow() treats it
	 * as the screen bounds.
	 */
	Rect					visibleRect			= new Rect(0, 0, 0, 0);
	LinearLayout			itemContainer		= null;	
	HorizontalScrollView	scrollView			= null;
	LinearLayout			rootLayout			= null;
	/**
	 * Number of valid entries at the front of itemIds, which has room for 10; refresh() adds
	 * nothing once the array is full.
	 */
	int						itemCount			= 0;	
	/**
	 * Chooses the vertical placement in layoutAndShow(): 2 tries below the anchor first and any
	 * other value tries above first; 1 also shrinks the gap. reset() sets it back to 0.
	 */
	int						positionMode		= 0;
	int[]					itemIds				= new int[10];
	Handler					handler				= null;
	Runnable				dismissTask			= null;
	Runnable				updateTask			= null;
	int						pendingFlag			=0;
	/**
	 * URL the open-link item acts on. refresh() shows nothing while it is null, and
	 * PopupItemClickListener clears it after launching.
	 */
	String					linkUrl				= null;
	/**
	 * Anchor rectangle relative to the anchor view; refresh() adds the view's on-screen offset to
	 * these values.
	 */
	int						offsetLeft			= 0;
	int						offsetTop			= 0;
	int						contentWidth		= 0;
	int						contentHeight		= 0;
	
	public PdfActionPopup(Activity activity, View anchorView){
		super(activity);
		// The Handler is bound to the constructing thread's looper and runs the auto-dismiss task
		// there.
		handler = new Handler();
		this.activity = activity;
		this.anchorView = anchorView;
		// The view tree is root LinearLayout, then HorizontalScrollView, then the horizontal item
		// row, so a row wider than the popup can scroll.
		scrollView = new HorizontalScrollView(activity);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		itemContainer = new LinearLayout(activity);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		itemContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		itemContainer.setGravity(android.view.Gravity.CENTER);
		scrollView.addView(itemContainer);
		rootLayout = new LinearLayout(activity);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout.addView(scrollView);
		this.setContentView(rootLayout);
		scrollView.setBackgroundResource(DrawableIds.actionPopupBackground);
		// The popup itself has no background; the scroll view supplies one, and layoutAndShow()
		// adds that view's padding to the popup size.
		this.setBackgroundDrawable(null);
		rootLayout.setOnTouchListener(new PopupOutsideTouchListener( this ));
		// Outside touches reach the root's touch listener as ACTION_OUTSIDE, and a non-focusable
		// popup does not take input focus.
		this.setOutsideTouchable(true);
		this.setFocusable(false);		
	}

	/**
	 * Builds one TextView per item id, sizes the popup to its content and shows it at an absolute
	 * position. It appends to itemContainer, so reset() must run before it.
	 */
	private void layoutAndShow() {
		if(itemCount == 0) return;		
		Context context = anchorView.getContext();
		float density = DisplayUtil.dipToPixel(context, 1);
		int screenWidth = visibleRect.width();
		int screenHeight = visibleRect.height();
		int screenTop = visibleRect.top;
		int screenBottom = visibleRect.bottom;
		// A visible rect with zero width and height means refresh() recorded no anchor bounds, so
		// there is nowhere to place the popup.
		if(screenWidth == 0 && screenHeight == 0) return;		
		// Sizes are given in dp and scaled by the pixel size of 1 dp. At a factor of 3 this gives
		// 21 px padding, a 205 px minimum width and a 1 px divider.
		int itemHorizontalPadding = (int) (7.0f * density);
		int itemMinWidth = (int) (68.5f * density);
		int dividerWidth = (int) (0.5f * density);
		PopupItemClickListener listener = new PopupItemClickListener( this );
		for(int i = 0; i < itemCount; i++) {			
			String titleString = "";
			Resources resources = anchorView.getContext().getResources();			
			// Only id 1 has a label; any other id gets an empty but clickable button.
			switch(itemIds[i]) {
			case 1:
				titleString = resources.getString(StringIds.openLink);
				break;
			default:
				break;
			}			
			// Dividers go only between items, never before the first one.
			if(i > 0) {
				View divider = new View(context);
				divider.setLayoutParams(new LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
				divider.setBackgroundColor(activity.getResources().getColor(ColorIds.actionPopupDivider));
				itemContainer.addView(divider);
			}			
			TextView view = new TextView(context);
			// The view id is the action id that PopupItemClickListener switches on.
			view.setId(itemIds[i]);
			view.setText(titleString);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
			view.setTextColor(activity.getResources().getColor(ColorIds.actionPopupItemText));
			view.setClickable(true);
			view.setBackgroundResource(DrawableIds.actionPopupItemBackground);
			view.setPadding(itemHorizontalPadding, 0, itemHorizontalPadding, 0);
			view.setMinWidth(itemMinWidth);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (39.0f * density)));
			view.setGravity(android.view.Gravity.CENTER);
			view.setClickable(true);
			view.setOnClickListener(listener);
			itemContainer.addView(view);			
		}		
		// Measuring with UNSPECIFIED gives the row's natural size, not one limited by the screen.
		itemContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);		
		int allItemsTotalWidth = itemContainer.getMeasuredWidth();
		int allItemsTotalHeight = itemContainer.getMeasuredHeight();		
		int scrollHorizontalPadding = scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		int scrollVerticalPadding = scrollView.getPaddingTop() + scrollView.getPaddingBottom();		
		int popupHeight = allItemsTotalHeight + scrollVerticalPadding;
		int popupWidth = allItemsTotalWidth + scrollHorizontalPadding;
		this.setHeight(popupHeight);
		this.setWidth(popupWidth);
		// Clamps the anchor to the top and bottom of the visible area, and its x range to between
		// 0 and the visible width.
		if(anchorRect.top < screenTop) anchorRect.top = screenTop;
		if(anchorRect.left < 0) anchorRect.left = 0;
		if(anchorRect.bottom > screenBottom) anchorRect.bottom = screenBottom;
		if(anchorRect.right > screenWidth) anchorRect.right = screenWidth;		
		int popupWidth1 = getWidth();
		int popupHeight1 = getHeight();
		int arrowHeight = (int) (9);
		int selectionHeight = anchorRect.bottom - anchorRect.top;
		int horizontalPos = 0;
		int verticalPos = 0;		
		int arrowHorizontalStart = 33;
		// Centres the popup over the anchor, then keeps it on screen. An anchor of 100..300 with
		// popup width 120 gives x 140; an anchor of 0..60 gives a raw x of -30, which becomes 0.
		int position1X = (anchorRect.right + anchorRect.left) / 2 - popupWidth1 / 2;		
		if(position1X < 0) {
			horizontalPos = 0;
		} else if(position1X + popupWidth1 > screenWidth) {
			horizontalPos = screenWidth - popupWidth1;
		} else {
			horizontalPos = position1X;
		}		
		// Three candidate arrow x positions: 33 px from the left edge, the middle, and 33 px from
		// the right edge.
		int leftArrowIndex = horizontalPos + arrowHorizontalStart;
		int centerArrowIndex = horizontalPos + popupWidth1 / 2;
		int rightArrowIndex = horizontalPos + popupWidth1 - arrowHorizontalStart;		
		// A score stays -1 unless its candidate lies strictly inside the anchor. Otherwise it is
		// the larger distance to an anchor edge divided by the smaller one, so 1.0 means dead
		// centre. For an anchor of 100..300, x 200 scores 100/100 = 1.0 and x 173 scores 127/73,
		// about 1.74.
		float leftArrowScore = -1;
		float centerArrowScore = -1;
		float rightArrowScore = -1;		
		if(leftArrowIndex > anchorRect.left && leftArrowIndex < anchorRect.right) {
			if(leftArrowIndex - anchorRect.left > anchorRect.right - leftArrowIndex) {
				leftArrowScore = (float) (leftArrowIndex - anchorRect.left) / (float) (anchorRect.right - leftArrowIndex);
			} else {
				leftArrowScore = (float) (anchorRect.right - leftArrowIndex) / (float) (leftArrowIndex - anchorRect.left);
			}
		}		
		if(centerArrowIndex > anchorRect.left && centerArrowIndex < anchorRect.right) {
			if(centerArrowIndex - anchorRect.left > anchorRect.right - centerArrowIndex) {
				centerArrowScore = (float) (centerArrowIndex - anchorRect.left) / (float) (anchorRect.right - centerArrowIndex);
			} else {
				centerArrowScore = (float) (anchorRect.right - centerArrowIndex) / (float) (centerArrowIndex - anchorRect.left);
			}
		}		
		if(rightArrowIndex > anchorRect.left && rightArrowIndex < anchorRect.right) {
			if(rightArrowIndex - anchorRect.left > anchorRect.right - rightArrowIndex) {
				rightArrowScore = (float) (rightArrowIndex - anchorRect.left) / (float) (anchorRect.right - rightArrowIndex);
			} else {
				rightArrowScore = (float) (anchorRect.right - rightArrowIndex) / (float) (rightArrowIndex - anchorRect.left);
			}
		}		
		// 1 = left, 2 = center, 3 = right
		int bestArrowPosition = -1;		
		// Picks the candidate with the smallest positive score; when left and right tie, right is
		// then compared against centre.
		if(leftArrowScore > 0) {
			if(centerArrowScore > 0) {
				if(rightArrowScore > 0) {
					if(leftArrowScore < rightArrowScore) {
						if(leftArrowScore < centerArrowScore) {
							bestArrowPosition = 1;
						} else {
							bestArrowPosition = 2;
						}
					} else {
						if(rightArrowScore < centerArrowScore) {
							bestArrowPosition = 3;
						} else {
							bestArrowPosition = 2;
						}
					}
				} else {
					if(leftArrowScore < centerArrowScore) {
						bestArrowPosition = 1;
					} else {
						bestArrowPosition = 2;
					}
				}
			} else {
				if(rightArrowScore > 0) {
					if(leftArrowScore < rightArrowScore) {
						bestArrowPosition = 1;
					} else {
						bestArrowPosition = 3;
					}
				} else {
					bestArrowPosition = 1;
				}
			}
		} else {
			if(centerArrowScore > 0) {
				if(rightArrowScore > 0) {
					if(rightArrowScore < centerArrowScore) {
						bestArrowPosition = 3;
					} else {
						bestArrowPosition = 2;
					}
				} else {
					bestArrowPosition = 2;
				}
			} else {
				if(rightArrowScore > 0) {
					bestArrowPosition = 3;
				}
			}
		}		
		// If no candidate lies inside the anchor, falls back to the candidate closest to the
		// anchor's centre by absolute distance.
		if(bestArrowPosition == -1) {
			int anchorCenter = (anchorRect.right + anchorRect.left) / 2;
			int distanceLeft = Math.abs(leftArrowIndex - anchorCenter);
			int distanceCenter = Math.abs(centerArrowIndex - anchorCenter);
			int distanceRight = Math.abs(rightArrowIndex - anchorCenter);			
			if(distanceLeft < distanceCenter) {
				if(distanceLeft < distanceRight) {
					bestArrowPosition = 1;
				} else {
					bestArrowPosition = 3;
				}
			} else {
				if(distanceRight < distanceCenter) {
					bestArrowPosition = 3;
				} else {
					bestArrowPosition = 2;
				}
			}
		}	
		// Gap between anchor and popup: 25 px, or 6 px in mode 1.
		int offsetFromSelection = 25;
		if(positionMode == 1) {
			offsetFromSelection = 6;
		}		
		// -1 marks an unused candidate. position1Y is above the anchor, position2Y is centred on
		// the anchor or just inside its top, and position3Y is below it.
		int position1Y = -1;
		int position2Y = -1;
		int position3Y = -1;		
		// Mode 2 tries below first, then centred, then just inside the top, then above. As a last
		// resort it pins the popup at screenTop plus the gap.
		if(positionMode == 2) {
			position3Y = anchorRect.bottom + offsetFromSelection;
			// A selection taller than two thirds of the visible height is never placed beside; the
			// popup is centred on it instead.
			if(selectionHeight > screenHeight * 2.0f / 3.0f) {
				position2Y = anchorRect.top + selectionHeight / 2 - popupHeight1 / 2;
				position3Y = -1;
			} else if(position3Y + popupHeight1 > screenBottom) {
				position2Y = anchorRect.top + selectionHeight / 2 - popupHeight1 / 2;
				position3Y = -1;
				if(position2Y + popupHeight1 > screenBottom) {
					position2Y = anchorRect.top + offsetFromSelection;
					if(position2Y + popupHeight1 > screenBottom) {
						position1Y = anchorRect.top - offsetFromSelection - popupHeight1;
						position2Y = -1;
						if(position1Y < screenTop) {
							position1Y = screenTop + offsetFromSelection;
							position2Y = -1;
							position3Y = -1;
						}
					}
				}
			}
		} else {
			// Other modes try above first. With top 100 and height 40 this gives 100 - 25 - 40 =
			// 35. If screenTop is 50, the popup moves below to bottom + 27 (three arrow heights),
			// or bottom + 31 in mode 1, and is centred if that overflows the bottom.
			position1Y = anchorRect.top - offsetFromSelection - popupHeight1;
			if(selectionHeight > screenHeight * 2.0f / 3.0f) {
				position2Y = anchorRect.top + selectionHeight / 2 - popupHeight1 / 2;
				position1Y = -1;
				position3Y = -1;
			} else if(position1Y < screenTop) {
				position1Y = -1;
				position3Y = anchorRect.bottom + arrowHeight * 3;
				if(positionMode == 1) {
					position3Y += 4;
				}				
				if(position3Y + popupHeight1 > screenBottom) {
					position3Y = -1;
					position2Y = anchorRect.top + selectionHeight / 2 - popupHeight1 / 2;
				}
			}
		}
		
		// Centred wins over below, and below wins over above.
		if(position2Y != -1) {
			if(bestArrowPosition == 1 || bestArrowPosition == 2) {
				verticalPos = position2Y;
			} else {
				verticalPos = position2Y;
			}
		} else if(position3Y != -1) {
			if(bestArrowPosition == 1 || bestArrowPosition == 2) {
				verticalPos = position3Y;
			} else {
				verticalPos = position3Y;
			}
		} else {
			verticalPos = position1Y;
		}
		// Gravity 0 places the popup at these x and y values from the top-left of the anchor's
		// window.
		showAtLocation(anchorView, 0, horizontalPos, verticalPos);		
		// A single dismiss task is reused. Each show removes the pending post first, so the 2.5 s
		// countdown restarts instead of stacking.
		if(dismissTask == null) {
			dismissTask = new PopupDismissTask( this );
			handler.postDelayed(dismissTask, 2500);
		} else if(dismissTask != null) {
			handler.removeCallbacks(dismissTask);
			handler.postDelayed(dismissTask, 2500);
		}
	}
	
	/**
	 * Clears placement state and item views. layoutAndShow() only appends views, so without this
	 * the buttons would be duplicated.
	 */
	private void reset()
	{
		positionMode = 0;
		anchorRect.left = 0;
		anchorRect.top = 0;
		anchorRect.right = 0;
		anchorRect.bottom = 0;
		itemCount = 0;
		itemContainer.removeAllViews();
	}

	/**
	 * Recomputes and reshows the popup from linkUrl and the offset fields; PopupRefreshTask also
	 * calls it. Nothing is shown when linkUrl is null or the anchor rectangle does not overlap the
	 * anchor view's visible area.
	 */
	public final void refresh()
	{
		reset();
		if (linkUrl != null) {
			
			// Adds the open-link item unless the array is full or the item is already present.
			if (10 != itemCount)
			{
				boolean bAlreay = false;
				
				for (int nIndex=0; nIndex<itemCount; ++nIndex)
				{
					if ((int) 1 == itemIds[nIndex])
					{
						bAlreay = true;
						break;
					}
				}
				
				if (!bAlreay) {
					itemIds[itemCount++] = 1;
				}
			}

			int startX = offsetLeft;
			int startY = offsetTop;
			int width = contentWidth;
			int height = contentHeight;
			
			Rect visibleRect = new Rect();
			Point actualOffset = new Point();
			
			boolean visible = false;
			// getGlobalVisibleRect returns false when the anchor view is not on screen, which
			// leaves the popup hidden.
			if (anchorView.getGlobalVisibleRect(visibleRect, actualOffset)) {
				
				// The offset from getGlobalVisibleRect turns view-local coordinates into screen
				// coordinates.
				anchorRect.left = startX + actualOffset.x;
				anchorRect.top = startY + actualOffset.y;
				anchorRect.right = actualOffset.x + width;
				anchorRect.bottom = actualOffset.y + height;
				
				this.visibleRect.set(visibleRect);
				// Shows only if the anchor overlaps the visible part of the view; rectangles that
				// merely touch at an edge do not count.
				if(anchorRect.right > visibleRect.left && anchorRect.left < visibleRect.right && anchorRect.top < visibleRect.bottom && anchorRect.bottom > visibleRect.top) {
					visible = true;
				}
			}
			if (visible)
				this.layoutAndShow();
		}
	}
	
	@Override
	public void dismiss()
	{
		// Resets before dismissing so a later refresh starts with an empty row.
		reset();
		super.dismiss();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff)
	{
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
