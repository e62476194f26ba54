/*
 * Hosts the memo editor inside the activity's text content panel, with two buttons and a toggle
 * button that opens a two-action popup. show inflates the memo view once, wires the buttons and
 * popup through initButtons and initManager, and installs the view in the panel. Clicks and popup
 * actions go to the MemoListener given to setListener. formatRelativeDate turns a stored date
 * string into a label chosen by how far it lies from now. setPanelHeight and setShown adjust the
 * panel afterwards, and destroy restores its title.
 */
package com.privenex.common.memo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.panel.TextContentPanel;
import com.privenex.document.word.popup.ActionPopup;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MemoPanel {
	public Activity activity;
	public TextContentPanel contentPanel;
	/**
	 * Must be set before any button or popup action fires, because the handlers call it without a
	 * null check.
	 */
	public MemoListener listener;

	protected boolean active;

	protected final String managerTag = "MemoManager";
	protected final String buttonTag = "MemoButton";

	protected View memoView = null;

	protected ImageButton firstButton = null;
	protected ImageButton secondButton = null;
	protected ImageButton toggleButton = null;

	ActionPopup documentMemo;

	protected int layoutMode = -1;
	protected int prevMode = -1;
	protected int currentMode = -1;
	
	private boolean expanded = false;

	public MemoPanel( Activity activity )
	{
		this.activity = activity;
		this.contentPanel = (TextContentPanel)activity.findViewById(ViewIds.text_content_panel);
	}

	/**
	 * The buttons are looked up before initManager runs, because it attaches the popup to
	 * toggleButton.
	 */
	protected void initButtons( )
	{
		this.secondButton = (ImageButton)this.memoView.findViewById(ViewIds.memo_second_button);
		this.firstButton = (ImageButton)this.memoView.findViewById(ViewIds.memo_first_button);
		this.toggleButton = (ImageButton)this.memoView.findViewById(ViewIds.memo_toggle_button);
		this.secondButton.setOnClickListener( new MemoNextClickListener( this ) );

		this.firstButton.setOnClickListener( new MemoPrevClickListener( this ) );

		initManager( );
	}

	/**
	 * Compares the calendar fields of the parsed date with the current time, from the largest unit
	 * down to minutes. The method is synchronized on the panel.
	 */
	public final synchronized String formatRelativeDate( String strDate , String strFormat )
	{
		if ( strDate == null || strDate.length() == 0 )
		{
			return "";
		}

		// strFormat is a SimpleDateFormat pattern. A string that fails to parse returns the
		// invalid-date text instead of throwing.
		SimpleDateFormat format = new SimpleDateFormat( strFormat );
		Date date;

		try
		{
			date = format.parse( strDate );
		}
		catch ( ParseException e )
		{
			DebugLog.logException( );

			return this.activity.getResources().getString( StringIds.memo_date_invalid );
		}

		Calendar sourceDate = Calendar.getInstance( );
		Calendar currentDate = Calendar.getInstance( );

		sourceDate.setTime( date );
		currentDate.setTime( new Date( System.currentTimeMillis( ) ) );

		// Each difference compares a single field, not elapsed time, so a smaller field can be
		// negative while a larger one differs.
		int year_diff = currentDate.get( Calendar.YEAR ) - sourceDate.get( Calendar.YEAR );
		int month_diff = currentDate.get( Calendar.MONTH ) - sourceDate.get( Calendar.MONTH );
		int day_diff = currentDate.get( Calendar.DAY_OF_MONTH ) - sourceDate.get( Calendar.DAY_OF_MONTH );
		int hour_diff = currentDate.get( Calendar.HOUR_OF_DAY ) - sourceDate.get( Calendar.HOUR_OF_DAY );
		int minute_diff = currentDate.get( Calendar.MINUTE ) - sourceDate.get( Calendar.MINUTE );

		String finalFormat;

		DateFormat df = DateFormat.getDateInstance( DateFormat.LONG , Locale.getDefault( ) );

		// getMaximum(WEEK_OF_MONTH) is 6 for a Gregorian calendar. So an earlier year or month, or
		// more than 6 days earlier in the same month, leads to the long date.
		if ( year_diff > 0 || month_diff > 0 || day_diff > sourceDate.getMaximum( Calendar.WEEK_OF_MONTH ) )
		{
			// Month boundary. getActualMaximum(DAY_OF_MONTH) is the length of the source month. Source Jan
			// 30, now Feb 2: 1 + 2 = 3, which is within 6, so only the weekday is shown.
			if ( month_diff == 1 && day_diff < 0 )
			{
				int btm = sourceDate.getActualMaximum( Calendar.DAY_OF_MONTH ) - sourceDate.get( Calendar.DAY_OF_MONTH );
				int ctm = currentDate.get( Calendar.DAY_OF_MONTH );

				if ( btm + ctm <= sourceDate.getMaximum( Calendar.WEEK_OF_MONTH ) )
				{
					DateFormatSymbols dfs = ( ( SimpleDateFormat ) df ).getDateFormatSymbols( );
					String weekdays[] = dfs.getWeekdays( );
					int weekday = sourceDate.get( Calendar.DAY_OF_WEEK );
					// getWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), so
					// DAY_OF_WEEK indexes it directly. Only this month-boundary case wraps the
					// name in parentheses.
					return "(" + weekdays[weekday] + ")";
				}
			}

			finalFormat = df.format( date );
		}
		else
		{
			// In the same month, 1 day back gives the yesterday text and 2 to 6 days back give the
			// weekday name.
			if ( day_diff > 0 )
			{
				if ( day_diff == 1 )
				{
					finalFormat = this.activity.getString( StringIds.memo_date_yesterday );
				}
				else
				{
					DateFormatSymbols dfs = ( ( SimpleDateFormat ) df ).getDateFormatSymbols( );
					String weekdays[] = dfs.getWeekdays( );
					int weekday = sourceDate.get( Calendar.DAY_OF_WEEK );
					finalFormat = weekdays[weekday];
				}
			}
			else
			{
				if ( hour_diff > 0 )
				{
					// Crossing an hour boundary counts minutes across it. Source 10:50, now 11:05:
					// (59 − 50) + 5 + 1 = 15 minutes ago, not 1 hour.
					if ( hour_diff == 1 && minute_diff < 0 )
					{
						int btm = sourceDate.getMaximum( Calendar.MINUTE ) - sourceDate.get( Calendar.MINUTE );
						int ctm = currentDate.get( Calendar.MINUTE );

						finalFormat = this.activity.getString( StringIds.memo_date_minutes_ago , btm + ctm + 1 );
					}
					else
					{
						finalFormat = this.activity.getString( StringIds.memo_date_hours_ago , hour_diff );
					}
				}
				else
				{
					if ( minute_diff > 0 )
					{
						finalFormat = this.activity.getString( StringIds.memo_date_minutes_ago , minute_diff );
					}
					else
					{
						// A zero or negative minute difference on the same hour gives the just-now
						// text.
						finalFormat = this.activity.getString( StringIds.memo_date_just_now );
					}
				}
			}
		}

		return finalFormat;
	}

	/**
	 * Type 2 uses the alternate height. Any other type uses the expanded height once markExpanded
	 * has run, and the default height before that.
	 */
	public final void setPanelHeight( int panel_type )
	{
		if ( this.contentPanel != null )
		{
			LinearLayout.LayoutParams params;

			if ( panel_type == 2 )
			{
                params = (LinearLayout.LayoutParams)this.contentPanel.getLayoutParams();
				int height = activity.getResources().getDimensionPixelSize( DimenRes.memo_panel_height_alternate );
				params.height = height;
			}
			else
			{
                params = (LinearLayout.LayoutParams)this.contentPanel.getLayoutParams();

				int height;

				if ( expanded )
				{
					height = activity.getResources().getDimensionPixelSize( DimenRes.memo_panel_height_expanded );
				}
				else
				{
					height = activity.getResources().getDimensionPixelSize( DimenRes.memo_panel_height_default );
				}

				params.height = height;
			}

			this.contentPanel.setLayoutParams( params );
		}
	}

	public final void setListener( MemoListener listener )
	{
		this.listener = listener;
	}

	/**
	 * When input is disabled the toggle button is also hidden, so the popup cannot be opened.
	 */
	public final void setShown( boolean value )
	{
		this.contentPanel.setInputEnabled( value );

		this.contentPanel.setTitleResId( value ? StringIds.memo_title_edit : StringIds.memo_title_view );

		if ( this.toggleButton != null )
		{
			this.toggleButton.setVisibility( value ? View.VISIBLE : View.GONE );
		}
	}
	/**
	 * In this class it runs only once for each inflated view, so the layout-change listener is
	 * added once.
	 */
	protected void initManager( )
	{
		this.documentMemo = new ActionPopup( this.activity , StringIds.memo_popup_first_action , StringIds.memo_popup_second_action );

		this.documentMemo.attachTo( this.toggleButton , new MemoPanelCallback(  this ) , this.contentPanel.getInputField( ) );

		this.contentPanel.addOnLayoutChangeListener( new LayoutChangeListener( this ) );
	}

	/**
	 * documentMemo is created only by initManager, so show must have run before this is called.
	 */
	public void destroy( )
	{
		this.contentPanel.restoreTitle( );

		this.documentMemo.refreshText( );
	}
	 
	// Hook for subclasses, called when the memo popup is dismissed
	protected void onPanelHidden( )
	{
		
	}

	/**
	 * The view is inflated and wired only the first time. Later calls just reinstall it in the
	 * panel and reapply the title and input filter.
	 */
	protected final void show( )
	{
		if ( this.memoView == null )
		{
			this.memoView = this.activity.getLayoutInflater( ).inflate( LayoutIds.memo_panel , null );
			// The tag is what isShowing uses to find the view inside the panel.
			this.memoView.setTag( this.buttonTag );

			initButtons( );
		}

		this.contentPanel.setTitleResId( StringIds.memo_title_edit );
		this.contentPanel.setContent( this.memoView );

		this.contentPanel.applyInputFilter( );
	}

	/**
	 * The previous (first) button is disabled on the first memo, the next (second) button on the last.
	 */
	protected final void updateButtons( )
	{
		int currentId = EngineSession.getInstance( ).getCurrentId( );
		int firstId = EngineSession.getInstance( ).getFirstId( );
		int lastId = EngineSession.getInstance( ).getLastId( );

		if ( this.firstButton != null )
		{
			this.firstButton.setEnabled( firstId != currentId );
		}

		if ( this.secondButton != null )
		{
			this.secondButton.setEnabled( lastId != currentId );
		}
	}

	/**
	 * True only when a view carrying the memo view's tag is inside the panel and the panel is
	 * actually shown on screen. The VISIBLE/GONE value only carries that yes/no result.
	 */
	public final boolean isShowing( )
	{
		boolean isExist = this.memoView != null && this.contentPanel != null;

		if ( isExist )
		{
			int panelChilds = this.contentPanel.findViewWithTag( this.memoView.getTag( ) ) != null ? View.VISIBLE : View.GONE;

			isExist = panelChilds == View.VISIBLE && this.contentPanel.isShown( );
		}

		return isExist;
	}

	/**
	 * No code in this class clears the flag, so every later non-type-2 setPanelHeight uses the
	 * expanded height.
	 */
	public final void markExpanded( )
	{
		this.expanded = true;
	}
}
