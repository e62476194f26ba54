/*
 * Popup window for animation presets: a vertical LinearLayout inside a ScrollView inside an outer
 * LinearLayout, with room for 20 item records kept in parallel arrays. The constructor leaves
 * listLayout empty and keeps the given click listener in itemClickListener. The popup does not
 * take focus, accepts outside touches, and PresetPopupTouchListener dismisses it on a touch
 * outside.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class SlideAnimationPresetPopup extends PopupWindow {
	final SlideAnimationAddActivity activity;
	private int selectedIndex;
	private ScrollView scrollView;

	private int itemCount;
	/**
	 * The five arrays are parallel: index i in each describes the i-th item added, and only
	 * indexes below itemCount hold live values.
	 */
	private int[] pageIndexes;
	private int[] itemValues;
	private boolean[] itemFlags;
	private boolean[] itemChecked;
	private int[] itemSizes;
	private LinearLayout contentLayout;
	LinearLayout listLayout;
	View.OnClickListener itemClickListener;
	private Activity contextActivity;

	public SlideAnimationPresetPopup(SlideAnimationAddActivity activity, Activity context, View.OnClickListener listener) {
		super(context);
		
		this.selectedIndex = 0;
		this.scrollView = null;
		this.contextActivity = null;
		this.contentLayout = null;
		this.itemCount = 0;
		this.pageIndexes = new int[20];
		this.itemValues = new int[20];
		this.itemFlags = new boolean[20];
		this.itemChecked = new boolean[20];
		this.itemSizes = new int[20];
		this.activity = activity;
		this.contextActivity = context;
		this.selectedIndex = 0;
		this.scrollView = new ScrollView(this.contextActivity);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		this.listLayout = new LinearLayout(this.contextActivity);
		this.selectedIndex = 0;
		this.scrollView.setBackgroundResource(DrawableIds.presetPopupBackground);
		// With no window background, the scroll view's background is the only one drawn.
		this.setBackgroundDrawable((Drawable)null);
		this.listLayout.setOrientation(1);
		this.listLayout.setLayoutParams((android.view.ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -2));
		this.itemClickListener = listener;
		this.scrollView.addView((View)this.listLayout);
		(this.contentLayout = new LinearLayout(this.contextActivity)).setLayoutParams((android.view.ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -1));
		this.contentLayout.addView((View)this.scrollView);
		this.setContentView((View)this.contentLayout);
		// The listener sits on the content layout; setOutsideTouchable lets the popup be told of
		// touches outside its window.
		this.contentLayout.setOnTouchListener((android.view.View.OnTouchListener)new PresetPopupTouchListener(this));
		this.setOutsideTouchable(true);
		// Not focusable, so the window behind keeps focus and key input.
		this.setFocusable(false);
	}
	
	/**
	 * Only the first itemCount entries are reset; the arrays keep their length of 20.
	 */
	public final void clearItems() {
		for (int n = 0; n < this.itemCount; ++n) {
			this.pageIndexes[n] = 0;
			this.itemFlags[n] = false;
			this.itemChecked[n] = false;
			this.itemSizes[n] = 0;
			this.itemValues[n] = 0;
		}
		this.itemCount = 0;
	}
	
	public final void addItem(int i, int size, int value) {
		// Past 20 items further calls store nothing, since the arrays never grow.
		if (this.itemCount < 20) {
			this.pageIndexes[this.itemCount] = i;
			this.itemFlags[this.itemCount] = false;
			// Each new item starts unflagged and checked.
			this.itemChecked[this.itemCount] = true;
			this.itemSizes[this.itemCount] = size;
			this.itemValues[this.itemCount] = value;
			++this.itemCount;
		}
	}
}
