/*
 * Shows a floating dialog for reading or editing a memo, placed from coordinates inside the
 * document's base layout. showDialog rebuilds the content on every call: it wires the three
 * buttons to onClick, the scroll area to focusInput, and the input to a change watcher and a chain
 * of filters, then clamps the position and shows the window. Button presses and dismissals go to
 * the MemoDialogListener, and confirming in doc type 2 also passes the typed text to the engine
 * session. setInputEnabled, updateButtons and focusInput skip their view work when called before
 * showDialog.
 */
package com.privenex.common.memo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.ByteLimitFilters;
import com.privenex.common.TextLimitFilters;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;
import com.privenex.util.KeyboardUtil;

public final class MemoDialog implements View.OnClickListener {
	private EvBaseViewerFragment viewer = null;

	protected LinearLayout contentLayout;
	protected EvInterface evInterface;

	private ScrollView scrollView;

	/**
	 * Built on the first showDialog and reused afterwards; only its content and window settings
	 * are reapplied each time.
	 */
	public Dialog dialog;
	public EditText inputField;
	public TextView titleView;
	public TextView messageView;
	public MemoDialogListener callback;

	private ImageButton confirmButton;
	private ImageButton clearButton;
	private ImageButton closeButton;

	private int textLimit = 500;
	/**
	 * Raised by DialogTextWatcher on any edit after the dialog opens, and lowered by
	 * dismissDialog.
	 */
	public boolean textChanged = false;
	/**
	 * Set by the confirm button. Nothing in this class clears it, so it stays true across later
	 * showings.
	 */
	public boolean confirmed = false;

	private int anchorX, anchorY, offsetX, offsetY;

	private ByteLimitFilters limitFilter = null;

	/**
	 * Type from the latest showDialog. Type 80 makes setInputEnabled show the alternate title
	 * whatever the enabled state.
	 */
	private int inputType = 0;

	public MemoDialog( EvBaseViewerFragment viewer , MemoDialogListener callback )
	{
		this.viewer = viewer;
		this.evInterface = EvInterface.getInterface( );
		this.callback = callback;
	}

	/**
	 * Also works before any dialog exists, in which case only the flag is reset.
	 */
	public final void dismissDialog( )
	{
		if ( this.dialog != null )
		{
			this.dialog.dismiss( );
		}

		this.textChanged = false;
	}
	
	/**
	 * Enables or disables the field. For every doc type except 5 it also picks the title and shows
	 * confirm only when enabled; doc type 5 keeps what showDialog set.
	 */
	public final void setInputEnabled( boolean enabled )
	{
		if ( this.inputField != null )
		{
			this.inputField.setFocusable( enabled );
			this.inputField.setEnabled( enabled );
		}
		if(viewer.getDocumentConfig().getDocType() != 5){
		
			if ( this.titleView != null )
			{
				int stringRes;
				if( inputType == 80 )
				{
					stringRes = StringIds.memo_title_alternate;
				}
				else
				{
					stringRes = enabled ? StringIds.memo_title_edit : StringIds.memo_title_view;
				}
				this.titleView.setText( stringRes );
			}
			
			if ( this.confirmButton != null )
			{
				this.confirmButton.setVisibility( enabled ? View.VISIBLE : View.GONE );
			}
		}
	}

	/**
	 * title fills the message line and text fills the input. A null text leaves the field empty
	 * and skips the focus and keyboard handling.
	 */
	public final boolean showDialog( String title , String text , int anchorX , int anchorY , int offsetX , int offsetY , int type )
	{
	    Activity activity = this.viewer.getActivity();

		// A new layout is inflated on each call, so every view field below is replaced and no
		// listener from the previous showing carries over.
		this.contentLayout = (LinearLayout)View.inflate( activity, LayoutIds.memo_dialog, null );
		this.inputType = type;

		if ( this.dialog == null )
		{
			this.dialog = new Dialog( activity );
			this.dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			this.dialog.getWindow( ).setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
		}
		this.dialog.getWindow( ).setBackgroundDrawable( new ColorDrawable( 0 ) );
		this.dialog.getWindow( ).clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		// An outside touch cancels the dialog, and cancelling dismisses it, so this path also ends
		// in the dismiss listener.
		this.dialog.setCanceledOnTouchOutside( true );
		this.dialog.setOnDismissListener( new DialogDismissListener( this ) );
		this.dialog.setContentView( this.contentLayout );

		this.confirmButton = (ImageButton)this.contentLayout.findViewById( ViewIds.memo_dialog_confirm );
		this.clearButton = (ImageButton)this.contentLayout.findViewById( ViewIds.memo_dialog_clear );
		this.closeButton = (ImageButton)this.contentLayout.findViewById( ViewIds.memo_dialog_close );
		this.confirmButton.setOnClickListener( this );
		this.clearButton.setOnClickListener( this );
		this.closeButton.setOnClickListener( this );

		this.scrollView = (ScrollView)this.contentLayout.findViewById( ViewIds.memo_dialog_scroll );
		this.scrollView.setOnTouchListener( new DialogTouchListener( this ) );

		this.titleView = (TextView)this.contentLayout.findViewById( ViewIds.memo_dialog_title ); 
		this.messageView = (TextView)this.contentLayout.findViewById( ViewIds.memo_dialog_message );
		this.messageView.setText( title );

		// Doc type 2 hides the message line. Doc type 5 also hides it, shows the note title and
		// makes the three buttons INVISIBLE, which keeps their space in the layout.
		if ( this.viewer.getDocumentConfig( ).getDocType( ) == 2 )
		{
			this.messageView.setVisibility( View.GONE );
		}
		
		if ( this.viewer.getDocumentConfig( ).getDocType( ) == 5 )
		{
			this.titleView.setText( StringIds.memo_title_note );
			this.messageView.setVisibility( View.GONE );
			this.confirmButton.setVisibility( View.INVISIBLE );
			this.clearButton.setVisibility( View.INVISIBLE );
			this.closeButton.setVisibility( View.INVISIBLE );
		}

		this.inputField = (EditText)this.contentLayout.findViewById( ViewIds.memo_dialog_input );

		InputFilter[] filterArray = new InputFilter[1];

		filterArray[0] = new EmojiInputFilter( this );

		// setFilters replaces whatever the fresh field had, so the emoji filter is always first
		// and later limits are appended after it.
		this.inputField.setFilters( filterArray );

		if ( DisplayUtil.isRightToLeft( this.viewer.getResources( ).getConfiguration( ).locale ) )
		{
			this.inputField.setGravity( Gravity.TOP | Gravity.RIGHT );
		}

		if ( text != null )
		{
			this.inputField.setText( text );
			this.inputField.setFocusable( true );

			int maxLength = Math.max( text.length( ) , 0 );
			this.inputField.setSelection( maxLength );

			this.inputField.requestFocus( );

			// Doc type 5 adds byte-length filters and opens the keyboard only for an empty memo.
			// Other types open the keyboard unless the device is in keypad mode, where it is
			// hidden instead.
			if ( this.viewer.getDocumentConfig( ).getDocType( ) == 5 )
			{
				this.limitFilter = new ByteLimitFilters( this.viewer.getActivity( ) );
				this.limitFilter.resetMaxLength( );

				addInputFilters( this.limitFilter.getFilters( ) );

				if ( text.length( ) == 0 )
				{
					KeyboardUtil.showKeyboardForView( this.inputField );
				}
			}
			else
			{
				if ( !DisplayUtil.isKeypadMode( this.viewer.getActivity( ) ) )
				{
					KeyboardUtil.showKeyboardForView( this.inputField );
				}
				else
				{
					KeyboardUtil.hideKeyboardFromFocus( this.viewer.getActivity( ) );
				}
			}
		}

		// The watcher is registered after setText, so loading the existing memo does not mark
		// textChanged; only later edits do.
		this.inputField.addTextChangedListener( new DialogTextWatcher( this ) );

		// The 1024 limit is appended for every type, even when text is null. The final order is
		// emoji, byte limit (type 5 only), then text limit.
		TextLimitFilters textFilter = new TextLimitFilters( this.viewer.getActivity( ) );
		textFilter.setMaxLength( 1024 );
		addInputFilters( textFilter.getFilters( ) );

		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;

		Point displayPoint = new Point( );
		RelativeLayout base = (RelativeLayout)this.viewer.getActivity( ).findViewById( ViewIds.document_base_layout );
		int width = (int)this.viewer.getActivity( ).getResources( ).getDimension( DimenRes.memo_dialog_width );
		int height = (int)this.viewer.getActivity( ).getResources( ).getDimension( DimenRes.memo_dialog_height );

		// Doc type 5 starts from offsetX and pulls the dialog left so its right edge stays within
		// the base. Other types start from anchorX with no right-edge check.
		if ( this.viewer.getDocumentConfig( ).getDocType( ) == 5 )
		{
			displayPoint.x = this.offsetX;
			if ( this.offsetX + width > base.getRight( ) )
			{
				displayPoint.x = base.getRight( ) - width;
			}
		}
		else
		{
			displayPoint.x = this.anchorX;
			base.getRight( );
		}

		displayPoint.y = this.anchorY;
		if ( this.anchorY + height > base.getBottom( ) )
		{
			displayPoint.y = base.getBottom( ) - height;
		}

		// These floors run after the clamping, so the 10 margin wins when the dialog is wider or
		// taller than the base.
		if ( displayPoint.x < 10 )
		{
			displayPoint.x = 10;
		}

		if ( displayPoint.y < 10 )
		{
			displayPoint.y = 10;
		}

		// A right edge that lands exactly on the base's right edge is pulled in by 10. Example:
		// base right 1080, width 600, offsetX 700 gives 1300 > 1080, so x = 480; since 480 + 600 =
		// 1080, x becomes 470.
		if ( width + displayPoint.x == base.getRight( ) )
		{
			displayPoint.x = displayPoint.x - 10;
		}

		this.viewer.getActivity( ).findViewById( ViewIds.document_view );
		int location[] = new int[2];

		base = (RelativeLayout)this.viewer.getActivity( ).findViewById( ViewIds.document_base_layout );
		// displayPoint is relative to the base layout. Adding the base's on-screen location turns
		// it into the window offset used with LEFT|TOP gravity.
		base.getLocationOnScreen( location );

		WindowManager.LayoutParams lp = this.dialog.getWindow( ).getAttributes( );
		lp.width = (int)this.viewer.getActivity( ).getResources( ).getDimension( DimenRes.memo_dialog_width );
		lp.height = (int)this.viewer.getActivity( ).getResources( ).getDimension( DimenRes.memo_dialog_height );
		lp.gravity=( Gravity.LEFT | Gravity.TOP );
		lp.x= displayPoint.x + location[0];
		lp.y= displayPoint.y + location[1];
		this.dialog.getWindow( ).setAttributes( lp );
		this.dialog.show( );

		return true;
	}

	/**
	 * Appends extra after the field's current filters without removing any; the field applies them
	 * in array order.
	 */
	private void addInputFilters( InputFilter[] extra )
	{
		InputFilter[] current = this.inputField.getFilters( );
		InputFilter[] combined = new InputFilter[current.length + extra.length];
		System.arraycopy( current, 0, combined, 0, current.length );
		System.arraycopy( extra, 0, combined, current.length, extra.length );
		this.inputField.setFilters( combined );
	}

	public final boolean isShowing( )
	{
		return this.dialog != null ? this.dialog.isShowing( ) : false;
	}

	public final void focusInput( )
	{
		if ( this.inputField != null )
		{
			KeyboardUtil.showKeyboardForView( this.inputField );
		}
	}

	/**
	 * The previous (clear) button is disabled on the first memo, the next (close) button on the last.
	 */
	public final void updateButtons( )
	{
		// With a single memo, the first, last and current ids all match, so both buttons are
		// disabled.
		int currentId = EngineSession.getInstance( ).getCurrentId( );
		int firstId = EngineSession.getInstance( ).getFirstId( );
		int lastId = EngineSession.getInstance( ).getLastId( );

		if ( this.clearButton != null )
		{
			this.clearButton.setEnabled( firstId != currentId );
		}

		if ( this.closeButton != null )
		{
			this.closeButton.setEnabled( lastId != currentId );
		}
	}

	@Override
	public final void onClick( View view )
	{
		if ( view.getId( ) == ViewIds.memo_dialog_confirm )
		{
			this.confirmed = true;

			// For doc type 2 (sheet) the typed text is written as the cell comment before the dialog closes.
			if ( this.viewer.getDocumentConfig( ).getDocType( ) == 2 )
			{

				EngineSession.getInstance( ).addMemo( this.inputField.getText( ).toString( ) );
			}

			// Dismissing clears textChanged and reaches callback.onDismissed through the dismiss
			// listener.
			dismissDialog( );
		}
		else if ( view.getId( ) == ViewIds.memo_dialog_clear )
		{
			// The clear button reports onConfirm and the close button reports onCancel; neither of
			// them closes the dialog here.
			this.callback.onConfirm( );
		}
		else if ( view.getId( ) == ViewIds.memo_dialog_close )
		{
			this.callback.onCancel( );
		}
	}
}
