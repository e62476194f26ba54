/*
 * Shows a four-button popup with a text label over the viewer frame and forwards button taps to an
 * ActionListener. The constructor captures the fragment's activity and the engine interface once.
 * Each show call then inflates a fresh layout and PopupWindow and wires the buttons. It clamps the
 * requested position so the popup fits inside the viewer frame, then shifts it into screen
 * coordinates. onClick maps the tapped button's id to the matching callback method, so callback
 * must be non-null by the time a button is tapped.
 */
package com.privenex.document.word.panel;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ActionPopup implements View.OnClickListener {
	
	public PopupWindow popup;
	public TextView label;
	
	public ActionListener callback;	// actionpopup's button listener(accept, reject, front, back)	
	
	EvBaseViewerFragment viewerFragment = null;
	protected EvInterface engine;
	
	protected LinearLayout layout;
	
	// popup layout button instance
	private ImageButton firstButton;
	private ImageButton secondButton;
	private ImageButton thirdButton;
	private ImageButton fourthButton;
	
	private int posX;
	private int posY;
	private int width;
	private int height;	
	
	private Activity activity = null;	
	private int defaultSize = 500;
	
	/**
	 * viewerFragment must already be attached, because getActivity() is read here once and that
	 * activity is reused by every later show call.
	 */
	public ActionPopup(EvBaseViewerFragment viewerFragment, ActionListener caller) {
		
		this.viewerFragment =  viewerFragment;
		this.activity = this.viewerFragment.getActivity();
		this.engine = EvInterface.getInterface();
		
		this.callback = caller;
	}
	
	/**
	 * Always returns true. x and y are taken in the viewer frame's coordinate space, and the size
	 * actually shown comes from the popup_width and popup_height dimension resources.
	 */
	public boolean show(String text, int x, int y, int w, int h) {
		
		layout = (LinearLayout)View.inflate(activity, LayoutIds.action_popup, null);
		popup = new PopupWindow(layout);
		popup.setFocusable(true);
		popup.setTouchable(true);
		// Outside-touchable together with a background drawable lets a touch outside the popup
		// dismiss it.
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOnDismissListener(new PopupDismissListener(this));		
		
		// button set
		firstButton		= (ImageButton)layout.findViewById(ViewIds.previous_button);
		secondButton	= (ImageButton)layout.findViewById(ViewIds.next_button);
		thirdButton		= (ImageButton)layout.findViewById(ViewIds.accept_button);
		fourthButton	= (ImageButton)layout.findViewById(ViewIds.reject_button);
		
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		label		= (TextView)layout.findViewById(ViewIds.popup_label);
		label.setText(text);
		
		posX = x;
		posY = y;
		width = w;
		height = h;
		
		// ViewerFrame's layoutparam
		Point popupPos = new Point();
		RelativeLayout parent = (RelativeLayout)activity.findViewById(ViewIds.viewer_frame);
		int offsetX = (int)(activity.getResources().getDimension(DimenRes.popup_width));
		int offsetY = (int)(activity.getResources().getDimension(DimenRes.popup_height));
		popupPos.x = posX;
		
		// Keep the popup's right edge inside the frame. For example, with the frame's right edge
		// at 1000, a popup width of 300 and x at 850, the x becomes 700.
		if (posX + offsetX > parent.getRight()) {
			popupPos.x = (parent.getRight() - offsetX);
		}
		
		popupPos.y = posY;
		
		// Same clamp for the bottom edge. With the bottom at 800, a popup height of 200 and y at
		// 700, the y becomes 600.
		if (posY  + offsetY > parent.getBottom()) {
			popupPos.y = parent.getBottom() - offsetY;
		}

		// A 10-pixel minimum margin from the left and top is enforced after the right and bottom
		// clamps, so a popup larger than the frame ends up at 10 on that axis.
		if (popupPos.x < 10)
			popupPos.x = 10;

		if (popupPos.y < 10)
			popupPos.y = 10;
		
		// A popup sitting flush with the right edge, as after the clamp above, is nudged 10 pixels
		// left, so the earlier example's 700 becomes 690.
		if (popupPos.x + offsetX == parent.getRight()) {
			popupPos.x = popupPos.x - 10;
		}
		
		LinearLayout mainLayout = (LinearLayout)activity.findViewById(ViewIds.main_layout);
		int[] parentLocation = new int[2];
		RelativeLayout viewerLayout = (RelativeLayout)activity.findViewById(ViewIds.viewer_frame);
		// The frame's on-screen origin is added below because showAtLocation with NO_GRAVITY takes
		// screen coordinates, while the clamped position is relative to the frame.
		viewerLayout.getLocationOnScreen(parentLocation);		
		
		popup.setWidth((int)activity.getResources().getDimension(DimenRes.popup_width));
		popup.setHeight((int)activity.getResources().getDimension(DimenRes.popup_height));
		
		popup.showAtLocation(
				mainLayout,
				Gravity.NO_GRAVITY,
				popupPos.x + parentLocation[0],
				popupPos.y + parentLocation[1]
		);
		
		return true;
	}
	
	@Override
	public void onClick(View v) {
		
		// Views with any other id are ignored.
		if (v.getId() == ViewIds.previous_button) {			
			callback.onPrevious();
		} else if (v.getId() == ViewIds.next_button) {			
			callback.onNext();
		} else if (v.getId() == ViewIds.accept_button) {			
			callback.onAccept();
		} else if (v.getId() == ViewIds.reject_button) {
			callback.onReject();
		}
	}
}
