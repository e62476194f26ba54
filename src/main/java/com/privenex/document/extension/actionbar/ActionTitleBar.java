/*
 * Builds a hidden title bar by inflating a layout into the activity's LinearLayout container with
 * the given id, then finds the title text, text button, help button and nav button through the
 * activity and wires them to shared click and long-click listeners. The bar stays hidden until
 * show() is called. Key events on the text button go through a KeyEventRouter built around this
 * object, and onKey decides which keys are consumed. refresh() re-applies stored string resource
 * ids, and updateHeight() sizes the bar for the current orientation.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.event.KeyEventRouter;
import com.privenex.common.event.KeyEventCallback;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public final class ActionTitleBar extends BaseTitleBar implements KeyEventCallback {

	private final String tag = "ActionTitleBar";

	View rootView = null;

	private TextView titleView = null;
	Button textButton = null;
	ImageButton helpButton = null;
	/**
	 * Read by TitleBarLongClickListener: a nonzero value makes the help button's long press show
	 * the pen help tooltip instead of the general one.
	 */
	int penMode = 0;

	private ImageButton navButton = null;
	private TextView subTitleView = null;

	Activity activity = null;

	private LinearLayout barLayout = null;

	private int titleResId = 0;
	private int buttonResId = 0;

	private KeyEventRouter keyHandler = null;
	private View.OnKeyListener keyListener = null;

	public ActionTitleBar( Activity activity, int id ) {
		this.activity = activity;

		LinearLayout parent = (LinearLayout)activity.findViewById( id );
		// With a non-null parent, inflate attaches the layout and returns the parent itself, so
		// rootView is the container and show() and the GONE below act on all of it.
		rootView = activity.getLayoutInflater().inflate( LayoutIds.action_title_bar, parent );

		keyHandler = new KeyEventRouter( this );
		keyListener = keyHandler.getKeyListener();

		barLayout = (LinearLayout) activity.findViewById( ViewIds.title_bar_layout );

		// 보이지 않도록
		rootView.setVisibility( View.GONE );

		titleView = (TextView) activity.findViewById( ViewIds.title_text );

		textButton = (Button)activity.findViewById( ViewIds.title_button );
		// clickListener and longClickListener are declared at the bottom, but field initializers
		// run before the constructor body, so they are already set here.
		textButton.setOnClickListener( clickListener );
		textButton.setOnKeyListener( keyListener );
		textButton.setOnLongClickListener( longClickListener );

		helpButton = (ImageButton)activity.findViewById( ViewIds.help_button );
		helpButton.setOnClickListener( clickListener );
		helpButton.setOnLongClickListener( longClickListener );
		helpButton.setContentDescription( activity.getString( StringIds.help_tooltip ) );

		navButton = (ImageButton)activity.findViewById( ViewIds.nav_button );
		navButton.setOnClickListener( clickListener );
	}

	@Override
	public final void show() {
		rootView.setVisibility( View.VISIBLE );
	}

	@Override
	public void setTitle( int id ) {

		// The id is kept so refresh() can set the same text again later.
		titleResId = id;
		titleView.setText( titleResId );
	}

	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event ) {

		System.out.println( "[[[[[ onKey " + keyCode );

		// Only key-down events are handled; up events return false and pass on.
		if ( event.getAction() != KeyEvent.ACTION_DOWN ) {
    		return false;
    	}

		switch( keyCode ) {
		case KeyEvent.KEYCODE_SOFT_RIGHT:
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_F2:
			textButton.clearFocus();
			return true;
		case KeyEvent.KEYCODE_BACK:
			// Back clears focus, then falls into the false return, so the key still reaches other
			// handlers.
			textButton.clearFocus();
			// fall through
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_ENTER:
			return false;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return true;
		}

		// Any key not listed above is consumed.
		return true;
	}

	@Override
	public void refresh() {

		// An id of 0 or less means nothing was stored, so the text is left alone.
		if ( titleResId > 0 &&  titleView != null ) {
			titleView.setText( titleResId );
		}

		if ( buttonResId > 0 && textButton != null ) {
			textButton.setText( buttonResId );
		}
	}

	@Override
	public void updateHeight() {

		// Landscape gets a 40 dip bar and any other orientation 48 dip, each converted to pixels
		// for the current display.
		int deviceType = activity.getResources().getConfiguration().orientation;
		if (  deviceType == Configuration.ORIENTATION_LANDSCAPE ) {

			// The cast requires barLayout's parent to be a LinearLayout, because the params object
			// comes from that parent.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)barLayout.getLayoutParams();

			params.height = DisplayUtil.dipToPixel( activity, 40.0f );

			barLayout.setLayoutParams( params );
			barLayout.requestLayout();

		} else {

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)barLayout.getLayoutParams();

			params.height = DisplayUtil.dipToPixel( activity, 48.0f );

			barLayout.setLayoutParams( params );
			barLayout.requestLayout();
		}
	}

	View.OnClickListener clickListener = new TitleBarClickListener( this );

	View.OnLongClickListener longClickListener = new TitleBarLongClickListener( this );
}
