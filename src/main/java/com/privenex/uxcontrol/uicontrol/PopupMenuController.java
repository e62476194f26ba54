/*
 * Shows a small popup over an anchor view with an action button and a close button, and routes
 * their events to a PopupActionListener through the Popup listener classes, which read this
 * controller's package-private fields. setListener may be called before or after show, since those
 * classes read the field at event time. The popup opens with its top-left corner at the anchor's
 * top-left screen position.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.polarisoffice.entbiz.R;

public final class PopupMenuController {
	Activity activity = null;
	protected int position;
	protected PopupActionListener listener;
	protected PopupWindow popupWindow;
	protected LinearLayout contentView;
	View anchorView = null;
	ImageButton actionButton;
	ImageButton closeButton;
	MotionEvent lastTouchEvent = null;

	public PopupMenuController(Activity activity, View anchorView ,int position){
		this.activity = activity;
		this.anchorView = anchorView;
		this.position = position;
	}

	/**
	 * Each call inflates fresh content and builds a new window, dismissing a still-showing
	 * previous one so only one stays open per controller.
	 */
	public void show () {
		contentView = (LinearLayout)View.inflate(activity, R.layout.layout_popup_window, null);

		if(popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();

		popupWindow = new PopupWindow(contentView);
		popupWindow.setClippingEnabled(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

		popupWindow.setWidth((int)activity.getResources().getDimension(R.dimen.popup_window_width));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// Screen coordinates with NO_GRAVITY put the popup's top-left exactly at the anchor's
		// top-left.
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
		
		// Buttons are wired after showing; before the first show actionButton is null and
		// disableActionButton does nothing.
		if(contentView != null) {
			actionButton = (ImageButton)contentView.findViewById(R.id.iv_popup_menu_release_action);
			actionButton.setOnClickListener(new PopupItemClickListener(this));
			actionButton.setOnTouchListener(new PopupTouchListener(this));
			closeButton = (ImageButton)contentView.findViewById(R.id.im_popup_menu_unpin);
			closeButton.setOnClickListener(new PopupCloseClickListener(this));
		}
	}

	public void setListener(PopupActionListener listener){
		this.listener = listener;
	}

	public boolean isShowing () {
		return popupWindow == null ? false : popupWindow.isShowing();
	}

	public void dismiss () {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public void disableActionButton() {
		if (actionButton != null)
			actionButton.setEnabled(false);
	}

	@Override
	public void finalize () {
	}
}
