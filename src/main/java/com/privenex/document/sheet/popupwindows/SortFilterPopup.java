/*
 * Builds and runs the sort and filter popup for the filter named by handle and index. show() first
 * reshapes the caller's parallel arrays: the empty label becomes a localized blanks row at the
 * end, and flagged sort rows are dropped. It then inflates, sizes and places the popup, and binds
 * its buttons and a FilterListAdapter. The listener classes read this object's fields to send
 * commands to SheetApi, and key events arrive through onKey.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.common.event.KeyEventListener;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class SortFilterPopup implements KeyEventListener
{
	Activity					activity;
	/**
	 * Null until show() builds it, and null again after the dismiss listener runs. dismiss() and
	 * isShowing() check for that.
	 */
	PopupWindow					popup;

	SheetEditorFragment			fragment;

	int 						handle;
	int 						index;

	/**
	 * labels, checked and selected are parallel: one index names one row, and index 0 is the "All"
	 * row.
	 */
	String[] 					labels;
	boolean[] 					checked;
	boolean[] 					selected;
	/**
	 * Number of rows in use. show() lowers it when it drops rows, and moveToEnd and truncateFlags
	 * size their work from it.
	 */
	int 						count;
	
	protected Button 			ascendingButton;
	protected Button			descendingButton;
	protected Button			allButton;
	protected Button			cancelButton;
	protected Button			applyButton;
	
	private int[] 				location;
	
	private View.OnKeyListener	keyListener;
	/**
	 * Stays false unless show() drops a flagged FilterCancel row, in which case it takes that
	 * row's selected flag. While it is false, the All button is disabled.
	 */
	private boolean				filterCancelChecked;
	
	public SortFilterPopup ( SheetEditorFragment fragment, int handle, int index, String[] labels, boolean[] checked, boolean[] selected, int count, int[] location )
	{
		this.fragment		= fragment;
		this.activity		= fragment.getActivity();
		this.handle			= handle;
		this.index			= index;
		this.labels			= labels;
		this.checked		= checked;
		this.selected		= selected;
		this.count			= count;
		this.location		= location;
		this.keyListener	= fragment.getEventBus().createKeyListener( this );
	}
	
	/**
	 * Moves aAry[aBase] to index aTotal - 1 and shifts the entries between them left by one. With
	 * aTotal 5 and aBase 1, {a,b,c,d,e} becomes {a,c,d,e,b}.
	 */
	private static void moveToEnd ( int aTotal, boolean[] aAry, int aBase )
	{
		boolean temp = aAry[aBase];
		System.arraycopy(aAry, aBase + 1, aAry, aBase, aTotal - 1 - aBase);
		aAry[aTotal - 1] = temp;
	}
	
	/**
	 * Returns aTotal flags that keep entry 0 and skip entries 1 to 3, so rst[i] is aAry[i + 3].
	 * With aTotal 3 and {a,b,c,d,e,f}, the result is {a,e,f}. An input shorter than 4 yields entry
	 * 0 followed by false values.
	 */
	private static boolean[] truncateFlags ( int aTotal, boolean[] aAry )
	{
		boolean[] rst = new boolean[aTotal];
		
		rst[0] = aAry[0];
		if ( aAry.length >= 4 )
		{
			for ( int i = 1; i < aTotal; i++ )
			{
				rst[i] = aAry[i + 3];
			}

			return rst;
		}
		else
		{
			return rst;
		}
	}
	
	/**
	 * Returns {"All"} when row 0 is selected. Otherwise it returns the labels of each selected row
	 * after 0, in order, or an empty array when none is selected. It walks selected.length, so
	 * labels must be at least that long.
	 */
	final String[] getSelectedItems()
	{
		ArrayList<String> list = new ArrayList<>();
		
		if ( selected[0] == false )
		{
			for (int i = 1; i < selected.length; i++ )
			{
				if ( selected[i] == true )
				{
					list.add( labels[i] );
				}
			}
			
			String[] selectedItem = new String[list.size()];
			return list.toArray( selectedItem );
		}
		else
		{
			list.add( "All" );
			String[] selectedItem = new String[list.size()];
			return list.toArray( selectedItem );
		}
	}
	
	public final void show()
	{
		if ( labels != null )
		{
			// A call while the popup is open only closes it; the arrays were already trimmed.
			if ( popup != null && popup.isShowing() )
			{
				popup.dismiss();
				popup = null;
				return;
			}

			ArrayList<String> arrayLabels = new ArrayList<>( Arrays.asList( labels ) );
			// Needs at least four labels and four checked flags. Each flag requires both the
			// expected label and a set checked entry.
			boolean bAll = labels[0].equals( "All" ) && checked[0] == true;
			boolean bAsc = labels[1].equals( "Ascending" ) && checked[1] == true;
			boolean bDesc = labels[2].equals( "Descending" ) && checked[2] == true;
			boolean checkAsc = labels[1].equals( "AscendingN" ) && checked[1] == true;
			boolean checkDesc = labels[2].equals( "DescendingN" ) && checked[2] == true;
			boolean checkCancel = labels[3].equals( "FilterCancel" ) && checked[3] == true;

			int nIndex = arrayLabels.indexOf( "" );

			if ( bAll )
			{
				arrayLabels.set( 0, activity.getText( StringIds.filter_select_all ).toString() );
			}

			if ( nIndex != -1 )
			{
				// The blanks row goes to the end of labels. moveToEnd shifts checked and selected
				// the same way over count entries, so the rows stay aligned.
				arrayLabels.remove( nIndex );
				arrayLabels.add( activity.getText( StringIds.filter_blanks ).toString() );

				moveToEnd( count, checked, nIndex );
				moveToEnd( count, selected, nIndex );
			}

			// When rows 1 and 2 carry both flagged sort labels, in either naming, they leave the
			// value list. Row 3 also leaves when it is a flagged FilterCancel.
			if ( (bAsc && bDesc) || (checkAsc && checkDesc) )
			{
				if ( checkCancel )
				{
					count--;
					this.filterCancelChecked = selected[3];
					arrayLabels.remove( 3 );
				}

				count = count - 2;
				// Index 3, then 2, then 1 are removed in falling order, so each removal still hits
				// its intended row.
				arrayLabels.remove( 2 );
				arrayLabels.remove( 1 );

				checked	= truncateFlags( count, checked );
				selected = truncateFlags( count, selected );
			}

			labels = arrayLabels.toArray( new String[arrayLabels.size()] );

			if ( popup != null && popup.isShowing() )
			{
				popup.dismiss();
				popup = null;
			}
			else
			{
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				View view = inflater.inflate( LayoutIds.sheet_sort_filter_popup, null );

				view.setOnTouchListener( new OutsideTouchListener( this ) );

				popup = new PopupWindow( view );
				popup.setFocusable( true );
				popup.setOutsideTouchable( true );
				popup.setBackgroundDrawable( null );
				// Whatever closes the popup, this listener clears popup and notifies the fragment.
				popup.setOnDismissListener( new SortFilterDismissListener( this ) );

				// init buttons
				ascendingButton		= (Button)view.findViewById( ViewIds.sort_ascending_button );
				descendingButton	= (Button)view.findViewById( ViewIds.sort_descending_button );
				allButton			= (Button)view.findViewById( ViewIds.filter_all_button );
				cancelButton		= (Button)view.findViewById( ViewIds.filter_cancel_button );
				applyButton			= (Button)view.findViewById( ViewIds.filter_apply_button );

				ascendingButton.setOnKeyListener( keyListener );
				descendingButton.setOnKeyListener( keyListener );
				allButton.setOnKeyListener( keyListener );
				cancelButton.setOnKeyListener( keyListener );
				applyButton.setOnKeyListener( keyListener );

				// measure and resize
				popup.setWindowLayoutMode( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
				// Measure specs of 0 are UNSPECIFIED, so the content reports its natural width,
				// which the three top buttons and the window then share.
				view.measure( 0, 0 );

				int width = view.getMeasuredWidth();
				ascendingButton.setWidth( width );
				descendingButton.setWidth( width );
				allButton.setWidth( width );
				popup.setWidth( width );

				// Orientation 1 gets a height of 429.33 dip, and any other value gets 333.33 dip.
				switch ( fragment.getOrientation() )
				{
					case 1:
						int dimen = DisplayUtil.dipToPixel( activity.getApplicationContext(), 429.33f );
						popup.setHeight( dimen );
						break;
					default:
						dimen = DisplayUtil.dipToPixel( activity.getApplicationContext(), 333.33f );
						popup.setHeight( dimen );
						break;
				}

				// set listeners
				ascendingButton.setOnClickListener( new AscendingClickListener( this ) );
				descendingButton.setOnClickListener( new DescendingClickListener( this ) );
				allButton.setOnClickListener( new AllClickListener( this ) );
				cancelButton.setOnClickListener( new CancelClickListener( this ) );
				applyButton.setOnClickListener( new ApplyClickListener( this ) );

				// show
				if ( location != null )
				{
					int fromTopPos = 0;
					int statusBarPos = 0;

					// In orientation 1, the vertical offset adds the status bar height, plus the
					// action bar height when the toolbar is shown. Otherwise it adds only the
					// action bar height, when shown.
					if ( fragment.getOrientation() == 1 )
					{
						if ( fragment.actionBarListener.isToolbarShown() )
						{
							fromTopPos = fragment.actionBarListener.getActionBarHeight();
						}
						else
						{
							fromTopPos = 0;
						}

						statusBarPos = DisplayUtil.getStatusBarHeight( fragment.getActivity().getWindow() );
					}
					else
					{
						if ( fragment.actionBarListener.isToolbarShown() )
						{
							fromTopPos = fragment.actionBarListener.getActionBarHeight();
						}
						else
						{
							statusBarPos = 0;
							fromTopPos = 0;
						}
					}

					int fromLeftPos = location[0];
					int offSetFromTop = fromTopPos + statusBarPos + location[3];
					// Gravity 0 is NO_GRAVITY, so location[0] and the summed vertical offset act
					// as plain offsets from the top left.
					popup.showAtLocation( fragment.getBaseView(), 0, fromLeftPos, offSetFromTop );
				}
				else
				{
					popup.showAtLocation( fragment.getBaseView(), Gravity.CENTER, 0, 0 );
				}

				// filter cancel 항목이 선택되어 있지 않으면, filter cancel 을 비활성화시킴.
				if ( filterCancelChecked == false )
				{
					allButton.setEnabled( false );
				}

				// 선택되어있는 아이템이 없을 시, apply 비활성화
				if ( getSelectedItems().length == 0 )
				{
					applyButton.setEnabled( false );
				}
				else
				{
					applyButton.setEnabled( true );
				}

				// hoverListener is set by its field initializer, so it already exists here even
				// though it is declared last.
				ascendingButton.setOnHoverListener( hoverListener );
				descendingButton.setOnHoverListener( hoverListener );
				allButton.setOnHoverListener( hoverListener );
				cancelButton.setOnHoverListener( hoverListener );
				applyButton.setOnHoverListener( hoverListener );
			}

			// the popup is gone when this call only closed it
			if ( popup != null )
			{
				// A new adapter is bound on each call that shows the popup, reading the reshaped
				// labels and selected arrays.
				ListView listView = (ListView)popup.getContentView().findViewById( ViewIds.filter_list_view );
				ListAdapter adapter	= new FilterListAdapter( this );
				listView.setAdapter( adapter );
				listView.setOnKeyListener( keyListener );
			}
		}
	}
	
	/**
	 * Back and Escape close the popup and consume the event. Enter on the list clicks the selected
	 * row's first child on key up, without consuming the event. Other keys pass through.
	 */
	@Override
	public final boolean onKey ( View view, int keyCode, KeyEvent event )
	{
		boolean rst = true;
		
		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
				popup.dismiss();
				break;
			
			case KeyEvent.KEYCODE_ENTER:
				if ( view instanceof ListView )
				{
					if ( event.getAction() == KeyEvent.ACTION_UP )
					{
						ListView listview = (ListView)view;
						
						LinearLayout layout = (LinearLayout)listview.getSelectedView();
						
						View chkTextView = layout.getChildAt( 0 );
						chkTextView.performClick();
					}
				}
				rst = false;
				
				break;
			
			default:
				rst = false;
				break;
		}
		
		return rst;
	}
		
	/**
	 * Does nothing when no popup exists.
	 */
	public final void dismiss()
	{
		if ( popup != null )
		{
			popup.dismiss();
		}
	}
	
	/**
	 * Returns false when no popup has been built or the dismiss listener has cleared it.
	 */
	public final boolean isShowing()
	{
		if ( popup == null )
		{
			return false;
		}
		
		return popup.isShowing();
	}
	
	View.OnHoverListener	hoverListener	= new ButtonHoverListener( this );
}
