/*
 * A popup holding five function buttons and a list of function names read from a string array
 * resource. buildContent wires the buttons to one shared click listener and the list to an item
 * listener. Both listeners close the popup and report the choice to the registered
 * FunctionSelectionListener. resizeAndShow sets the height by orientation and shows the popup
 * below the anchor after a short delay.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class SheetFunctionButtonListPopupWindow extends PopupWindow
{
	protected SheetEditorFragment	fragment		= null;
	protected Activity				activity		= null;
	protected View					anchor			= null;
	
	/**
	 * Package-private so the click listeners can read it. While it is null, choices are not
	 * reported.
	 */
	FunctionSelectionListener		listener		= null;
	private ImageButton				functionButton1	= null;
	private ImageButton				functionButton2	= null;
	private ImageButton				functionButton3	= null;
	private ImageButton				functionButton4 = null;
	private ImageButton				functionButton5 = null;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * buildContent assigns it.
	 */
	View.OnClickListener			clickListener	= new FunctionButtonClickListener(this);
	
	public SheetFunctionButtonListPopupWindow ( SheetEditorFragment fragment, View anchor )
	{
		this.fragment	= fragment;
		this.activity	= fragment.getActivity();
		this.anchor		= anchor;
		
		// Checked before any setup, since the background drawable and the content view both need
		// the activity.
		if ( activity == null )
		{
			throw new NullPointerException( "Sheet - FunctionList popup create failed, activity is NULL" );
		}
		
		this.setWindowLayoutMode( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		this.setBackgroundDrawable( activity.getResources().getDrawable( DrawableIds.function_list_popup_bg ) );
		// Being focusable and outside-touchable lets the popup take key input and close on touches
		// outside it, with the background set above.
		this.setFocusable( true );
		this.setTouchable( true );		
		this.setOutsideTouchable( true );
		
		buildContent();
	}
	
	private void buildContent()
	{
		LayoutInflater inflater 	= (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		View view = inflater.inflate( LayoutIds.sheet_function_list_popup, null );

		Resources res				= activity.getResources();
		String[] items 				= res.getStringArray(ArrayIds.sheet_function_list);

		functionButton1				= (ImageButton)view.findViewById( ViewIds.function_button_1 );
		functionButton2				= (ImageButton)view.findViewById( ViewIds.function_button_2 );
		functionButton3				= (ImageButton)view.findViewById( ViewIds.function_button_3 );
		functionButton4             = (ImageButton)view.findViewById( ViewIds.function_button_4 );
		functionButton5             = (ImageButton)view.findViewById( ViewIds.function_button_5 );

		functionButton1.setOnClickListener( clickListener );
		functionButton2.setOnClickListener( clickListener );
		functionButton3.setOnClickListener( clickListener );
		functionButton4.setOnClickListener( clickListener );
		functionButton5.setOnClickListener( clickListener );
		
		// Copies the resource strings into a list in order, so position i holds items[i].
		int itemCount = items.length;
		ArrayList organizedItems = new ArrayList();
        for ( int i = 0; i < itemCount; i++ )
        {
            organizedItems.add( i, items[i] );
        }
        
		ListAdapter adapter			= new FunctionListAdapter( this, view.getContext(), organizedItems );
		
		ListView listView 			= (ListView)view.findViewById( ViewIds.function_list_view );
		listView.setAdapter( adapter );
		
		listView.setOnItemClickListener( new FunctionItemClickListener(this) );

		this.setContentView( view );
	}
	
	public void resizeAndShow()
	{
		if ( fragment.getOrientation() == 2 )
		{
			// Orientation 2 gets 291.33 dip and any other value gets 424 dip, both converted to
			// pixels for this activity.
			setHeight( DisplayUtil.dipToPixel( activity, 291.33f ) );
		}
		else
		{
			setHeight( DisplayUtil.dipToPixel( activity, 424 ) );
		}
		
		// The Handler posts to the calling thread's looper. ShowPopupRunnable shows the popup 50
		// ms later, while update() runs at once.
		Handler h = new Handler();		
		h.postDelayed( new ShowPopupRunnable(this), 50 );
		
		update();
	}
	
	public final void setListener (FunctionSelectionListener listener ) 
	{
		this.listener = listener;
	}
}
