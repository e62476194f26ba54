/*
 * Measures a GridView so that it is laid out at the full height of all its rows and, on large
 * screens, narrows its width to what its columns need. Both adjustments apply only while autoFit
 * is true.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.privenex.util.DisplayUtil;

/**
 * GridView auto fit.
 */
public class SymbolGridView extends GridView
{	
	/**
	 * Checked first in onMeasure; when it is false, GridView's own measuring is used unchanged.
	 */
	boolean autoFit = true;
	
	public SymbolGridView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public SymbolGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SymbolGridView(Context context)
	{
		super(context);
	}	
	
	public final void enableAutoFit() { autoFit = true; }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (!autoFit) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Set width - to fit content.
		if ((this.getStretchMode() == GridView.NO_STRETCH|| this.getLayoutParams().width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
				&& DisplayUtil.isLargeScreen())
		{
			// Width is narrowed only when the grid does not stretch or wraps its content, and only
			// on large screens. Example: four 60px columns, 8px spacing and 5px padding on each
			// side need 4*60 + 3*8 + 10 = 274px, so in a 400px parent the spec becomes AT_MOST
			// 274.
			int parentWidth		= MeasureSpec.getSize(widthMeasureSpec);
			int requiredWidth	= this.getColumnWidth() * this.getNumColumns()
								+ this.getHorizontalSpacing() * (this.getNumColumns() - 1)
								+ (this.getListPaddingLeft() + this.getListPaddingRight());
			
			if (requiredWidth < parentWidth)
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(requiredWidth, MeasureSpec.AT_MOST);
		}
		
		// Set height
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,	MeasureSpec.AT_MOST);
		// The height spec is AT_MOST with a very large size, so GridView measures every row
		// instead of scrolling. The size is shifted right by two because MeasureSpec keeps the
		// mode in the top two bits.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
