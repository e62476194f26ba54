/*
 * A LinearLayout that inflates one of several item panels, keeps track of which item is selected
 * and reports clicks to a Handler. The panels are eight image rows, sixteen text buttons, or a
 * layout and item count given by the caller. A setup method must run first: it inflates the
 * layout, sets mode and buttonCount, and fills the layouts and buttons lists that the other
 * methods index by position. mode decides whether selection lives on the row layouts, the buttons
 * or the image buttons, and clearSelection, getSelectedIndex, setSelectedIndex and onClick all
 * branch the same way. refreshState reapplies listeners, texts and images for the current mode,
 * and rebuilds custom panels marked -1 or -2 from SheetEngine's format lists. Each click is posted
 * as a Message whose arg1 is the 1-based item and whose arg2 is that item's selection state.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PanelList extends LinearLayout implements View.OnClickListener
{
	/**
	 * The 1-based codes onClick puts in arg1 for items 1 to 16; arg1 stays 0 when the clicked view
	 * matches none of the known ids.
	 */
	private static final int	SELECT_ITEM_1					= 1;
	private static final int  	SELECT_ITEM_2					= 2;
	private static final int 	SELECT_ITEM_3					= 3;
	private static final int  	SELECT_ITEM_4					= 4;
	private static final int  	SELECT_ITEM_5					= 5;
	private static final int  	SELECT_ITEM_6					= 6;
	private static final int  	SELECT_ITEM_7					= 7;
	private static final int  	SELECT_ITEM_8					= 8;
	private static final int  	SELECT_ITEM_9					= 9;
	private static final int  	SELECT_ITEM_10					= 10;
	private static final int  	SELECT_ITEM_11					= 11;
	private static final int  	SELECT_ITEM_12					= 12;
	private static final int  	SELECT_ITEM_13					= 13;
	private static final int  	SELECT_ITEM_14					= 14;
	private static final int	SELECT_ITEM_15					= 15;
	private static final int	SELECT_ITEM_16					= 16;

	/**
	 * Codes 17 to 22, sent for the rows with ids itemLayout17 to itemLayout22, follow the sixteen
	 * plain items so a receiver can tell them apart by value alone.
	 */
	private static final int  	SELECT_3D_ITEM_01				= 17;
	private static final int	SELECT_3D_ITEM_02				= 18;
	private static final int	SELECT_3D_ITEM_03				= 19;
	private static final int	SELECT_3D_ITEM_04				= 20;
	private static final int	SELECT_3D_ITEM_05				= 21;
	private static final int	SELECT_3D_ITEM_06				= 22;

	/**
	 * Selection modes: the four radio modes keep selection on the row layouts, ONE_OF_MUTUALEXCL
	 * keeps it on imageButtons, and TOGGLE and CUSTOM keep it on buttons.
	 */
	private static final int  	BUTTON_MODE_TOGGLE				= 0;
	private static final int  	BUTTON_MODE_ONE_OF_MUTUALEXCL	= 1;
	private static final int  	BUTTON_MODE_1_8_RADIO			= 2;
	private static final int  	BUTTON_MODE_SHE_1_16_RADIO		= 3;
	private static final int  	BUTTON_MODE_1_3_RADIO			= 4;
	private static final int  	BUTTON_MODE_1_2_RADIO			= 5;
	private static final int     BUTTON_MODE_CUSTOM				= 6;
	
	private Context				context;
	/**
	 * Set by setMessageHandler together with messageWhat; while it is null, onClick still changes
	 * selection but sends nothing.
	 */
	private Handler				handler;
	private int					messageWhat;
	/**
	 * Item i of the panel sits at index i of both lists, which is arg1 - 1 in a click message; the
	 * setup methods fill them.
	 */
	private ArrayList			buttons;
	private ArrayList			layouts;
	private ArrayList			imageButtons;
	private int 				mode;
	/**
	 * Upper bound of every loop over buttons, layouts and imageButtons, so it must not exceed the
	 * size of the list that the mode uses.
	 */
	private int					buttonCount;
	private boolean				extended						= false;
	private boolean 			labelsEnabled					= false;
	/**
	 * A string array resource when positive; in custom mode -1 and -2 are markers that
	 * refreshState reads to rebuild the panel from date or time format codes.
	 */
	private int					stringArrayId;
	private int					imageArrayId;
	/**
	 * -1 means no title; refreshState sets panelTitle only for other values.
	 */
	private int					textId							= -1;
	/**
	 * updateButtonStyles reads this, so setColorTheme must run before a setup method for the
	 * backgrounds to take the theme.
	 */
	protected DocType 			colorTheme						= DocType.eCOMMON;
	
	/**
	 * Row ids in item order; initLayouts and setupCustomPanelWithTexts index this by item, so
	 * those two paths can build at most 24 items.
	 */
	private final int[]			buttonIds						= { ViewIds.itemLayout01, ViewIds.itemLayout02, ViewIds.itemLayout03, ViewIds.itemLayout04,
			ViewIds.itemLayout05,	ViewIds.itemLayout06, ViewIds.itemLayout07, ViewIds.itemLayout08,	ViewIds.itemLayout09, ViewIds.itemLayout10,
			ViewIds.itemLayout11,	ViewIds.itemLayout12, ViewIds.itemLayout13, ViewIds.itemLayout14, ViewIds.itemLayout15, ViewIds.itemLayout16,
			
			ViewIds.itemLayout17, ViewIds.itemLayout18, ViewIds.itemLayout19, ViewIds.itemLayout20,	ViewIds.itemLayout21, ViewIds.itemLayout22,
			ViewIds.itemLayout23, ViewIds.itemLayout24 };

	/**
	 * Only keeps the context; the panel has no children until one of the setup methods inflates
	 * them.
	 */
	public PanelList( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		this.context = context;
	}

	/*
	 * 텍스트 전체를 italic체로 하기 위한 함수...
	 */
	private static CharSequence makeBold( CharSequence ics )
	{
		// The span runs from 0 to the full length, so the whole text becomes italic.
		StyleSpan styleSpans = new StyleSpan( android.graphics.Typeface.ITALIC );
		SpannableString spannable = new SpannableString( ics );
		spannable.setSpan( styleSpans, 0, ics.length(), 0 );
		return spannable;
	}
	
	/**
	 * The first row gets the indexed background, the row at buttonCount - 1 gets the quaternary
	 * one and every other row the quinary one. With 8 rows, row 0 is first, row 7 is last and rows
	 * 1 to 6 are in between; with one row only the first branch runs.
	 */
	private void updateButtonStyles( ArrayList layouts )
	{
		View layout;

		int i = 0;
		
		Iterator it = layouts.iterator();
		while ( it.hasNext() )
		{
			layout = (View)it.next();
			if( i == 0 )
			{
				DocTypeResources.setViewBackgroundIndexed( layout, colorTheme );
			}
			else if( buttonCount-1 == i )
			{
				DocTypeResources.setViewBackgroundQuaternary( layout, colorTheme );
			}
			else
			{
				DocTypeResources.setViewBackgroundQuinary( layout, colorTheme );
			}
			i++;
		}
		
		// In eight-item mode the eight item images also get the theme's text resource.
		if( this.mode == BUTTON_MODE_1_8_RADIO )
		{
			int textResId = DocTypeResources.getTextRes( colorTheme );
			( (ImageView)findViewById( ViewIds.itemImage01 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage02 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage03 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage04 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage05 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage06 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage07 ) ).setImageResource( textResId );
			( (ImageView)findViewById( ViewIds.itemImage08 ) ).setImageResource( textResId );
		}
	}

	/**
	 * Loops over the array's length rather than buttonCount, so the array must not hold more
	 * entries than buttons. A button whose current typeface is italic gets its whole text italic.
	 * When that button is itemButton12, its mirror view receives the same italic text.
	 */
	private void applyStringArrayWithStyle( int id )
	{
		Resources res = context.getResources();
		String[] stringItems = res.getStringArray( id );

		new StringBuilder( "m_nButtonCount:" ).append( buttonCount ).append( "," ).append( stringItems.length );
		DebugLog.trace();
		
		for( int i = 0; i < stringItems.length; i++ )
		{
			// A button with no typeface set takes the plain branch.
			if ( ( (Button)buttons.get( i ) ).getTypeface() != null && ( (Button)buttons.get( i ) ).getTypeface().isItalic() )
			{
				( (Button)buttons.get( i ) ).setText( makeBold( stringItems[ i ] ) );
				if(( (Button)buttons.get( i ) ).getId() == ViewIds.itemButton12 )
				    ( (Button)this.findViewById( ViewIds.itemButton12Mirror ) ).setText( makeBold( stringItems[ i ] ) );
			}
			else
			{
				( (Button)buttons.get( i ) ).setText( stringItems[ i ] );
			}
		}
	}

	/**
	 * Loops over buttonCount, so the string array must hold at least buttonCount entries.
	 */
	private void applyStringArray( int id )
	{
		Resources res = context.getResources();
		String[] stringItems = res.getStringArray( id );

		new StringBuilder( "m_nButtonCount:" ).append( buttonCount ).append( "," ).append( stringItems.length );
		DebugLog.trace();

		for( int i = 0; i < buttonCount; i++ )
			( (Button)buttons.get( i ) ).setText( stringItems[ i ] );
	}

	/**
	 * Needs the layout already inflated and buttonCount set. For each of the first buttonCount ids
	 * it shows the row, stores the row and its child itemButton at the same index, and listens for
	 * clicks on the row. A missing row id makes findViewById return null and the next line throw.
	 */
	private void initLayouts()
	{
		LinearLayout layout;
		layouts = new ArrayList( buttonCount );
		buttons = new ArrayList( buttonCount );

		for( int i = 0; i < buttonCount; i++ )
		{
			layout = (LinearLayout)this.findViewById( buttonIds[ i ] );
			layout.setVisibility( View.VISIBLE );
			layouts.add( layout );
			buttons.add( (Button)layout.findViewById( ViewIds.itemButton ) );
			layout.setOnClickListener( this );
		}
	}

	/**
	 * Clears the same views that getSelectedIndex reads and setSelectedIndex sets for the current
	 * mode, so the three stay in step.
	 */
	private void clearSelection()
	{
		if( mode == BUTTON_MODE_ONE_OF_MUTUALEXCL )
		{
			for( int i = 0; i < buttonCount; i++ )
				( (ImageButton)imageButtons.get( i ) ).setSelected( false );
		}
		else if( mode == BUTTON_MODE_1_3_RADIO || mode == BUTTON_MODE_1_2_RADIO || mode == BUTTON_MODE_1_8_RADIO || mode == BUTTON_MODE_SHE_1_16_RADIO )
		{
			for( int i = 0; i < buttonCount; i++ )
				( (LinearLayout)layouts.get( i ) ).setSelected( false );
		}
		else
		{
			for( int i = 0; i < buttonCount; i++ )
				( (Button)buttons.get( i ) ).setSelected( false );
		}
	}
	
	/**
	 * The eight rows show the images of imageArrayId (the preset font names), one a row.
	 */
	private void refreshDisplayMode()
	{
		DisplayUtil.getDisplayMode( context.getResources() );
		// Row i's first child gets image i. The loop stops at the shorter of the array and
		// layouts, so surplus images or rows are left unchanged. The TypedArray is recycled after
		// use as Android requires.
		TypedArray images = context.getResources().obtainTypedArray( imageArrayId );
		for( int i = 0; i < images.length() && i < layouts.size(); i++ )
			( (ImageView)( (LinearLayout)layouts.get( i ) ).getChildAt( 0 ) ).setImageResource( images.getResourceId( i, 0 ) );
		images.recycle();
	}
	/**
	 * 8개 짜리 메뉴 구성...
	 */
	public final void setupEightItemPanel()
	{	
		// The default image array is used unless the display mode is 1; imageArrayId must be set
		// before refreshDisplayMode runs at the end of this method.
		imageArrayId = ArrayIds.panelImagesDefault;
	
		if( DisplayUtil.getDisplayMode( context.getResources() ) == 1 )
			imageArrayId = ArrayIds.panelImagesAlternate;
		
		LayoutInflater inflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( LayoutIds.panelEightItems, this, true );
		
		this.mode = BUTTON_MODE_1_8_RADIO;
		buttonCount = 8;
		// Keeps refreshState from setting a title on this panel.
		textId = -1;
		
		this.layouts = new ArrayList( buttonCount );
		// buttonCount was just set to 8, so only the case 8 branch runs, collecting itemLayout01
		// to itemLayout08 in order.
		switch( buttonCount )
		{
		case 2:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			break;
		case 3:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			break;
		case 4:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			break;
		case 5:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout05 ) ) );
			break;
		case 6:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout05 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout06 ) ) );
			break;
		case 7:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout05 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout06 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout07 ) ) );
			break;
		case 8:
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout05 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout06 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout07 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout08 ) ) );
			break;
		default:
			break;
		}

		// add Click Listener..
		LinearLayout layout;
		// This panel registers clicks on its rows only and does not fill buttons; refreshState
		// checks buttons for null for this reason.
		for( int i = 0; i < buttonCount; i++ )
		{
			layout = (LinearLayout)layouts.get( i );
			layout.setOnClickListener( this );
		}
		
		// Backgrounds and item images come first; refreshDisplayMode then sets each row's first
		// child from imageArrayId.
		this.updateButtonStyles( layouts );

		// The rows' images follow the styles, which give every row the theme's text resource.
		this.refreshDisplayMode();
	}
	/**
	 * 16개 짜리 메뉴 구성 사용...
	 */
	public final void setupSixteenItemPanel( int stringArray )
	{
		LayoutInflater inflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated into this panel, so the findViewById calls below search the sixteen-item
		// layout.
		inflater.inflate( LayoutIds.panelSixteenItems, this, true );
		
		this.extended = true;
		this.mode = BUTTON_MODE_SHE_1_16_RADIO;
		buttonCount = 16;
		this.stringArrayId = stringArray;
		this.layouts = new ArrayList( buttonCount );
		
		// buttonCount was just set to 16, so this block always runs.
		if( buttonCount == 16 )
		{
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout01 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout02 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout03 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout04 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout05 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout06 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout07 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout08 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout09 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout10 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout11 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout12 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout13 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout14 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout15 ) ) );
			layouts.add( (LinearLayout)( this.findViewById( ViewIds.itemLayout16 ) ) );
		}

		// add Click Listener..
		LinearLayout layout;
		for( int i = 0; i < buttonCount; i++ )
		{
			layout = (LinearLayout)layouts.get( i );
			layout.setOnClickListener( this );
		}
		
		// Buttons are looked up by their own ids here, not as each row's itemButton child as
		// initLayouts does, so index i is itemButton i+1.
		buttons = new ArrayList( buttonCount );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton01 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton02 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton03 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton04 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton05 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton06 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton07 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton08 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton09 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton10 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton11 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton12 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton13 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton14 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton15 ) );
		buttons.add( (Button)this.findViewById( ViewIds.itemButton16 ) );

		// Runs after buttons is filled, because it indexes buttons by string position.
		applyStringArrayWithStyle( this.stringArrayId );
	}

	/**
	 * The inflated layout must contain rows with the first buttonCount ids of buttonIds, each
	 * holding a child with id itemButton, and the string array needs at least buttonCount entries.
	 */
	public final void setupCustomPanel(int layoutId, int buttonCount, int stringArrayId)
	{
		LayoutInflater inflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( layoutId, this, true );
		
		mode = this.BUTTON_MODE_CUSTOM;
		this.buttonCount = buttonCount;
		this.stringArrayId = stringArrayId;
		initLayouts();
		
		applyStringArray( this.stringArrayId );
	}
	
	/**
	 * Builds the rows itself instead of expecting them in layoutId. inflate with attachToRoot true
	 * returns the root, so parent is this panel.
	 */
	public final void setupCustomPanelWithTexts( int layoutId, int buttonCount, int stringArrayId, String[] strings )
	{
		LayoutInflater inflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		LinearLayout parent = (LinearLayout)inflater.inflate( layoutId, this, true );
		
		mode = BUTTON_MODE_CUSTOM;
		this.buttonCount = buttonCount;
		this.stringArrayId = stringArrayId;
		

		// Chooses a row template by position: with 3 items, row 0 uses listItemFirst, row 1
		// listItemMiddle and row 2 listItemLast. With a single item, only listItemFirst is used.
		for( int i=0;i<this.buttonCount;i++ )
		{		
			LinearLayout layout = null;
			if(i == 0) {
				layout  =(LinearLayout) inflater.inflate( LayoutIds.listItemFirst,null );
			}else if(i == this.buttonCount-1) {
				layout  =(LinearLayout) inflater.inflate( LayoutIds.listItemLast, null );
			}else {
				layout  =(LinearLayout) inflater.inflate( LayoutIds.listItemMiddle, null );
			}
			
			// The id from buttonIds lets initLayouts find the row and onClick map it to an item
			// code.
			layout.setId(buttonIds[ i ] );
			layout.setOrientation( LinearLayout.VERTICAL );
			
			// Adding at index i puts the rows in order ahead of any children that layoutId itself
			// brought in.
			parent.addView( layout, i, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );				
		}

		parent.setOrientation( LinearLayout.VERTICAL );		
		// Runs after all rows are added, since it looks each one up by id.
		initLayouts();
		
		new StringBuilder( "m_nButtonCount:" ).append( this.buttonCount ).append( "," ).append( strings.length );
		DebugLog.trace();
		
		// strings needs at least buttonCount entries; the texts go to each row's itemButton in
		// order.
		for( int i = 0; i < this.buttonCount; i++ )
			( (Button)buttons.get( i ) ).setText( strings[ i ] );
	}
	
	public final void setMessageHandler( Handler handler, int what )
	{
		this.handler = handler;
		this.messageWhat = what;
	}
	
	public final void setColorTheme( DocType type )
	{
		colorTheme = type;
	}
	

	/**
	 * Returns the 0-based index of the first selected item in the mode's list, or -1 when none is
	 * selected or the list is empty. onClick instead reports 1-based codes.
	 */
	public final int getSelectedIndex()
	{
		LinearLayout layout;
		Button button;
		ImageButton imageButton;

		if( mode == BUTTON_MODE_ONE_OF_MUTUALEXCL )
		{
			for( int i = 0; i < buttonCount; i++ )
			{
				if( imageButtons.size() == 0 )
					return -1;
				imageButton = (ImageButton)imageButtons.get( i );
				if( imageButton.isSelected() )
					return i;
			}
		}
		else if( mode == BUTTON_MODE_1_3_RADIO || mode == BUTTON_MODE_1_2_RADIO || mode == BUTTON_MODE_1_8_RADIO || mode == BUTTON_MODE_SHE_1_16_RADIO ) 
		{
			// An empty list, with buttonCount still positive, would otherwise fail on get(0).
			if( layouts.size() == 0 )
				return -1;

			for( int i = 0; i < buttonCount; i++ )
			{
				layout = (LinearLayout)layouts.get( i );
				if( layout.isSelected() )
					return i;
			}
		}
		else
		{
			for( int i = 0; i < buttonCount; i++ )
			{
				if( buttons.size() == 0 )
					return -1;

				button = (Button)buttons.get( i );
				if( button.isSelected() )
					return i;
			}
		}
		return -1;
	}

	/**
	 * Clears every item first, then selects one. An index outside 0 to buttonCount - 1 leaves all
	 * items cleared. For example, index 8 on the eight-item panel selects nothing.
	 */
	public final void setSelectedIndex( int index )
	{
		LinearLayout layout;
		Button button;
		ImageButton imageButton;

		clearSelection();

		if( index >= 0 && index < buttonCount )
		{
			if( mode == BUTTON_MODE_ONE_OF_MUTUALEXCL )
			{
				imageButton = (ImageButton)imageButtons.get( index );
				imageButton.setSelected( true );
			}
			else if( mode == BUTTON_MODE_1_3_RADIO || mode == BUTTON_MODE_1_2_RADIO || mode == BUTTON_MODE_1_8_RADIO || mode == BUTTON_MODE_SHE_1_16_RADIO )
			{
				layout = (LinearLayout)layouts.get( index );
				layout.setSelected( true );
			}
			else
			{
				button = (Button)buttons.get( index );
				button.setSelected( true );
			}
		}
	}

	/**
	 * 현재 mode에 맞게 리스너, 텍스트, 이미지를 다시 적용...
	 */
	public final void refreshState()
	{
		// Listeners are registered again on both the buttons and the rows; a list that was never
		// filled is skipped by the null checks.
		for( int i = 0; i < buttonCount; i++ )
		{
			if(buttons != null)
				( (Button)buttons.get( i ) ).setOnClickListener( this );
			if(layouts != null)
				( (LinearLayout)layouts.get( i ) ).setOnClickListener( this );
		}

		switch( mode )
		{
			case BUTTON_MODE_TOGGLE:
				// The positive check skips the default 0 as well as the negative markers.
				if( stringArrayId > 0 )
					applyStringArrayWithStyle( stringArrayId );
			break;
			case BUTTON_MODE_ONE_OF_MUTUALEXCL:
				if( imageArrayId > 0 )
				{
					Resources res = context.getResources();
					TypedArray images = res.obtainTypedArray( imageArrayId );
					for( int i = 0; i < images.length(); i++ )
					{
						int defaultImageId = 0;
						int buttonImageId = images.getResourceId( i, defaultImageId );
						( (ImageButton)imageButtons.get( i ) ).setImageResource( buttonImageId );
					}
					images.recycle();
				}
			break;
			case BUTTON_MODE_1_8_RADIO:
				// Picks the image array for the display mode, as setupEightItemPanel does.
				this.imageArrayId = ArrayIds.panelImagesDefault;
				if( DisplayUtil.getDisplayMode( context.getResources() ) == 1 )
					this.imageArrayId = ArrayIds.panelImagesAlternate;
	
				this.refreshDisplayMode();
			break;
			case BUTTON_MODE_SHE_1_16_RADIO:
				if( stringArrayId > 0 )
					applyStringArrayWithStyle( stringArrayId );
			break;
			case BUTTON_MODE_1_2_RADIO:
				if( labelsEnabled )
				{
					( (Button)this.findViewById( ViewIds.labelButton01 ) )
							.setText( StringIds.labelText01 );
					( (Button)this.findViewById( ViewIds.labelButton02 ) )
							.setText( StringIds.labelText02 );
				}
			break;
			case BUTTON_MODE_CUSTOM:
			{
				// Both SheetEngine branches use this display mode to choose which format list they
				// read.
				int currentDisplayMode = DisplayUtil.getDisplayMode( getResources() );
				// -1 and -2 are not resources. They mean the panel takes its item count and texts
				// from SheetEngine's date or time format lists for the current display mode, and
				// the panel is rebuilt from them.
				if( stringArrayId == -1 )
				{
					// The panel is emptied first because setupCustomPanelWithTexts adds rows to it
					// rather than replacing them. -1 is passed on as stringArrayId, so the next
					// refreshState rebuilds the panel again.
					removeAllViews();
					int buttonCount = SheetEngine.getInstance().getDateFormatCodeCount( currentDisplayMode );
					String[] stringItem = SheetEngine.getInstance().getDateFormatCodes( currentDisplayMode );
					setupCustomPanelWithTexts( LayoutIds.customPanelPrimary, buttonCount, -1, stringItem );
				}
				else if( stringArrayId == -2 )
				{
					// Same rebuild as above, using time format codes and the secondary layout, and
					// keeping the -2 marker.
					removeAllViews();
					int buttonCount = SheetEngine.getInstance().getTimeFormatCodeCount( currentDisplayMode );
					String[] stringItem = SheetEngine.getInstance().getTimeFormatCodes( currentDisplayMode );
					setupCustomPanelWithTexts( LayoutIds.customPanelSecondary, buttonCount, -2, stringItem );
				}

				// After either rebuild stringArrayId is still negative, so this runs only for
				// panels set up from a string array resource.
				if( stringArrayId > 0 )
				{
					applyStringArray( stringArrayId );
				}

				break;
			}
		}
		// Runs after the mode-specific work, whichever mode applied.
		if( -1 != textId )
		{
			TextView textView = (TextView)findViewById( ViewIds.panelTitle );
			if( textView != null )
				textView.setText( textId );
		}
	}

	/** Closes the list after one of its items was picked. */
	public final void hide()
	{
		// GONE also removes the panel from layout, not only from view.
		setVisibility( View.GONE );
	}

	/**
	 * Returns the field itself, so callers share the same list the panel indexes.
	 */
	public final ArrayList getLayouts()
	{
		return layouts;
	}

	@Override
	public void onClick( View view )
	{
		// Stays 0 when the clicked view's id matches none of the branches below.
		int buttonIndex = 0;
		// Items 1 to 12 match the row, the alternate item or the button id; items 13 to 16 match
		// the row or the button; codes 17 to 22 match the row only.
		if( view.getId() == ViewIds.itemLayout01 || view.getId() == ViewIds.altItem01 || view.getId() == ViewIds.itemButton01 )
			buttonIndex = SELECT_ITEM_1;
		else if( view.getId() == ViewIds.itemLayout02 || view.getId() == ViewIds.altItem02 || view.getId() == ViewIds.itemButton02 )
			buttonIndex = SELECT_ITEM_2;
		else if( view.getId() == ViewIds.itemLayout03 || view.getId() == ViewIds.altItem03 || view.getId() == ViewIds.itemButton03 )
			buttonIndex = SELECT_ITEM_3;
		else if( view.getId() == ViewIds.itemLayout04 || view.getId() == ViewIds.altItem04 || view.getId() == ViewIds.itemButton04 )
			buttonIndex = SELECT_ITEM_4;
		else if( view.getId() == ViewIds.itemLayout05 || view.getId() == ViewIds.altItem05 || view.getId() == ViewIds.itemButton05 )
			buttonIndex = SELECT_ITEM_5;
		else if( view.getId() == ViewIds.itemLayout06 || view.getId() == ViewIds.altItem06 || view.getId() == ViewIds.itemButton06 )
			buttonIndex = SELECT_ITEM_6;
		else if( view.getId() == ViewIds.itemLayout07 || view.getId() == ViewIds.altItem07 || view.getId() == ViewIds.itemButton07 )
			buttonIndex = SELECT_ITEM_7;
		else if( view.getId() == ViewIds.itemLayout08 || view.getId() == ViewIds.altItem08 || view.getId() == ViewIds.itemButton08 )
			buttonIndex = SELECT_ITEM_8;
		else if( view.getId() == ViewIds.itemLayout09 || view.getId() == ViewIds.altItem09 || view.getId() == ViewIds.itemButton09 )
			buttonIndex = SELECT_ITEM_9;
		else if( view.getId() == ViewIds.itemLayout10 || view.getId() == ViewIds.altItem10 || view.getId() == ViewIds.itemButton10 )
			buttonIndex = SELECT_ITEM_10;
		else if( view.getId() == ViewIds.itemLayout11 || view.getId() == ViewIds.altItem11 || view.getId() == ViewIds.itemButton11 )
			buttonIndex = SELECT_ITEM_11;
		else if( view.getId() == ViewIds.itemLayout12 || view.getId() == ViewIds.altItem12 || view.getId() == ViewIds.itemButton12 )
			buttonIndex = SELECT_ITEM_12;
		else if( view.getId() == ViewIds.itemLayout13 || view.getId() == ViewIds.itemButton13 )
			buttonIndex = SELECT_ITEM_13;
		else if( view.getId() == ViewIds.itemLayout14 || view.getId() == ViewIds.itemButton14 )
			buttonIndex = SELECT_ITEM_14;
		else if( view.getId() == ViewIds.itemLayout15 || view.getId() == ViewIds.itemButton15 )
			buttonIndex = SELECT_ITEM_15;
		else if( view.getId() == ViewIds.itemLayout16 || view.getId() == ViewIds.itemButton16 )
			buttonIndex = SELECT_ITEM_16;

		else if( view.getId() == ViewIds.itemLayout17 )
			buttonIndex = SELECT_3D_ITEM_01;
		else if( view.getId() == ViewIds.itemLayout18 )
			buttonIndex = SELECT_3D_ITEM_02;
		else if( view.getId() == ViewIds.itemLayout19 )
			buttonIndex = SELECT_3D_ITEM_03;
		else if( view.getId() == ViewIds.itemLayout20 )
			buttonIndex = SELECT_3D_ITEM_04;
		else if( view.getId() == ViewIds.itemLayout21 )
			buttonIndex = SELECT_3D_ITEM_05;
		else if( view.getId() == ViewIds.itemLayout22 )
			buttonIndex = SELECT_3D_ITEM_06;

		// clearSelection runs before the toggle. In the radio modes the clicked row has just been
		// cleared, so it always ends up selected. A view outside the mode's cleared set toggles
		// instead.
		clearSelection();
		if( view.isSelected() )
			view.setSelected( false );
		else
			view.setSelected( true );

		if( handler != null )
		{
			// Taken from Android's message pool rather than constructed.
			Message msg = Message.obtain();

			msg.what = messageWhat;
			msg.arg1 = buttonIndex;

			// arg2 is 1 when item buttonIndex - 1 of the mode's list is selected. For example, a
			// click on itemLayout03 in the eight-item panel gives arg1 3, and arg2 1 because
			// layouts.get(2) was just selected. A code of 0 or one above buttonCount gives arg2 0.
			if( buttonIndex > 0 && buttonIndex <= buttonCount )
			{
				if( mode == BUTTON_MODE_ONE_OF_MUTUALEXCL )
				{
					if( ( (ImageButton)imageButtons.get( buttonIndex - 1 ) ).isSelected() )
						msg.arg2 = 1;
					else
						msg.arg2 = 0;
				}
				else if( mode == BUTTON_MODE_1_3_RADIO || mode == BUTTON_MODE_1_2_RADIO || mode == BUTTON_MODE_1_8_RADIO || mode == BUTTON_MODE_SHE_1_16_RADIO )
				{
					if( ( (LinearLayout)layouts.get( buttonIndex - 1 ) ).isSelected() )
						msg.arg2 = 1;
					else
						msg.arg2 = 0;
				}
				else
				{
					if( ( (Button)buttons.get( buttonIndex - 1 ) ).isSelected() )
						msg.arg2 = 1;
					else
						msg.arg2 = 0;
				}
			}
			else
			{
				msg.arg2 = 0;
			}
			// The message goes to the handler's queue and is handled later on that handler's
			// thread.
			handler.sendMessage( msg );
		}
	}
}
