/*
 * Square grid picker for choosing a table size by touch. The cell under the finger becomes the
 * bottom-right corner of the highlighted selection, which starts at 2 by 2. On release the grid
 * moves between three sizes: 4×6, 10×15 or 20×30 columns by rows. onMeasure forces a square,
 * onLayout and the touch-up recompute the level and cell size, and onDraw paints the highlight,
 * the grid lines and a border.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public class UiTableView extends View 
{
	private final int levelSmall = 0;
	private final int levelMedium = 1;
	private final int levelLarge = 2;
	private final int highlightColor = Color.rgb(89, 152, 207);
	/**
	 * Index i of both arrays is the grid size at that level, and the last entries also cap the
	 * selection.
	 */
	private int[] rowSteps = { 6, 15, 30 };
	private int[] colSteps = { 4, 10, 20 };
	private Paint paint;
	private int rows = rowSteps[0];
	private int cols = colSteps[0];
	private float cellHeight = 0;
	private float cellWidth = 0;
	private RectF selection = new RectF();
	private int selectedCols = 2;
	private int selectedRows = 2;
	int level = levelSmall;
	Context context = null;
	private PanelMarker marker;
	
	public UiTableView( final Context context )
	{
		super( context );
		this.context = context;

		paint = new Paint();
	}

	public UiTableView( final Context context, final AttributeSet attrs )
	{
		this( context, attrs, 0 );
		this.context = context;
	}
	
	public UiTableView( final Context context, final AttributeSet attrs, final int defStyle )
	{
		super( context, attrs, defStyle );
		this.context = context;
		
		paint = new Paint();
	}
	
	/**
	 * The level rises when either dimension reaches a step, and falls only when both fit below it.
	 * Small can jump straight to large: selecting 10 columns at small passes both 4 and 10, giving
	 * 20×30. Falling from medium and from large uses <.
	 */
	private void updateLevel()
	{
		switch( this.level )
		{
		case levelSmall:
			
			if (this.selectedCols >= this.colSteps[levelSmall] || this.selectedRows >= this.rowSteps[levelSmall])
				++this.level;
			
			if (this.selectedCols >= this.colSteps[levelMedium] || this.selectedRows >= this.rowSteps[levelMedium])
				++this.level;
			break;
			
		case levelMedium:
			
			if( this.selectedCols < this.colSteps[levelSmall] && this.selectedRows < this.rowSteps[levelSmall] )
				--this.level;
			else if( this.selectedCols >= this.colSteps[levelMedium] || this.selectedRows >= this.rowSteps[levelMedium] )
				++this.level;
			
			break;
			
		case levelLarge:
			
			if (this.selectedCols < this.colSteps[levelMedium] && this.selectedRows < this.rowSteps[levelMedium])
				--this.level;
			
			if (this.selectedCols < this.colSteps[levelSmall] && this.selectedRows < this.rowSteps[levelSmall])
				--this.level;
			
			break;
		}
		
		// Cell size is recomputed from the current view size on every call. Example: a 400 px view
		// at the medium level gets cells 40 px wide and about 26.67 px high.
		this.rows = this.rowSteps[this.level];
		this.cols = this.colSteps[this.level];
		this.cellWidth = (float) getWidth() / (float) this.cols;
		this.cellHeight = (float) getHeight() / (float) this.rows;
	}
	
	@Override
	protected void onDraw( final Canvas canvas )
	{
		super.onDraw( canvas );
		
		this.paint.setStrokeWidth( 1 );
		this.paint.setColor( this.highlightColor );
		// The highlight uses current cell units, so a selection larger than the current grid is
		// clipped at the view edge until touch-up raises the level.
		this.selection.set( 0, 0, this.selectedCols * this.cellWidth, this.selectedRows * this.cellHeight );
		canvas.drawRect( this.selection, this.paint );
		this.paint.setColor( Color.BLACK );
		
		float startY = this.cellHeight;
		float endX = this.getWidth();
		float endY = this.cellHeight;
		
		// rows - 1 inner lines are drawn, one per cell boundary, and the border below supplies the
		// outer edges.
		for( int r = 0; r < this.rows - 1; r++ )
		{
			canvas.drawLine( 0, startY, endX, endY, this.paint );	
			startY += this.cellHeight;
			endY = startY;
		}
		
		float startX = this.cellWidth;
		endX = this.cellWidth;
		float endY2 = this.getHeight();
		
		for( int c = 0; c < this.cols - 1; c++ )
		{
			canvas.drawLine( startX, 0, endX, endY2, this.paint );
			startX += this.cellWidth;
			endX = startX;
		}
		
		// Each border line is drawn 1 px inside its edge, so the 2 px stroke, which is centred on
		// the line, stays within the view.
		this.paint.setStrokeWidth( 2 );
		canvas.drawLine( 0, 1, this.getWidth(), 1, this.paint );
		canvas.drawLine( this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight(), this.paint );
		canvas.drawLine( 1, 0, 1, this.getHeight(), this.paint );
		canvas.drawLine( 0, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1, this.paint );
	}
	
	@Override
	protected void onLayout( final boolean changed, final int left, final int top, final int right, final int bottom )
	{
		super.onLayout(changed,left, top,right,bottom);
		updateLevel();
	}
	
	@Override
	protected void onMeasure( final int widthMeasureSpec, final int heightMeasureSpec )
	{
		final int w = View.MeasureSpec.getSize(widthMeasureSpec);
		final int h = View.MeasureSpec.getSize(heightMeasureSpec);
		// Both sides take the smaller offered size, and the spec modes are ignored.
		final int size = Math.min( w, h );
		this.setMeasuredDimension( size, size );
	}

	@Override
	public boolean onTouchEvent( final MotionEvent event )
	{
		// The touch position maps to a 1-based cell count: x 95 with 40 px cells gives 3 columns.
		// Only a point more than one cell left of or above the view gives 0 or less, which leaves
		// that dimension unchanged.
		int cols = (int) (event.getX() / this.cellWidth) + 1;
		int rows = (int) (event.getY() / this.cellHeight) + 1;
		
		// The clamp uses the large-level maximum even at smaller levels, so one touch-up can jump
		// from small to large.
		if( cols > this.colSteps[levelLarge] )
			cols = this.colSteps[levelLarge];
		
		if( rows > this.rowSteps[levelLarge] )
			rows = this.rowSteps[levelLarge];
		
		if( cols != this.selectedCols && cols > 0 )
		{
			this.selectedCols = cols;
		}
		
		if( rows != this.selectedRows && rows > 0 )
		{
			this.selectedRows = rows;
		}
		
		invalidate();

		// The level changes only on ACTION_UP, so the grid keeps its size during a drag while the
		// highlight follows the finger.
		final int action = event.getActionMasked();

		switch( action )
		{
    	case MotionEvent.ACTION_DOWN:
    		this.playSoundEffect( SoundEffectConstants.CLICK );
    		break;
    		
    	case MotionEvent.ACTION_UP:
    		updateLevel();
    		invalidate();
    		break;
		}
		
		return super.onTouchEvent( event );
	}
}
