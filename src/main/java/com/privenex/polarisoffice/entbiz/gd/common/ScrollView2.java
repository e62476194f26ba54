package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Scroll view around the chart data table. It keeps the cell being edited in view, also when
 * the soft keyboard shrinks the view.
 */
public class ScrollView2 extends ScrollView
{
	/** The cell the input field edits; set by the activity's listeners. */
	TextView selectedCell = null;

	public ScrollView2( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	/** Scrolls just enough to show the whole selected cell. */
	final void scrollToSelectedCell()
	{
		if ( selectedCell == null )
			return;
		int top = selectedCell.getTop();
		int bottom = selectedCell.getBottom();
		if ( selectedCell.getParent() instanceof android.view.View )
		{
			// Cells sit in table rows, so their row's top is added.
			int rowTop = ( (android.view.View) selectedCell.getParent() ).getTop();
			top += rowTop;
			bottom += rowTop;
		}
		if ( top < getScrollY() )
			smoothScrollTo( 0, top );
		else if ( bottom > getScrollY() + getHeight() )
			smoothScrollTo( 0, bottom - getHeight() );
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		super.onSizeChanged( w, h, oldw, oldh );
		if ( h < oldh )
			post( new SelectedCellScrollRunnable( this ) );
	}

	/** Runs the scroll after the new size has been laid out. */
	static final class SelectedCellScrollRunnable implements Runnable
	{
		final ScrollView2 view;

		SelectedCellScrollRunnable( ScrollView2 view )
		{
			this.view = view;
		}

		@Override
		public void run()
		{
			view.scrollToSelectedCell();
		}
	}
}
