/*
 * A GridView that, while expanded, measures itself tall enough for all its rows and writes that
 * height into its layout params, so it can sit inside a scrolling parent without scrolling itself.
 * On tablets it also narrows its width to what its columns, spacing and list padding need.
 */
package com.privenex.common.control.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.privenex.util.DisplayUtil;

public class ExpandableGridView extends GridView
{
	boolean expanded = true;
	public ExpandableGridView(Context context)
	{
		super(context);
	}
	
	public ExpandableGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public final void expand()
	{
		expanded = true;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if ( expanded )
		{
			
			int width = MeasureSpec.getSize(widthMeasureSpec);
			
			if(DisplayUtil.isTablet())
			{
				// Example: 3 columns of 100 px with 10 px spacing and 8 px padding on each side
				// give 300 + 20 + 16 = 336 px.
				int gridWidth = (getNumColumns() * getColumnWidth() + (( getNumColumns() - 1 ) * getHorizontalSpacing())) + ( getListPaddingLeft() + getListPaddingRight());
				// Keep the grid no wider than its columns need
				if(gridWidth < width)
				{
					widthMeasureSpec = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.AT_MOST);
				}
			}
			// Measure with the largest height so that every row is laid out
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
			ViewGroup.LayoutParams params = getLayoutParams();
			// Storing the measured height keeps later layout passes at the full height.
			params.height = getMeasuredHeight();
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
