/*
 * Shows a horizontal, scrollable strip of up to ten icon buttons over a ShapeSketchView, and
 * picking one passes its id to the view's insertShape. showItems needs ids queued with addItem and
 * a prior isOverlapping call, which records the anchor's visible area and a target rectangle in
 * screen coordinates; without that call the area is empty and nothing is shown.
 * PopupItemClickListener and PopupOutsideTouchListener read the anchor field and call dismiss,
 * which empties the strip for the next use.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

public final class ItemPopupWindow extends PopupWindow {
	
	Activity activity = null;
	/**
	 * Target rectangle in screen coordinates: set by isOverlapping, clamped by showItems for
	 * placement and zeroed by dismiss.
	 */
	Rect bounds = new Rect(0, 0, 0, 0);
	ShapeSketchView anchor = null;
	/**
	 * The anchor's global visible rectangle from the last isOverlapping call; showItems returns
	 * early while it is empty.
	 */
	Rect visibleRect = new Rect(0, 0, 0, 0);
	LinearLayout root = null;
	LinearLayout itemContainer = null;
	HorizontalScrollView scrollView = null;
	
	int count = 0;
	private int[] itemIds = new int[10];
	
	
	public ItemPopupWindow(Activity activity, ShapeSketchView anchor) {
		
		super(activity);
		this.activity = activity;
		this.anchor = anchor;
		
		this.root = new LinearLayout(activity);
		this.root.setOrientation(LinearLayout.HORIZONTAL);
		this.root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		this.scrollView = new HorizontalScrollView(activity);
		this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.scrollView.setBackgroundResource(DrawableIds.itemPopupBackground);
		
		// The window itself has no background; the scroll view carries the popup's background
		// drawable.
		this.setBackgroundDrawable(null);
		
		this.itemContainer = new LinearLayout(activity);
		this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.itemContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		this.itemContainer.setGravity(Gravity.CENTER);

		this.scrollView.addView(this.itemContainer);
		this.root.addView(this.scrollView);
		setContentView(this.root);
		
		this.root.setOnTouchListener(new PopupOutsideTouchListener(this));
		
		// With outside touch on and focus off, touches outside the window can reach the root as
		// ACTION_OUTSIDE for PopupOutsideTouchListener.
		this.setOutsideTouchable(true);
		this.setFocusable(false);
	}
	
	public final void hideIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}
	
	/**
	 * Ids past the tenth are dropped without notice because itemIds has a fixed length of 10.
	 */
	public final void addItem(int itemId) {
		
		if (this.count != 10) {
			this.itemIds[this.count] = itemId;
			this.count++;
		}
	}
	
	/**
	 * Shifts the given rectangle by the anchor's global offset into bounds and copies the anchor's
	 * visible rectangle into visibleRect. Returns true only when the two strictly intersect, so
	 * shared edges do not count. If the anchor has no visible part, neither field changes and the
	 * result is false. Example: (10,10,50,30) with offset (0,100) gives (10,110,50,130), which
	 * overlaps an area of (0,100,480,800).
	 */
	public final boolean isOverlapping(int left, int top, int right, int bottom) {
		
		boolean overlapping = false;
		Rect anchorRect = new Rect();
		Point p = new Point();
		
		if (this.anchor.getGlobalVisibleRect(anchorRect, p)) {
			this.bounds.left    = left + p.x;
			this.bounds.top	    = top + p.y;
			this.bounds.right   = right + p.x;
			this.bounds.bottom  = bottom + p.y;
			
			this.visibleRect.set(anchorRect);
			
			if(this.bounds.right > anchorRect.left) {
				if(this.bounds.left < anchorRect.right) {
					if(this.bounds.top < anchorRect.bottom) {
						if(this.bounds.bottom > anchorRect.top) {
							overlapping = true;
						}
					}
				}
			}
		}
		
		return overlapping;
	}
	
	/**
	 * Returns without showing when there is no anchor or activity, no queued id, or no recorded
	 * visible area.
	 */
	public final void showItems() {
		
		if (this.anchor == null) {
			return;
		}
		
		if (this.activity == null) {
			return;
		}
		
		if (this.count == 0) {
			return;
		}
		
		Context context = this.anchor.getContext();
		// Scale factor from DisplayUtil.dpToPx for 1.0; every size below is a dp figure multiplied
		// by it.
		float density = DisplayUtil.dpToPx(context, 1.0f);
		
		int visibleRectWidth  = this.visibleRect.width();
		int visibleRectHeight = this.visibleRect.height();
		int visibleRectTop    = this.visibleRect.top;
		int visibleRectBottom = this.visibleRect.bottom;
		
		if (visibleRectWidth == 0 && visibleRectHeight == 0) {
			return;
		}
		
		View.OnClickListener listener = new PopupItemClickListener(this);
		for (int i = 0; i < this.count; i++) {
			
			if (i > 0) {
				View divider = new View(context);
				// Dividers go only between items, so n items get n-1 dividers.
				divider.setLayoutParams(new LinearLayout.LayoutParams((int)(0.5 * density), (int)(39 * density)));
				divider.setBackgroundColor(this.activity.getResources().getColor(ColorIds.itemPopupDivider));
				this.itemContainer.addView(divider);
			}
			
			ImageView item = new ImageView(context);
			int drawableId = 0;
			
			// Maps each id to its icon; 1000 reuses the 301 icon and 2302 reuses the 302 icon.
			switch (this.itemIds[i])
			{
				case 101:
					drawableId = DrawableIds.itemIcon101;
					break;
				case 201:
					drawableId = DrawableIds.itemIcon201;
					break;
				case 301:
					drawableId = DrawableIds.itemIcon301;
					break;
				case 302:
					drawableId = DrawableIds.itemIcon302;
					break;
				case 303:
					drawableId = DrawableIds.itemIcon303;
					break;
				case 304:
					drawableId = DrawableIds.itemIcon304;
					break;
				case 306:
					drawableId = DrawableIds.itemIcon306;
					break;
				case 307:
					drawableId = DrawableIds.itemIcon307;
					break;
				case 308:
					drawableId = DrawableIds.itemIcon308;
					break;
				case 320:
					drawableId = DrawableIds.itemIcon320;
					break;
				case 330:
					drawableId = DrawableIds.itemIcon330;
					break;
				case 419:
					drawableId = DrawableIds.itemIcon419;
					break;
				case 614:
					drawableId = DrawableIds.itemIcon614;
					break;
				case 704:
					drawableId = DrawableIds.itemIcon704;
					break;
				case 1000:
					drawableId = DrawableIds.itemIcon301;
					break;
				case 1302:
					drawableId = DrawableIds.itemIcon1302;
					break;
				case 1303:
					drawableId = DrawableIds.itemIcon1303;
					break;
				case 2302:
					drawableId = DrawableIds.itemIcon302;
					break;
				case 2303:
					drawableId = DrawableIds.itemIcon2303;
					break;
				case 2419:
					drawableId = DrawableIds.itemIcon2419;
					break;
				case 2614:
					drawableId = DrawableIds.itemIcon2614;
					break;
				case 2704:
					drawableId = DrawableIds.itemIcon2704;
					break;
				case 3302:
					drawableId = DrawableIds.itemIcon3302;
					break;
				case 3303:
					drawableId = DrawableIds.itemIcon3303;
					break;
					
				default:
					break;
			}
			
			item.setImageDrawable(context.getResources().getDrawable(drawableId));
			item.setScaleType(ImageView.ScaleType.CENTER);
			// The view id is the queued item id, which PopupItemClickListener passes to
			// insertShape.
			item.setId(this.itemIds[i]);
			item.setClickable(true);
			item.setLayoutParams(new LinearLayout.LayoutParams((int)(39 * density), (int)(39 * density)));
			item.setOnClickListener(listener);
			this.itemContainer.addView(item);
		}
		
		// Zero specs are MeasureSpec.UNSPECIFIED, so the container reports its full wrap-content
		// size even when that is wider than the screen.
		this.itemContainer.measure(0,0);
		
		int width = this.itemContainer.getMeasuredWidth();
		int height = this.itemContainer.getMeasuredHeight() 
				+ this.scrollView.getPaddingTop()
				+ this.scrollView.getPaddingBottom();
		width += this.scrollView.getPaddingLeft()
				+ this.scrollView.getPaddingRight();
		
		this.setHeight(height);
		this.setWidth(width);

		// Clamps the target to the visible area: top and bottom to its edges, left to 0 and right
		// to its width.
		if(this.bounds.top < visibleRectTop)      this.bounds.top = visibleRectTop;
		if(this.bounds.left < 0)                  this.bounds.left = 0;
		if(this.bounds.bottom > visibleRectBottom) this.bounds.bottom = visibleRectBottom;
		if(this.bounds.right > visibleRectWidth) this.bounds.right = visibleRectWidth;
		
		int pw = getWidth();
		int ph = getHeight();		
		int px = bounds.bottom;
		int py = bounds.top;
		// Default position is 1.5 density right of the target's right edge and 7.5 density below
		// its bottom.
		int tx = (int)(bounds.right + 1.5 * density);
		int ty = (int)(bounds.bottom + 7.5 * density);
		
		// Shifts left only when the window is narrower than the visible area and would run past
		// its right edge; for example, right 480, window 200 and tx 400 give tx 280.
		if (!(visibleRectWidth <= pw || tx + pw <= visibleRect.right)) {
			tx = visibleRect.right - pw;
		}
		
		if (!(visibleRectHeight <= ph || ty + ph <= visibleRect.bottom)) {
			ty = visibleRect.bottom - ph;
		}
		
		showAtLocation(anchor, Gravity.NO_GRAVITY, tx, ty);
		
	}
	
	@Override
	public final void dismiss() {
		
		// Resets state so the next cycle starts empty; the old icons are removed so the next
		// showItems does not add new ones beside them.
		this.bounds.left = this.bounds.right = this.bounds.top = this.bounds.bottom = 0;
		this.count = 0;
		this.itemContainer.removeAllViews();
		
		super.dismiss();
	}
	
	@Override
    public final void showAsDropDown(View anchor, int xOff, int yOff)
    {
        super.showAsDropDown(anchor, xOff, yOff);
    }
	
}
