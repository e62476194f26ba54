/*
 * Shows a small PopupWindow of text items above an anchor view, centred horizontally on it. The
 * first two items are always bound, and the third and fourth only for positive text resources. The
 * anchor's click listener, set by attachTo or attachWithSecondary, hides the soft keyboard and
 * calls show. show places the window from the anchor's on-screen rectangle and blocks touches on
 * the anchor until the dismiss listener clears the block. Item clicks reach PopupCallback or
 * PopupSecondaryCallback through AnchorClickListener. D-pad, Enter, Delete and Escape keys on the
 * content view go through KeyEventRouter to onKey. attachTo or attachWithSecondary must run before
 * show, which reads anchorView without a null check.
 */
package com.privenex.document.word.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.event.KeyEventCallback;
import com.privenex.common.event.KeyEventRouter;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class ActionPopup implements KeyEventCallback {

	final private int defaultId = -1;

	/**
	 * Item rows: the third and fourth stay null unless a positive text resource was given for
	 * them.
	 */
	protected LinearLayout firstItemLayout;
	protected LinearLayout secondItemLayout;
	protected LinearLayout thirdItemLayout;
	protected LinearLayout fourthItemLayout;

	protected TextView firstItemText;
	protected TextView secondItemText;
	protected TextView thirdItemText;
	protected TextView fourthItemText;

	/**
	 * String resource ids for the labels; 0 for the third or fourth means that row is not bound.
	 */
	protected int firstTextRes;
	protected int secondTextRes;
	protected int thirdTextRes;
	protected int fourthTextRes;
	/**
	 * Inflated popup layout, reused for every show and measured to compute the window position.
	 */
	protected View contentView;
	/**
	 * View the popup is placed above; null until attachTo or attachWithSecondary runs.
	 */
	protected View anchorView;

	/**
	 * Created once in the constructor by createPopup, then dismissed by keys, item actions or
	 * outside touches.
	 */
	PopupWindow popupWindow;
	/**
	 * Receives the first two item actions and the dismissal; while it is null, clicks on any item
	 * do nothing.
	 */
	PopupCallback callback;
	/**
	 * Receives the third and fourth item actions; only attachWithSecondary sets it.
	 */
	PopupSecondaryCallback secondaryCallback;

	/**
	 * Turns this object's onKey into the listener installed on the content view.
	 */
	private KeyEventRouter keyEventHandler = null;
	private View.OnKeyListener keyListener = null;

	public Context context = null;

	/**
	 * Constructor without views
	 */
	public ActionPopup(Context context) {
		// Inflates no views and creates no window, so bindViews, createPopup and the key handler
		// are not set up; a null context leaves the field null.
		if (null != context) {
			this.context = context;
		}
	}

	/**
	 * Constructor
	 * @param context Context
	 * @param firstTextRes PopupWindow에서 첫번째 Menu의 Text ID
	 * @param secondTextRes PopupWindow에서 두번째 Menu의 Text ID
	 */
	public ActionPopup(Context context, int firstTextRes, int secondTextRes) {
		// The byte argument only selects the private constructor. The third and fourth resources
		// stay 0, so only two items are bound.
		this(context, firstTextRes, secondTextRes, (byte) 0);
	}

	private ActionPopup(Context context, int firstTextRes, int secondTextRes, byte nullValue) {

		this.context = context;
		this.callback = null;
		this.contentView = LayoutInflater.from(this.context).inflate(LayoutIds.actionPopup, null);
		this.firstTextRes = firstTextRes;
		this.secondTextRes = secondTextRes;

		// bindViews must run before updateWidths, which measures the label views it finds.
		bindViews();
		updateWidths();

		this.createPopup();

		// Set keyboard handler
		this.keyEventHandler = new KeyEventRouter(this);
		// The content view is made focusable so it can receive the key events that are routed to
		// onKey.
		this.keyListener = this.keyEventHandler.getKeyListener();
		this.contentView.setOnKeyListener(keyListener);
		this.contentView.setFocusable(true);
	}

	/**
	 * Constructor
	 * @param context Context
	 * @param firstTextRes PopupWindow에서 첫번째 Menu의 Text ID
	 * @param secondTextRes PopupWindow에서 두번째 Menu의 Text ID
	 * @param thirdTextRes PopupWindow에서 세번째 Menu의 Text ID
	 * @param fourthTextRes PopupWindow에서 네번째 Menu의 Text ID
	 */
	public ActionPopup(Context context, int firstTextRes, int secondTextRes, int thirdTextRes, int fourthTextRes) {

		// Same setup as the two-item constructor, except that the third and fourth rows are bound
		// when their resources are positive.
		this.context = context;
		this.contentView = LayoutInflater.from(this.context).inflate(LayoutIds.actionPopup, null);
		this.firstTextRes = firstTextRes;
		this.secondTextRes = secondTextRes;
		this.thirdTextRes = thirdTextRes;
		this.fourthTextRes = fourthTextRes;

		bindViews();
		updateWidths();

		this.createPopup();

		// Set keyboard handler
		keyEventHandler = new KeyEventRouter(this);
		keyListener = keyEventHandler.getKeyListener();
		this.contentView.setOnKeyListener(keyListener);
		this.contentView.setFocusable(true);
	}

	/**
	 * Both selection setters do nothing for a row that was never bound, as with the constructor
	 * that takes only a context.
	 */
	void setFirstSelected(boolean isSelected) {
		if (firstItemLayout != null) {
			firstItemLayout.setSelected(isSelected);
		}
	}

	void setSecondSelected(boolean isSelected) {
		if (secondItemLayout != null) {
			secondItemLayout.setSelected(isSelected);
		}
	}

	/*************************************************
	 * 
	 * INTERNAL UTILITY METHODS
	 * 
	 *************************************************/

	/**
	 * 팝업창을 특정 버튼 위치로 옮기기 위해 필요한 x좌표를 구한다.
	 * @param anchor_rect 팝업창을 옮기고자 하는 특정 버튼의 위치
	 * @return 특정 버튼 위치를 계산한 x 좌표값
	 */
	int calcX(Rect anchor_rect) {
		// Returns the left edge that centres the popup on the anchor: right - width/2 -
		// anchorWidth/2, in integer division. For an anchor from 100 to 200 and a popup 80 wide,
		// this gives 200 - 40 - 50 = 110, so the popup spans 110 to 190 around the anchor's centre
		// at 150.
		int btn_spinner_width = anchor_rect.right - anchor_rect.left;
		int spinner_pos_x = anchor_rect.right;
		int width = 0;

		// A width of 0 means the content has not been laid out yet, so it is measured
		// unconstrained to get a size.
		if (this.contentView.getWidth() == 0) {
			this.contentView.measure(0, 0);
			width = this.contentView.getMeasuredWidth();
		} else {
			width = this.contentView.getWidth();
		}

		return spinner_pos_x - width / 2 - btn_spinner_width / 2;
	}

	/**
	 * 팝업창을 특정 버튼 위치로 옮기기 위해 필요한 y좌표를 구한다.
	 * @param anchor_rect 팝업창을 옮기고자 하는 특정 버튼의 위치
	 * @return 특정 버튼 위치를 계산한 y 좌표값
	 */
	int calcY(Rect anchor_rect) {
		// Returns the top edge that puts the popup's bottom on the anchor's top: for an anchor top
		// of 300 and a popup height of 60, the popup starts at 240.
		int spinner_pos_y = anchor_rect.top;
		int height = 0;

		// As in calcX, a width of 0 marks the content as not yet laid out, and the measured height
		// is used instead.
		if (this.contentView.getWidth() == 0) {
			this.contentView.measure(0, 0);
			height = this.contentView.getMeasuredHeight();
		} else {
			height = this.contentView.getHeight();
		}

		return spinner_pos_y - height;
	}

	/**
	 * Gives the first two rows the width of the wider label so they line up; for labels 120 and 90
	 * pixels wide, both rows become 120. The third and fourth rows are not resized.
	 */
	private void updateWidths() {
		firstItemText.measure(0, 0);
		int width1 = firstItemText.getMeasuredWidth();

		secondItemText.measure(0, 0);

		int width2 = secondItemText.getMeasuredWidth();

		int max = Math.max(width1, width2);

		firstItemLayout.getLayoutParams().width = max;
		secondItemLayout.getLayoutParams().width = max;

		// The new layout widths take effect only on the next layout pass, which requestLayout
		// triggers.
		contentView.requestLayout();
	}

	/*************************************************
	 * 
	 * API FOR THE DIRECT MANIPULATION OF POPUPS
	 * 
	 *************************************************/

	/**
	 * Method that refresh the text inside the popup buttons
	 */
	public void refreshText() {
		// Set new text values
		firstItemText.setText(firstTextRes);
		// Only the first two labels are reloaded; they are resized and repositioned because the
		// new text may be wider.
		secondItemText.setText(secondTextRes);
		updateWidths();
		// Repositioning is skipped while no anchor is attached.
		updatePosition();
	}

	/**
	 * Method that attach the popup to the passed view
	 * @param anchor View that the popup is anchored to
	 * @param callback PopupCallback
	 */
	public final void attachTo(View anchor, PopupCallback callback, View content_view) {
		// Replaces the anchor's click listener; content_view supplies the window token used to
		// hide the soft keyboard before showing.
		this.callback = callback;
		this.anchorView = anchor;
		this.anchorView.setOnClickListener(new HideKeyboardShowClickListener(this, content_view));
	}

	/**
	 * Same as attachTo, but also stores the secondary callback, and its click listener enables the
	 * third item only when a reviewer is hidden.
	 */
	public final void attachWithSecondary(View anchor, PopupCallback first, PopupSecondaryCallback secondary, View content_view) {
		this.callback = first;
		this.secondaryCallback = secondary;
		this.anchorView = anchor;
		this.anchorView.setOnClickListener(new HideKeyboardDismissClickListener(this, content_view));
	}

	/*************************************************
	 * 
	 * CALLBACK HANDLING
	 * 
	 *************************************************/

	// implements KeyEventCallback
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events are handled. Key-up events and unlisted keys return false, so other
		// handlers can process them.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up always leaves the first row selected, whichever row was selected before.
				if (firstItemLayout != null && firstItemLayout.isSelected()) {

				} else if (secondItemLayout != null && secondItemLayout.isSelected()) {
					setFirstSelected(true);
					setSecondSelected(false);
				} else {
					setFirstSelected(true);
					setSecondSelected(false);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down moves the selection from the first row to the second, keeps the second, and
				// selects the first when neither is selected.
				if (firstItemLayout != null && firstItemLayout.isSelected()) {
					setFirstSelected(false);
					setSecondSelected(true);
				} else if (secondItemLayout != null && secondItemLayout.isSelected()) {

				} else {
					setFirstSelected(true);
					setSecondSelected(false);
				}
				return true;
			// Delete as well as Escape closes the popup.
			case KeyEvent.KEYCODE_DEL:
			case KeyEvent.KEYCODE_ESCAPE:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				return true;
			// Enter clicks the selected row, which goes through AnchorClickListener; with no
			// selection it only consumes the key.
			case KeyEvent.KEYCODE_ENTER:
				if (firstItemLayout != null && firstItemLayout.isSelected()) {
					firstItemLayout.performClick();
				} else if (secondItemLayout != null && secondItemLayout.isSelected()) {
					secondItemLayout.performClick();
				}
				return true;
			default:
				break;
			}
		}

		return false;
	}

	/*************************************************
	 * 
	 * INTERNAL HANDLING
	 * 
	 *************************************************/

	protected final void createPopup() {
		// The window wraps its content and is focusable, so it takes key events from the views
		// beneath it.
		this.popupWindow = new PopupWindow(this.contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		// With focus and outside touch enabled, touching outside the window dismisses it.
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 기타 버튼 항목 투명
	}

	/**
	 * Return the PopupWindow encapsulated in the ActionPopup
	 * 
	 * @return the internal PopupWindow
	 */
	public final PopupWindow getPopupWindow() {
		return this.popupWindow;
	}

	/**
	 * Finds the rows in the inflated layout and sets their labels. The clickListener field is
	 * already set, because field initializers run before any constructor body.
	 */
	protected final void bindViews() {
		firstItemLayout = (LinearLayout) this.contentView.findViewById(ViewIds.firstItem);
		firstItemLayout.setOnClickListener(clickListener);
		firstItemText = (TextView) firstItemLayout.findViewById(ViewIds.firstItemText);
		firstItemText.setText(this.firstTextRes);

		secondItemLayout = (LinearLayout) this.contentView.findViewById(ViewIds.secondItem);
		secondItemLayout.setOnClickListener(clickListener);
		secondItemText = (TextView) secondItemLayout.findViewById(ViewIds.secondItemText);
		secondItemText.setText(this.secondTextRes);

		// The third and fourth rows are made visible and wired only for positive resource ids;
		// otherwise they keep the layout's own visibility.
		if (thirdTextRes > 0) {
			thirdItemLayout = (LinearLayout) this.contentView.findViewById(ViewIds.thirdItem);
			thirdItemLayout.setOnClickListener(clickListener);
			thirdItemLayout.setVisibility(View.VISIBLE);
			thirdItemText = (TextView) thirdItemLayout.findViewById(ViewIds.thirdItemText);
			thirdItemText.setText(this.thirdTextRes);
		}

		if (fourthTextRes > 0) {
			fourthItemLayout = (LinearLayout) this.contentView.findViewById(ViewIds.fourthItem);
			fourthItemLayout.setOnClickListener(clickListener);
			fourthItemLayout.setVisibility(View.VISIBLE);
			fourthItemText = (TextView) fourthItemLayout.findViewById(ViewIds.fourthItemText);
			fourthItemText.setText(this.fourthTextRes);
		}
	}

	/**
	 * Marks the anchor selected, places the window at calcX and calcY from the anchor's visible
	 * rectangle, then moves focus to the content view for key handling.
	 */
	public final void show() {
		this.anchorView.setSelected(true);
		View anchor = this.anchorView;
		Rect rect = new Rect();
		anchor.getGlobalVisibleRect(rect);
		// Gravity 0 means no gravity, so x and y are offsets from the top-left corner.
		this.popupWindow.showAtLocation(anchor, 0, this.calcX(rect), this.calcY(rect));

		final View view = this.contentView;
		view.requestFocusFromTouch();
		view.requestFocus();
		// Touches on the anchor are consumed while the popup is shown, so its click listener
		// cannot fire again; the dismiss listener removes this block.
		this.anchorView.setOnTouchListener(new BlockTouchListener(this));
		this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	public final void updatePosition() {

		final View view = this.anchorView;
		// Runs through the anchor's message queue, so the position is computed after any pending
		// layout; nothing happens before an anchor is attached.
		if (view != null) {
			view.post(new UpdatePositionRunnable(this, view));
		}
	}

	/*************************************************
	 * 
	 * CALLBACKS FOR THE CONTENT MENU
	 * 
	 *************************************************/

	// Listener for the click events on the popup items
	private View.OnClickListener clickListener = new AnchorClickListener(this);
}
