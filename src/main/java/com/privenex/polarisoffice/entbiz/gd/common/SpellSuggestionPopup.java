/*
 * A popup listing up to 15 spelling suggestions as stacked buttons beside a word. showFor records
 * the word, suggestions and anchor rect, dismisses any open popup, and posts SpellPopupShowTask
 * 300 ms later. prepareAndShow copies that pending state, reads the anchor view's visible area and
 * calls showPopup. showPopup builds the buttons, sizes the window and picks a position inside the
 * visible area. A click replaces the word through the engine; a 10-second timer or an outside
 * touch closes the popup, and release tears it down.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.util.DisplayUtil;
import com.privenex.office.DocumentConfig;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_EDIT_CURSOR_MODE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class SpellSuggestionPopup extends PopupWindow implements EV_DOCTYPE, EV_EDIT_CURSOR_MODE, EV_EDIT_OBJECT_TYPE, EV_STATUS {
	/**
	 * Fixed at 15 slots; prepareAndShow stops copying at 15, so any further suggestions are
	 * dropped.
	 */
	String[] suggestions = new String[15];
	View[] suggestionButtons = new View[15];
	
	protected DocEventDispatcher docView = null;
	Activity activity = null;
	EvInterface evInterface = null;
	private boolean active = false;

	EV.HYPER_LINK_EDITOR hyperLinkEditor = null;
	EV.HYPER_LINK_EDITOR secondaryLinkEditor = null;
	/**
	 * Working copy of the word's bounds; showPopup clamps it in place to the visible area, and
	 * resetState zeroes it.
	 */
	Rect anchorRect = new Rect(0, 0, 0, 0);
	View anchorView = null;
	/**
	 * Area of anchorView reported by getGlobalVisibleRect, or 0, 0, 480, 800 when nothing is
	 * reported visible.
	 */
	Rect visibleRect = new Rect(0, 0, 0, 0);
	
	LinearLayout contentLayout = null;
	LinearLayout buttonContainer = null;
	
	ScrollView scrollView = null;
	
	int suggestionCount = 0;
	
	private String word;
	Handler handler = null;
	Runnable dismissTask = null;
	Runnable showTask = null;
	Context context = null;
	/**
	 * Written by showFor and read by prepareAndShow, so the delayed show uses the latest rect.
	 */
	private Rect pendingAnchorRect = new Rect();
	private String[] pendingSuggestions = null;
	private int viewerMode;

	/**
	 * Returns at once when there are no suggestions. Otherwise it adds one Button per suggestion,
	 * with a 0.5 dp divider between neighbours. It measures the column unconstrained and sizes the
	 * window to that plus the scroll view's padding before choosing a position.
	 */
	private void showPopup() {
		if (suggestionCount == 0)
			return;
		
		Context context = anchorView.getContext();

		int minButtonWidth = DisplayUtil.dpToPx(context, 137.5f);
		int dividerHeight = DisplayUtil.dpToPx(context, 0.5f);
		int padding = DisplayUtil.dpToPx(context, 10f);
		
		for (int i = 0; i < suggestionCount; i++)
		{
			if (i > 0)
			{
				View divider = new View(context);
				divider.setBackgroundColor(activity.getResources().getColor(ColorIds.dividerColor));
				divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
				buttonContainer.addView(divider);
			}
			
			String text = suggestions[i];
			
			Button button = new Button(activity);
			suggestionButtons[i] = button;
			button.setText(text);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			button.setEnabled(true);
			button.setBackgroundResource(DrawableIds.suggestionButtonBackground);
			button.setTextColor(activity.getResources().getColor(ColorIds.suggestionTextColor));
			button.setSingleLine();
			button.setPadding(padding, 0, padding, 0);		
			button.setMinimumWidth(minButtonWidth);
			int height = DisplayUtil.dpToPx(context, 42.5f);
			button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			button.setClickable(true);
			button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			button.setOnClickListener(new SpellSuggestionClickListener(this));
			buttonContainer.addView(button);
		}
		
		buttonContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		
		int buttonWidth = buttonContainer.getMeasuredWidth();
		int buttonHeight = buttonContainer.getMeasuredHeight();
		
		int popupHeight = buttonHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
		int popupWidth = buttonWidth + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		
		setHeight(popupHeight);
		setWidth(popupWidth);
		
		Point location = new Point();
		
		// When both the width and height of visibleRect are 0, the placement block is skipped and
		// the popup is shown at 0, 0.
		int screenWidth = visibleRect.width();
		int screenHeight = visibleRect.height();
		int offsetTop = visibleRect.top;
		int offsetBottom = visibleRect.bottom;
		
		// if the visibleRect is not set properly, this will not work
		if (screenWidth != 0 || screenHeight != 0)
		{
			int width = getWidth();
			int height = getHeight();
			
			// adjust the model sizes if necessary (just in case they are too big)
			if (height > screenHeight)
			{
				// Only the height is capped, to two pixels under the visible height; the scroll
				// view still lets the shorter window reach every button. The width is handled only
				// by the x clamp further down.
				height = screenHeight-2;
				setHeight(height);
			}
			
			// adjust the anchor point to be at least visible on the screen
			if (anchorRect.top < offsetTop)
				anchorRect.top = offsetTop;
			// These clamps change anchorRect itself. Left is compared with 0 and right with
			// screenWidth, while top and bottom use the visible rect's own edges.
			if (anchorRect.left < 0)
				anchorRect.left = 0;
			if (anchorRect.bottom > offsetBottom)
				anchorRect.bottom = offsetBottom;
			if (anchorRect.right > screenWidth)
				anchorRect.right = screenWidth;
			
			int halfWayX = (anchorRect.right+anchorRect.left)/2;
			// Example: the visible width is 1080, the popup width is 400 and the anchor spans 600
			// to 700. On the right, 700+10+400 is 1110, which is past 1080, so that fails. On the
			// left, 410 fits within 600, so x becomes 600-10-400 = 190.
			int x, y;
			
			/*
			 * placement alternatives if it does not fit at the given location:
			 *  - try to the right of the character
			 *  - try to the left of the character
			 *  - try to position it below the character
			 *  - try to position it above the character
			 *  - try to position it as closely to the bottom as possible
			 *  - try to position it as closely to the top as possible
			 */
			
			if (anchorRect.right+10+width <= screenWidth)
			{
				// there is plenty of room on the right
				x = anchorRect.right+10;
				
				// In the side placements the popup's top aligns with the anchor's top. If that
				// would cross the bottom edge, the popup sits flush with offsetBottom instead.
				if (anchorRect.top+height <= offsetBottom)
					y = anchorRect.top;
				else
					y = offsetBottom-height;
			}
			else if (width+10 <= anchorRect.left)
			{
				// there is plenty of room on the left
				x = anchorRect.left-10-width;
	
				if (anchorRect.top+height <= offsetBottom)
					y = anchorRect.top;
				else
					y = offsetBottom-height;
			}
			else if (anchorRect.bottom+10+height <= offsetBottom)
			{
				// there is plenty of room below
				x = halfWayX-(width/2);
				// A 10-pixel gap separates the popup from the anchor in the side, below and above
				// cases.
				y = anchorRect.bottom+10;
			}
			else if (anchorRect.top-height-10 >= offsetTop)
			{
				// there is plenty of room above
				x = halfWayX-(width/2);
				y = anchorRect.top-10-height;
			}
			else
			{
				// no side has enough room
				x = halfWayX-(width/2);
	
				// place it where it covers less of the anchor
				int topHeight = offsetTop+height-anchorRect.top;
				// topHeight is how far a popup placed at offsetTop would overlap the anchor; the
				// left-hand expression is the overlap when placed at the bottom edge. The smaller
				// overlap wins, and ties go to the bottom.
				if (anchorRect.bottom-(offsetBottom-height) <= topHeight)
					y = offsetBottom-height;
				else	
					y = offsetTop;
			}
			
			// Final horizontal clamp against the visible width; y is not clamped again after this.
			if (x < 0)
				x = 0;
			else if (x+width > screenWidth)
				x = screenWidth-width;
	
			location.x = x;
			location.y = y;
		}

		showAtLocation(anchorView, Gravity.NO_GRAVITY, location.x, location.y);
		// The 10000 ms dismiss timer restarts on every show, because any earlier post is removed
		// first.
		if (dismissTask == null)
		{
			dismissTask = new SpellPopupDismissTask(this);
			handler.postDelayed(dismissTask, 10000);
		}
		else if (dismissTask != null)
		{
			handler.removeCallbacks(dismissTask);
			handler.postDelayed(dismissTask, 10000);
		}
	}

	@Override
	public final void showAsDropDown(View anchor, int xoff, int yoff)
	{
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
	/**
	 * Builds the view tree once. contentLayout, which gets the touch listener, holds the
	 * background-styled scrollView, which in turn holds the vertical buttonContainer. showPopup
	 * only refills buttonContainer. The handler is bound to the constructing thread's looper.
	 */
	public SpellSuggestionPopup(Activity activity, DocumentConfig config, View anchorView, DocEventDispatcher docView)
	{
		super(activity);
		
		handler = new Handler();
		
		viewerMode = config.getViewMode();
		
		this.activity = activity;
		this.docView = docView;
		this.evInterface = EvInterface.getInterface();

		// Not focusable, so the document keeps keyboard focus while the popup is up.
		setOutsideTouchable(true);
		setFocusable(false);

		this.anchorView = anchorView;
		
		this.context = anchorView.getContext();

		this.scrollView = new ScrollView(activity);
		this.scrollView.setVerticalScrollBarEnabled(false);
		this.scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// a layout to keep all the buttons stacked
		this.buttonContainer = new LinearLayout(activity);
		this.buttonContainer.setOrientation(LinearLayout.VERTICAL);
		this.buttonContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		// add a layout to listen for background touch events
		this.contentLayout = new LinearLayout(activity);
		this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		this.contentLayout.setOnTouchListener(new SpellPopupTouchListener(this));
		
		this.scrollView.addView(this.buttonContainer);
		this.scrollView.setBackgroundResource(DrawableIds.spellPopupBackground);

		setOutsideTouchable(true);
		this.contentLayout.addView(this.scrollView);
		setContentView(this.contentLayout);

		setBackgroundDrawable(null);
	}
			
	/**
	 * Called from dismiss, replaceWord and prepareAndShow, so each show rebuilds the button list
	 * from scratch.
	 */
	private void resetState()
	{
		anchorRect.left = anchorRect.right = anchorRect.top = anchorRect.bottom = 0;
		
		suggestionCount = 0;
		buttonContainer.removeAllViews();
	}

	/**
	 * Cancels both posted tasks and drops the views and references. Afterwards showFor returns at
	 * once, because anchorView and activity are null.
	 */
	public final void release()
	{
		if (this.dismissTask != null)
			this.handler.removeCallbacks(this.dismissTask);
		this.dismissTask = null;
		
		if (this.showTask != null)
			this.handler.removeCallbacks(this.showTask);
		this.showTask = null;
		
		this.handler = null;
				
		this.scrollView.removeAllViews();
		this.contentLayout.removeAllViews();

		this.activity = null;
		this.evInterface = null;
		this.anchorView = null;
		this.buttonContainer = null;
		this.scrollView = null;
		this.contentLayout = null;
		this.visibleRect = null;
		this.suggestions = null;
	}

	/**
	 * The popup appears 300 ms after the last call. A call made while the popup is shown dismisses
	 * it at once. A call made during the delay removes the earlier post, so rapid calls produce
	 * one show with the latest word, rect and suggestions.
	 */
	public final void showFor(Rect rect, String word, String[] suggestions) {
		if (null != this.anchorView && null != this.activity) {
			this.pendingSuggestions = suggestions;
			this.word = word;
			if (true == isShowing()) {
				if (null != this.showTask) {
					this.handler.removeCallbacks(this.showTask);
				}

				if (null != this.dismissTask) {
					this.handler.removeCallbacks(this.dismissTask);
				}

				dismiss();
			}

			if (null == this.showTask) {
				this.showTask = new SpellPopupShowTask(this);
				this.handler.postDelayed(this.showTask, 300);
			} else {
				this.handler.removeCallbacks(this.showTask);

				if (null != this.dismissTask) {
					this.handler.removeCallbacks(this.dismissTask);
				}

				this.handler.postDelayed(this.showTask, 300);
			}

			// Rect.set copies the values, so the caller may reuse its rect; the posted task reads
			// this copy 300 ms later.
			this.pendingAnchorRect.set(rect);
		}
	}
	/**
	 * resetState runs before the window closes, so a dismissed popup keeps no buttons or anchor
	 * bounds.
	 */
	@Override
	public final void dismiss()
	{
		resetState();
		super.dismiss();
	}
	
	/**
	 * Passes the engine the word recorded by showFor together with the chosen replacement text.
	 */
	protected final void replaceWord(String word)
	{
		evInterface.IReplaceWrongSpell(this.word, word);
		resetState();
		dismiss();
	}
	
	/**
	 * Runs from SpellPopupShowTask and rebuilds state from the pending fields. It copies the rect
	 * and takes the anchor's global visible rect, or a 480 by 800 fallback. It copies at most 15
	 * suggestions and shows the popup only if at least one was copied; a null or empty list leaves
	 * it hidden.
	 */
	final void prepareAndShow()
	{
		resetState();
		
		Rect rect = pendingAnchorRect;
		Rect visibleRect = new Rect();
		Point offset = new Point();
		
		anchorRect.set(rect);
		
		if (anchorView.getGlobalVisibleRect(visibleRect, offset))
			this.visibleRect.set(visibleRect);
		else
			this.visibleRect.set(0, 0, 480, 800);

		if (pendingSuggestions != null)
		{
			for (int i = 0; i < pendingSuggestions.length; i++)
			{
				String suggestion = pendingSuggestions[i];
			
				if (suggestionCount == 15)
					break;
					
				suggestions[suggestionCount++] = suggestion;
			}
		}
				
		if (suggestionCount != 0)
		{
			showPopup();
			scrollView.setVisibility(View.VISIBLE);
		}
	}
}
