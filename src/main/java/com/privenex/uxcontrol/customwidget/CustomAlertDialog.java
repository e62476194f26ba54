/*
 * Builds a themed dialog from a layout named in a style attribute, with positive, negative and
 * neutral text buttons, an optional close button, a title and a custom content view. Callers set
 * button text ids, messages, title and view first. onCreate then inflates the layout, wires the
 * buttons to the shared ButtonClickListener and hides the buttons, divider, title row and content
 * panel that were not configured. A button click sends its stored message, and with autoDismiss
 * set the handler is also asked to dismiss the dialog. Dragging the drag area moves the window
 * through DragTouchListener, which reads offsetX and offsetY.
 */
package com.privenex.uxcontrol.customwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.StyleableRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class CustomAlertDialog extends Dialog
{
	private Activity	activity;

	/**
	 * Created in the constructor. It is the target of the messages setButton builds from listeners
	 * and of the dismiss request.
	 */
	Handler handler;

	Button positiveButton;
	Button negativeButton;
	Button neutralButton;
	ImageButton closeButton;
	
	/**
	 * Null when a button has neither a listener nor a caller-supplied message, and
	 * ButtonClickListener then sends nothing for it.
	 */
	Message positiveMessage;
	Message negativeMessage;
	Message neutralMessage;

	/**
	 * Starts true. A click on the close button sets it back to true whatever setAutoDismiss chose.
	 */
	boolean autoDismiss = true;

	private CharSequence titleText;
	private int layoutResId;
	private int positiveButtonText;
	private int negativeButtonText;
	private int neutralButtonText;
	private View contentView;
	private TextView messageView;
	
	// offsets applied while dragging the dialog
	int offsetX = 0;
	int offsetY = 0;
	
	View.OnClickListener buttonHandler = new ButtonClickListener( this );
	// dragging the title area moves the dialog
	private View.OnTouchListener touchListener = new DragTouchListener( this );
	
	public CustomAlertDialog(Context context) {
		this(context, StyleRes.customDialog);
	}

	/**
	 * The style argument only selects the layout resource, and the theme is always
	 * customDialogTheme. A style without the layout attribute makes this throw, and any style
	 * other than customDialog gets a transparent window background. The context must be an
	 * Activity or the cast fails.
	 */
	public CustomAlertDialog(Context context, int style) {
		super(context, StyleRes.customDialogTheme);

		activity = (Activity) context;

		TypedArray a = context.obtainStyledAttributes(style, StyleableRes.CustomDialog);
		layoutResId = a.getResourceId(StyleableRes.CustomDialog_layout, 0);
		a.recycle();

		if ( layoutResId == 0 )  throw new IllegalArgumentException();
		if ( style != StyleRes.customDialog )  getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		handler = new DialogHandler(this);
	}

	/**
	 * With a listener, a new message whose what is the button constant and whose obj is the
	 * listener replaces msg; otherwise msg is stored as given. For example,
	 * setButton(BUTTON_NEGATIVE, android.R.string.cancel, l, null) stores
	 * handler.obtainMessage(BUTTON_NEGATIVE, l). Call it before onCreate, which reads the text
	 * ids.
	 */
	public final void setButton(int which, int textId, OnClickListener listener, Message msg) {
		
		if ( listener != null )  msg = handler.obtainMessage(which, listener);

		switch ( which ) {
		case DialogInterface.BUTTON_POSITIVE:
			positiveButtonText = textId;
			positiveMessage = msg;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			negativeButtonText = textId;
			negativeMessage = msg;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			neutralButtonText = textId;
			neutralMessage = msg;
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	public final void setCustomView( View view ) {
		contentView = view;
	}

	public final void setAutoDismiss(boolean val) {
		autoDismiss = val;
	}

	public final void setPositiveButtonEnabled(boolean val) {
		if (positiveButton != null)
			positiveButton.setEnabled(val);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Position, size and dim amount are read before setContentView and written back into the
		// attributes object afterward.
		int x = getWindow().getAttributes().x;
		int y= getWindow().getAttributes().y;
		int width = getWindow().getAttributes().width;
		int height= getWindow().getAttributes().height;
		float dim = getWindow().getAttributes().dimAmount;
		setContentView(layoutResId);
		getWindow().getAttributes().x = x;
		getWindow().getAttributes().y = y;
		getWindow().getAttributes().width = width;
		getWindow().getAttributes().height = height;
		getWindow().getAttributes().dimAmount = dim;

		Button defaultButton=null;
		// Bits 1, 2 and 4 mark a visible positive, negative and neutral button. Only a mask with a
		// single bit set centers that button, and a mask of zero hides the divider.
		int mask=0;

		// The layout must contain all three button ids; if one is missing, the setOnClickListener
		// call fails on null.
		positiveButton = (Button) findViewById(ViewIds.buttonPositive);
		positiveButton.setOnClickListener(buttonHandler);
		
		if ( positiveButtonText == 0 )  positiveButton.setVisibility(View.GONE);
		else {
			positiveButton.setText(positiveButtonText);
			positiveButton.setVisibility(View.VISIBLE);
			defaultButton=positiveButton;
			mask |= 1;
		}

		negativeButton = (Button) findViewById(ViewIds.buttonNegative);
		negativeButton.setOnClickListener(buttonHandler);
		
		if ( negativeButtonText == 0)  negativeButton.setVisibility(View.GONE);
		else {
			negativeButton.setText(negativeButtonText);
			negativeButton.setVisibility(View.VISIBLE);
			if ( defaultButton == null ) defaultButton=negativeButton;
			mask |= 2;
		}
		
		neutralButton = (Button) findViewById(ViewIds.buttonNeutral);
		neutralButton.setOnClickListener(buttonHandler);
		
		if ( neutralButtonText == 0) neutralButton.setVisibility(View.GONE);
		else {
			neutralButton.setText(neutralButtonText);
			neutralButton.setVisibility(View.VISIBLE);
			if ( defaultButton == null ) defaultButton=neutralButton;
			mask |= 4;
		}

		// a single visible button is centered
		if ( mask == 1 ) setEvenWeight(positiveButton);
		else if ( mask == 2) setEvenWeight(negativeButton);
		else if ( mask == 4) setEvenWeight(neutralButton);
		
		final boolean buttons = (mask != 0);

		final boolean hasTitle = !TextUtils.isEmpty(titleText);
		// The title row is hidden when no title was set before onCreate. A later setTitle call
		// updates the text view but does not show the row again.
		final LinearLayout mainTitle = (LinearLayout) findViewById( ViewIds.titleLayout );
		if ( hasTitle )
		{
			messageView = (TextView) findViewById(ViewIds.titleText);
			messageView.setText(titleText);
		}
		else
		{
			mainTitle.setVisibility(View.GONE);
		}
		
		View buttonSplit = findViewById(ViewIds.buttonDivider);
		if ( !buttons)  buttonSplit.setVisibility(View.GONE);

		if(contentView!=null)
		{
			((FrameLayout) findViewById(ViewIds.customContent)).addView(contentView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		else
			findViewById(ViewIds.customPanel).setVisibility(View.GONE);
		

		closeButton = (ImageButton) findViewById( ViewIds.closeButton );
		if(closeButton!=null)
			closeButton.setOnClickListener(buttonHandler);
		messageView = (TextView) findViewById(ViewIds.titleText);
		LinearLayout mainTiltle = (LinearLayout)findViewById( ViewIds.dragArea );
		if(mainTiltle != null)
			mainTiltle.setOnTouchListener(touchListener);
		
		}

	@Override
	public final void setTitle(int titleId) {
		super.setTitle(titleId);
		if (messageView != null)
			messageView.setText(titleId);
		titleText = getContext().getText( titleId );
	}

	@Override
	public final void setTitle(CharSequence title) {
		super.setTitle( title );
		if ( messageView != null)
			messageView.setText( title );
		titleText = title;
	}

	/**
	 * The button's layout params must be LinearLayout params or the cast fails. Weight 1 with
	 * horizontal centering is applied to the lone visible button.
	 */
	private static void setEvenWeight( Button b ) {
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) b.getLayoutParams();
		layout.gravity=Gravity.CENTER_HORIZONTAL;
		layout.weight = 1;
		b.setLayoutParams(layout);
	}


}
