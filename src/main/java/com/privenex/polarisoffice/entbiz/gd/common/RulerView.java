/*
 * Draws a ruler strip above a document view and lets the user drag three paragraph indent markers.
 * updateFromRulerInfo reads page and paragraph geometry from the EvInterface engine, turns it into
 * view X positions and picks a mode: nothing, paragraph, or table without markers. onDraw paints
 * the nine-patch background, numbered centimetre or inch ticks and the markers. onTouchEvent picks
 * a marker on press, snaps and clamps it while it moves, and shows a distance tooltip and a guide
 * line in the document view. On release it sends new margins through ISetParaAttribute, then
 * re-reads the engine. attach must run before touch input.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privenex.config.PlatformUtil;
import com.privenex.util.DisplayUtil;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class RulerView extends View {
	private final String tag = "RulerView";
	
	//////////////////////////////////////////////////////////////////////////////
	// View Resource Values
	//////////////////////////////////////////////////////////////////////////////	
	// View Resource Id

	private final int patchResLeft		= DrawableIds.rulerBackgroundSide;
	private final int patchResCenter		= DrawableIds.rulerBackgroundCenter;
	/**
	 * The footer patch also supplies the padding chunk that decides where tick lines start and how
	 * long they are.
	 */
	private final int patchResFooter		= DrawableIds.rulerFooter;
	
	// Text Config
	private final int textSizeDp			= 9;
	private final int textColor			= 0xFF282828;

	// Divider line Config
	private final int footerHeightDp		= 6;
	/**
	 * Tick line color and stroke width; the width is converted from dp to pixels in onDraw.
	 */
	private final int lineColor			= 0xFFADB4C0;
	private final float lineWidthDp		= 0.67f;
	
	// Paragraph attribute change flags
	private static final int PARA_ATT_CHANGE_FIRST_LINE_INDENT	= 32;
	/**
	 * Bits for a_MaskAtt naming which margin fields changed; ACTION_UP ORs them, e.g. 32 | 64 = 96
	 * when left margin and first line change together.
	 */
	private static final int PARA_ATT_CHANGE_LEFT_MARGIN		= 64;
	private static final int PARA_ATT_CHANGE_RIGHT_MARGIN		= 128;
	
	private NinePatch borderPatch;
	private NinePatch centerPatch;
	private NinePatch footerPatch;
	/**
	 * Parsed from the footer nine-patch; only its top and bottom padding are read, to place tick
	 * lines inside the footer band.
	 */
	private NinePatchChunk chunk;
	/**
	 * Drawn after the background and ticks and before the markers in onDraw when non-null; attach
	 * clears it.
	 */
	private Bitmap backBuffer;		// Double-Buffering
	private Bitmap markerTop;
	private Bitmap markerTopActive;
	private Bitmap markerBottom;
	private Bitmap markerBottomActive;	
	private Bitmap rightMarker;
	private Bitmap rightMarkerActive;
	private Bitmap tabMarker;
	
	//////////////////////////////////////////////////////////////////////////////
	// Data Members
	//////////////////////////////////////////////////////////////////////////////	
	private int leftIndentX;		// In view pixel
	/**
	 * View X positions of the three markers: leftIndentX is drawn at the top, firstLineX and
	 * rightIndentX at the bottom; -100 parks them left of view X 0 when no paragraph is active.
	 */
	private int firstLineX;
	private int rightIndentX;
	private Point touchPoint = new Point(0, 0);
	/**
	 * 0 when no marker is held, otherwise 1 for the top marker, 2 for the bottom-left marker, 3
	 * for the right marker; it selects the active bitmap, the tooltip label and the document
	 * guide.
	 */
	private int dragTarget = 0;
	/**
	 * Marker X minus touch X at press, so the marker keeps its offset from the finger instead of
	 * jumping under it; dragOrigin keeps the press-time X to tell on release whether the marker
	 * moved.
	 */
	private int dragOffset;
	private int dragOrigin;
	/**
	 * 0 draws nothing, 1 is a paragraph cursor with draggable markers, 2 a table cursor with
	 * background and ticks only.
	 */
	private int mode = 0;
	private boolean locked = false;
	/**
	 * Engine geometry copied in updateFromRulerInfo; textLeft, textRight and the three *Pos fields
	 * are in document units (1440 per inch, going by the tooltip math), while pageLeft is the
	 * offset of view conversions and pageRightLogical bounds the ticks and the right marker.
	 */
	int pageLeft = 0;			// View data 
	int textLeft = 0;
	int textRight = 0;
	int pageRight = 0;
	int pageRightLogical = 0;
	/**
	 * Document-unit positions of the bottom-left, right and top markers from the last engine read,
	 * so ACTION_UP can compute margins against the markers that did not move.
	 */
	int firstLineLeft = 0;
	int rightMarginPos = 0;
	int leftIndentPos = 0;

	/**
	 * scale is document units per view X, set in updateFromRulerInfo; density is pixels per dp.
	 */
	double scale = 1.0;
	double density = 1.0;
	EvBaseView docView = null;
	private Activity hostActivity = null;
	private FrameLayout parentLayout = null;
	private TextView tooltipView = null;
	
	private boolean useInches = false;
	
	/**
	 * Constructor
	 */
	public RulerView( Context context )
	{
		super( context );
		// Bitmaps must exist before the first onDraw, which uses them without null checks.
		loadResources();
	}

	public RulerView( Context context, AttributeSet attrs )
	{
		super( context, attrs );		
		loadResources();
	}
	
	public RulerView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );		
		loadResources();
	}

	/**
	 * Convert View X to Logical-Units based on the current scale factor.
	 * 
	 * @param x	The x value to convert.
	 * @return	The result value.
	 */
	private int pixelToLogical( int x ) {
		// Maps a document-unit X to view X by dividing by scale and adding pageLeft, truncating;
		// e.g. scale 20, pageLeft 10 and 1440 give 82.
		return (int)(pageLeft + (x / scale));
	}
	
	/**
	 * Convert Logical-U to View X based on the current scale factor.
	 * 
	 * @param x	The x value to convert.
	 * @return	The result value.
	 */
	private int logicalToPixel( int x ) {
		// Inverse of pixelToLogical up to truncation: with scale 20 and pageLeft 10, view X 82
		// gives (82 - 10) * 20 = 1440.
		return (int)((x - pageLeft) * scale);
	}
	
	private void loadResources()
	{
		backBuffer = null;
		markerTop = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerTop);
		markerTopActive = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerTopActive);
		markerBottom = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerBottom);
		markerBottomActive = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerBottomActive);
		rightMarker = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerBottom);
		rightMarkerActive = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerMarkerBottomActive);
		tabMarker = BitmapFactory.decodeResource(getResources(), DrawableIds.rulerTabMarker);
		// Pixels per dp, used to scale the touch slop and the tooltip margin.
		density = DisplayUtil.dipToPixel(getContext(), 1.0f);
		
		// Decode 9-Patch Resources and Chunk Data
		Bitmap left = BitmapFactory.decodeResource(getResources(), patchResLeft);
		Bitmap center = BitmapFactory.decodeResource(getResources(), patchResCenter);
		Bitmap footer = BitmapFactory.decodeResource(getResources(), patchResFooter);
		
		borderPatch = new NinePatch(left, left.getNinePatchChunk(), null);
		centerPatch = new NinePatch(center, center.getNinePatchChunk(), null);
		footerPatch = new NinePatch(footer, footer.getNinePatchChunk(), null);
		
		chunk = new NinePatchChunk(this, (byte) 0).parse(footer.getNinePatchChunk());
	}

	/**
	 * Returns a back buffer of the given size, reusing the cached one or recreating it
	 * when the size changed; null when a dimension is zero.
	 */
	public final Bitmap getBackBuffer( int backWidth, int backHeight )
	{
		// A zero dimension yields null, because Bitmap.createBitmap rejects zero sizes.
		if( backWidth == 0 || backHeight == 0 )
		{
			return null;
		}
		
		// Instantiate
		if( backBuffer == null )
		{
			backBuffer = Bitmap.createBitmap( backWidth, backHeight, Bitmap.Config.RGB_565 );
		}
		// Resize
		else if( backBuffer != null && backBuffer.getWidth() != backWidth || backBuffer.getHeight() != backHeight )
		{
			// The old bitmap is recycled before replacement so its pixel memory is freed at once.
			backBuffer.recycle();
			backBuffer = Bitmap.createBitmap( backWidth, backHeight, Bitmap.Config.RGB_565 );
		}
		
		return backBuffer;
	}
	
	public final void updateFromRulerInfo()
	{
		// The unit choice is re-read on every refresh, draw and touch, so it follows the current
		// locale.
		useInches = PlatformUtil.isFeatureEnabledForLocale(getContext());
		// The info object comes from the engine and is then filled by IGetRulerbarPgInfo; nReturn
		// 0 means no ruler data, 2 a table cursor, anything else a paragraph cursor.
		EV.RULERBAR_PAGE_INFO info = EvInterface.getInterface().EV().getRulerbarPgInfo();
		
		EvInterface.getInterface().IGetRulerbarPgInfo(info);
		
		if( info.nReturn == 0 ) {
			// Parks all three markers at -100 and sets mode 0, so onDraw paints nothing at all.
			leftIndentX = -100;
			firstLineX = -100;
			rightIndentX = -100;			
			
			mode = 0;
			invalidate();
			return;
		}

		// Store
		pageLeft = info.nPageLeftLogical;
		textLeft = info.nTextLeftPos;
		textRight = info.nTextRightPos;
		pageRight = info.nPageRightPos;
		pageRightLogical = info.nPageRightLogical;
		// Document units per view X; e.g. nPageRightPos 12240 over a logical span of 612 gives 20.
		scale = (float)info.nPageRightPos / (float)(info.nPageRightLogical - info.nPageLeftLogical);
		
		// Table cursor
		if( info.nReturn == 2 ) {
			// A table cursor keeps the page geometry for background and ticks but hides the
			// markers.
			leftIndentX = -100;
			firstLineX = -100;
			rightIndentX = -100;
			
			mode = 2;
			invalidate();
			return;
		}

		// Paragraph cursor
		mode = 1;
		EV.PARAATT_INFO paraInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		// Engine paragraph values are multiplied by 20 into the units of textLeft and textRight;
		// ACTION_UP divides by 20 on the way back.
		final int leftMargin = paraInfo.a_LeftMargineValue * 20;
		final int rightMargin = paraInfo.a_RightMarginValue * 20;
		final int firstLine = paraInfo.a_FirstLineValue * 20;
		
		// Compute left indent, 'first line' and right indent literal positions in physical pixels
		if( firstLine > 0 ) {
			leftIndentPos = textLeft + leftMargin + firstLine;				
		}
		else {
			leftIndentPos = textLeft + leftMargin;				
		}
		if( firstLine > 0 ) {
			firstLineLeft = textLeft + leftMargin;
		}
		else {
			firstLineLeft = textLeft + leftMargin - firstLine;
		}
		rightMarginPos = textRight - rightMargin;

		// Store all positions in view logical X
		leftIndentX = pixelToLogical(leftIndentPos);
		firstLineX = pixelToLogical(firstLineLeft);
		rightIndentX = pixelToLogical(rightMarginPos);
		
		invalidate();
	}
	
	/**
	 * The parent must be a FrameLayout holding the tooltip view; onTouchEvent uses tooltipView
	 * without a null check, so attach must run before any touch input.
	 */
	public final void attach(Activity activity, EvBaseView docview) {
		hostActivity = activity;
		docView = docview;
		backBuffer = null;
		
		parentLayout = (FrameLayout) getParent();
		tooltipView = (TextView) parentLayout.findViewById(ViewIds.rulerTooltip);
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * show and hide toggle the whole parent layout, tooltip included, and do nothing before
	 * attach.
	 */
	public final void show() {
		if(parentLayout != null)
			parentLayout.setVisibility(View.VISIBLE);
	}

	public final void hide() {
		if(parentLayout != null)
			parentLayout.setVisibility(View.GONE);
	}

	public final boolean isLocked() {
		return locked;
	}

	/**
	 * Unbinds the parent layout; afterwards show, hide and isShown no longer reach the parent.
	 */
	public final void release() {
		if(parentLayout != null) {
			DisplayUtil.unbindView(parentLayout);
			parentLayout = null;
		}
		
		if(touchPoint != null)
			touchPoint = null;
	}

	/**
	 * After attach, visibility is that of the parent, since the parent is what show and hide
	 * toggle.
	 */
	@Override
	public boolean isShown() {
		if(parentLayout != null)
			return parentLayout.isShown();
		
		return super.isShown();
	}

	@Override
	protected void onDraw( Canvas canvas ) 
	{
		super.onDraw(canvas);
		
		useInches = PlatformUtil.isFeatureEnabledForLocale(getContext());
		
		//-------------------------------------------------------------------//
		// Draw Background
		//-------------------------------------------------------------------//		
		if( mode != 0 )
		{
			// Paragraph or table cursor
			if( mode == 1 || mode == 2 )
			{
				// All background and tick drawing is skipped until the view has a size.
				final int w = getWidth();
				final int h = getHeight();
				
				if( w > 0 && h > 0 ) {
					// The footer height, in physical pixels
					final int f = (int)DisplayUtil.dipToPixel(getContext(), (float)footerHeightDp);
					// y is the top of the footer band; the strips above end there.
					final int y = h - f;
					// t and r are the text edges in view X; the side patch fills outside them and
					// the center patch between them.
					final int t = pixelToLogical(textLeft);
					final int r = pixelToLogical(textRight);
					
					//Draw back ground left
					borderPatch.draw( canvas, new Rect( 0, 0, t, y ) );
					
					//Draw back ground right
					borderPatch.draw( canvas, new Rect( r, 0, w, y ) );
					
					//Draw back ground center
					centerPatch.draw( canvas, new Rect( t, 0, r, y ) );

					//Draw lower divider line
					footerPatch.draw( canvas, new Rect( 0, y, w, y + f ) );
					
					Paint paint = new Paint();
					paint.setStyle( Paint.Style.STROKE );
					int lineWidthPixel = DisplayUtil.dipToPixelInt(getContext(), lineWidthDp);
					// Height of the footer's content area after its nine-patch padding, used as
					// the tick-line length.
					int paddingHeight = f - chunk.padding.top - chunk.padding.bottom;
					
					paint.setStrokeWidth( lineWidthPixel );
					paint.setColor( lineColor );
					
					Paint textPaint = new Paint();
					int textSizePixel = DisplayUtil.dipToPixelInt(getContext(), (float)this.textSizeDp);
					textPaint.setTextSize( textSizePixel );
					textPaint.setColor( this.textColor );
					
					// View X per centimetre and per inch; 566.93 is 1440 / 2.54, so both assume
					// 1440 document units per inch; e.g. scale 20 gives 28.35 and 72.
					final double cmValue = 566.9291338582677 / scale;
					final double inchValue = 1440.0 / scale;
					
					//Draw text
					// From Left TextLeft~
					int value;
					// The label step is 2 when either spacing is tight: with scale 20 the
					// centimetre spacing 28.35 is under 30, so labels run 0, 2, 4 even in inch
					// mode.
					if( cmValue < 30.0 || inchValue < 11.81 )
					{
						value = 2;
					}
					else
					{
						value = 1;
					}
						
					// Text baseline, vertically centered
					final int testY = (int)((h + (textSizePixel / 2)) / 2.0f);
					int i = t;
					int valueText = 0;
					
					// Ticks go right from the text left edge, labelled 0, value, 2*value and so
					// on; each X is recomputed from t rather than accumulated, so rounding does
					// not drift.
					while( i < pageRightLogical )
					{
						String s = "" + valueText;
						canvas.drawText( s, i - (int)textPaint.measureText( s ) / 2.0f, testY, textPaint );
						
						canvas.drawLine( i, y + chunk.padding.top, i, y + chunk.padding.top + paddingHeight, paint );
						valueText += value;
						if( useInches ) {
							i = (int) (t + valueText * inchValue);
						}
						else {
							i = (int) (t + valueText * cmValue);
						}
					}
					
					// From Left < TextLeft
					if( useInches ) {
						// Leftward ticks start one step left of t with label value, since 0 is
						// already drawn at t, and stop at pageLeft.
						i = (int) (t - value * inchValue);
					}
					else {
						i = (int) (t - value * cmValue);
					}
					
					valueText = value;
					
					while( i > pageLeft ) 
					{
						String s = "" + valueText;
						canvas.drawText( s, i - (int)textPaint.measureText( s ) / 2.0f, testY, textPaint );
						
						canvas.drawLine( i, y + chunk.padding.top, i, y + chunk.padding.top + paddingHeight, paint );
						valueText += value;
						
						if( useInches ) {
							i = (int) (t - valueText * inchValue);
						}
						else {
							i = (int) (t - valueText * cmValue);
						}
					}
				}
			}

			//-------------------------------------------------------------------//
			// Draw Markers
			//-------------------------------------------------------------------//			
			if( backBuffer != null )
			{
				canvas.drawBitmap( backBuffer, 0, 0, null );
			}
			// Table cursor is just chrome, without draggable features
			if( mode != 2 ) {
				// Bottom markers are drawn halfHeight above the bottom, which is the top marker's
				// full bitmap height, so a marker of that height ends at the bottom edge.
				final int halfWidth = markerTop.getWidth() / 2;
				final int halfHeight = markerTop.getHeight();
				final int lastY = getHeight();
				
				// The held marker swaps to its active bitmap.
				Bitmap top = ((dragTarget == 1) ? markerTopActive : markerTop);
				Bitmap middle = ((dragTarget == 2) ? markerBottomActive : markerBottom);				
				Bitmap bottom = ((dragTarget == 3) ? rightMarkerActive : rightMarker);
				
				// Draw markers
				canvas.drawBitmap(top, leftIndentX - halfWidth, 0, null);
				canvas.drawBitmap(middle, firstLineX - halfWidth, lastY - halfHeight, null);
				canvas.drawBitmap(bottom, rightIndentX - halfWidth, lastY - halfHeight, null);
				
				// While the top marker is held, a column of tab marks runs down from it as a
				// vertical guide.
				if ( dragTarget == 1 ) {
					drawTabMarks(canvas);
				}
			}
		}
	}
	
	/**
	 * Tiles tabMarker down the view at the top marker's X, one bitmap height apart, starting one
	 * step below the top so the marker itself stays uncovered.
	 */
	private void drawTabMarks(Canvas canvas) {
		final int lastY = getHeight();
		final int halfWidth = tabMarker.getWidth() / 2;
		int step = tabMarker.getHeight();
		final int left = leftIndentX - halfWidth;
		
		for(int y = step; y < lastY; y += step ) {
			canvas.drawBitmap(tabMarker, left, y, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero-size layouts are ignored, and engine data is only read once attach has set
		// hostActivity.
		if( w <= 0 || h <= 0 ) return;
		if(hostActivity != null)
			updateFromRulerInfo();
	}	

	/**
	 * Half-width of each marker's touch hotspot in dp; it is multiplied by density on each event.
	 */
	private static int TOUCH_SLOP_DP = 20;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		useInches = PlatformUtil.isFeatureEnabledForLocale(getContext());
		final int x = (int)event.getX();
		final int y = (int)event.getY();
		final int lastY = getHeight();
		final int slop  = (int)(TOUCH_SLOP_DP * density);
		
		touchPoint.set(x, y);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// The top marker owns the upper half of the view and the two bottom markers the lower
			// half; they are tested as left indent, first line, right, so the first hit wins where
			// slops overlap, e.g. a 60 px slop around leftIndentX 200 covers X 140 to 260.
			Rect hotspot = new Rect(); 
			
			// Test for hotspot dragging:
			hotspot.set(leftIndentX - slop, 0, leftIndentX + slop, lastY / 2);
			dragTarget = 0;
			dragOrigin = 0;
			
			if( hotspot.contains(x,y) ) {
				// Drag for left indent:
				dragOffset = leftIndentX - x;
				dragTarget = 1;
				dragOrigin = leftIndentX;
				
			} else {
				
				hotspot.set(firstLineX - slop, (lastY / 2) + 1, firstLineX + slop, lastY);
				
				if( hotspot.contains(x,y) ) {
					
					// Drag for first line indent:
					dragOffset = firstLineX - x;
					dragTarget = 2;
					dragOrigin = firstLineX;
					
				} else {
					hotspot.set(rightIndentX - slop, (lastY / 2) + 1, rightIndentX + slop, lastY);
					
					if( hotspot.contains(x,y) ) {
						// Drag for right margin:
						dragOffset = rightIndentX - x;
						dragTarget = 3;
						dragOrigin = rightIndentX;
					}
				}
			}
			
			// A miss consumes the event and skips the snapping, invalidate, tooltip and guide
			// handling below.
			if (dragTarget == 0)
				return true;
					
			break;
		}
		
		case MotionEvent.ACTION_MOVE: {
			switch( dragTarget ) {
				case 1:
					// The marker follows the finger at the offset recorded on press; snapping and
					// clamping run after this switch.
					leftIndentX = x + dragOffset;
					break;
				case 2:
					firstLineX = x + dragOffset;
					break;
				case 3:
					rightIndentX = x + dragOffset;
					break;
			}
			
			if (dragTarget == 0)
				return true;
					
			break;
		}
		
		case MotionEvent.ACTION_CANCEL: {
			if (dragTarget == 0)
				return true;
			
			// Gesture taken away: drop the drag and restore the markers from the engine.
			dragTarget = 0;
			dragOrigin = 0;
			updateFromRulerInfo();
			break;
		}
		
		case MotionEvent.ACTION_UP: {
			if (dragTarget == 0)
				return true;
			
			// Now, execute the ISetParaAttribute method with new values:
			int	leftMargin = 0;
			// All values start at 0, and flags stays 0 when the marker ended at its origin, so the
			// engine call then carries an empty mask.
			int	rightMargin = 0;
			int	firstLine= 0;
			int	flags = 0;
			
			if( dragTarget == 1 ) {
				if( dragOrigin != leftIndentX ) {
					// Set new left indent:
					int newLeftIndent = logicalToPixel(leftIndentX);
					
					// Determine if hanging indent:
					if( newLeftIndent > firstLineLeft ) {
						// Top marker right of the bottom-left one: if it already was, only the
						// first line changes, e.g. firstLineLeft textLeft+720 and new top
						// textLeft+1080 give firstLine 360; otherwise the left margin is also set
						// from the bottom-left marker.
						if( leftIndentPos > firstLineLeft ) {
							// Indents same (no indent)
							flags = (PARA_ATT_CHANGE_FIRST_LINE_INDENT);
							firstLine = newLeftIndent - firstLineLeft;	
						} else {
							// Indent first line (positive)
							flags = (PARA_ATT_CHANGE_LEFT_MARGIN | PARA_ATT_CHANGE_FIRST_LINE_INDENT);
							leftMargin = firstLineLeft - textLeft;
							firstLine = newLeftIndent - firstLineLeft;	
						}
					} else {
						// Hanging indent (negative)
						flags = (PARA_ATT_CHANGE_LEFT_MARGIN | PARA_ATT_CHANGE_FIRST_LINE_INDENT);
						// Top marker at or left of the bottom-left one: the top becomes the margin
						// and the gap a negative first line, e.g. new top textLeft+360 and
						// firstLineLeft textLeft+720 give leftMargin 360 and firstLine -360.
						leftMargin = newLeftIndent - textLeft;
						firstLine = newLeftIndent - firstLineLeft;						
					}
				}
			} else if( dragTarget == 2 ) {
				if( firstLineX != dragOrigin ) {
					// Set new first line indent:				
					int newFirstLineIndent = logicalToPixel(firstLineX);
					// Dragging the bottom-left marker keeps the top marker in place.
					flags = (PARA_ATT_CHANGE_LEFT_MARGIN | PARA_ATT_CHANGE_FIRST_LINE_INDENT);
					// The margin comes from whichever left marker is further left, and firstLine
					// is top minus bottom; e.g. leftIndentPos textLeft+1080 and new bottom
					// textLeft+720 give leftMargin 720 and firstLine 360.
					leftMargin = Math.min(leftIndentPos, newFirstLineIndent) - textLeft;
					firstLine = leftIndentPos - newFirstLineIndent;
				}
			} else if( dragTarget == 3 ) {
				if (rightIndentX != dragOrigin) {
					// Set new right margin:
					int newRightIndent = logicalToPixel(rightIndentX);
					flags = PARA_ATT_CHANGE_RIGHT_MARGIN;	
					// The right margin is measured inward from the text right edge.
					rightMargin = textRight - newRightIndent;
				}
			}
			EV.PARAATT_INFO paraattInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();

			paraattInfo.a_MaskAtt = flags;
			paraattInfo.a_VAlign = 0;
			paraattInfo.a_HAlign = 0;
			// Integer division truncates back into engine units, e.g. 370 becomes 18.
			paraattInfo.a_LeftMargineValue = leftMargin / 20;
			paraattInfo.a_RightMarginValue = rightMargin / 20;
			paraattInfo.a_FirstLineType = 0;
			paraattInfo.a_FirstLineValue = firstLine / 20;
			paraattInfo.a_LineSpace = 0;
			paraattInfo.a_LineSpaceValue = 0;
			paraattInfo.a_ParaTopValue = 0;
			paraattInfo.a_ParaBottomValue = 0;
			paraattInfo.a_Bidi = 0;
			paraattInfo.a_Flow = 0;
			paraattInfo.a_Undo = 1;
			EvInterface.getInterface().ISetParaAttribute(paraattInfo);

			// Re-reading the engine replaces the dragged X values with what the engine applied;
			// dragTarget is cleared after this, so the snapping below is skipped and the tooltip
			// and guide are hidden.
			updateFromRulerInfo();				
			
			dragTarget = 0;
			dragOrigin = 0;			
			break;
		}
		}
		if( dragTarget != 0 && docView != null ) {	
			// 5669.29 is ten times 566.93 and 14400 ten times 1440, so these are 10 cm and 10 in
			// of view X; minGap is a tenth, one centimetre or inch, e.g. scale 20 gives 283 and a
			// centimetre minGap of 28.
			final int tenPtPixels = (int)(5669.291338582677 / scale);
			final int quarterPixels = (int)(14400 / scale);
			// Snap step in document units: 90 (1/16 inch) in inch mode, otherwise 283.46 (half a
			// centimetre) when 10 cm spans under 1000 view X, else 56.69 (a millimetre).
			double pixelIncrement = useInches ? 90 : (tenPtPixels < 1000) ? 283.46456692913387 : 56.69291338582678;
			int	minGap;
			
			if (useInches) {
				minGap = (int)quarterPixels/10;
			} else {
				minGap = (int)tenPtPixels/(10);				
			}
			
			switch(dragTarget) {
			case 1: {
				int	leftPos = logicalToPixel(leftIndentX);
				// Snaps toward textLeft to whole steps, e.g. textLeft 720, position 1100 and step
				// 283.46: 380 / 283.46 truncates to 1, giving 1003.
				int	increments = (int)(Math.abs(leftPos - textLeft)/pixelIncrement);
				
				if( leftPos > textLeft ) {	
					leftPos = textLeft + (int)(increments * pixelIncrement);
				} else {
					leftPos = textLeft - (int)(increments * pixelIncrement);				
				}
				
				leftIndentX = pixelToLogical(leftPos);
				
				// Then clamped to the page left and to at least minGap left of the right marker.
				if(leftIndentX < pageLeft) {
					leftIndentX = pageLeft;
				}
				
				if( leftIndentX > rightIndentX - minGap ) {
					leftIndentX = rightIndentX - minGap;
				}
				break;
			}
			case 2: {
				// Same snapping and clamping as the top marker, for the bottom-left marker.
				int	firstLinePos = logicalToPixel(firstLineX);
				int	increments = (int)(Math.abs(firstLinePos - textLeft)/pixelIncrement);
				
				if(firstLinePos > textLeft) {	
					firstLinePos = textLeft + (int)(increments * pixelIncrement);
				} else {
					firstLinePos = textLeft - (int)(increments * pixelIncrement);				
				}
				
				firstLineX = pixelToLogical(firstLinePos);
				
				if(firstLineX < pageLeft) {
					firstLineX = pageLeft;
				}
				
				if( firstLineX > rightIndentX - minGap) {
					firstLineX = rightIndentX - minGap;
				}
				
				break;
			}
			case 3: {
				int	rightPos = logicalToPixel(rightIndentX);
				int	increments = (int)(Math.abs(rightPos - textLeft)/pixelIncrement);
				
				if( rightPos > textLeft ) {	
					rightPos = textLeft + (int)(increments * pixelIncrement);
				} else {
					rightPos = textLeft - (int)(increments * pixelIncrement);				
				}
			
				rightIndentX = pixelToLogical(rightPos);				
				// The right marker stays at least minGap right of whichever left marker is further
				// right and never passes pageRightLogical; the page bound is applied last, so it
				// wins if the two conflict.
				int maxLeft = Math.max(firstLineX, leftIndentX);
				
				if( rightIndentX < maxLeft + minGap ) {
					rightIndentX = maxLeft + minGap;						
				}
				if( rightIndentX > pageRightLogical) {
					rightIndentX = pageRightLogical;
				}
				break;
			}
			}
		}
		
		invalidate();
		
		if(dragTarget == 1 || dragTarget == 2 || dragTarget == 3)
		{
			// The tooltip sits 30 dp left of the held marker, or 30 dp right of it when that would
			// cross the view's left edge, and is centered vertically.
			int tooltipMargin	=	(int) (30.0 * density);
			int tooltipX		= 0;
			int tooltipY		= 0;
			
			int pt;
			String label;
			
			if(dragTarget == 1)
			{
				// The label is the marker's absolute distance from textLeft: pt / 1440 inches, or
				// that times 2.54 centimetres; e.g. 1080 gives 0.75 inch or 1.9 cm.
				pt = logicalToPixel(leftIndentX) - textLeft;
				pt = Math.abs(pt);
				double dCal = (pt/1440.0 * 2.54);
				double dInc = (pt/1440.0);
				
				if( useInches ) {
					dInc *= 10.0f;
					dInc = (float)dInc / 10.0f;
					// String.format rounds to the shown digits and uses the default locale's
					// decimal separator.
					label = String.format("%.2f", dInc) + "\"";
				}
				else {		
					dCal *= 10.0f;
					dCal = (float)dCal / 10.0f;
					label = String.format("%.1f", dCal);
					label += "cm";
				}
				
				tooltipView.setText(label);
				// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the text's own
				// size, used for placement.
				tooltipView.measure(0, 0);
				tooltipX = leftIndentX - tooltipView.getMeasuredWidth() - tooltipMargin; 
				
				if(tooltipX < 0)
					tooltipX = leftIndentX + tooltipMargin; 					
					
				tooltipY = (getHeight() - tooltipView.getMeasuredHeight()) / 2;
			} 
			else if(dragTarget == 2)
			{
				// Same label and placement as for the top marker, for the bottom-left marker.
				pt = logicalToPixel(firstLineX) - textLeft;
				pt = Math.abs(pt);
				double dCal = (pt/1440.0 * 2.54);
				double dInc = (pt/1440.0);
				
				if( useInches ) {
					dInc *= 10.0f;
					dInc = (float)dInc / 10.0f;
					label = String.format("%.2f", dInc) + "\"";
				}
				else {		
					dCal *= 10.0f;
					dCal = (float)dCal / 10.0f;
					label = String.format("%.1f", dCal);
					label += "cm";
				}
				
				tooltipView.setText(label);
				tooltipView.measure(0, 0);
				tooltipX = firstLineX - tooltipView.getMeasuredWidth() - tooltipMargin; 
				
				if(tooltipX < 0)
					tooltipX = firstLineX + tooltipMargin; 					

				tooltipY = (getHeight() - tooltipView.getMeasuredHeight()) / 2;
			} 
			else if(dragTarget == 3) 
			{
				// Same label and placement, for the right marker.
				pt = logicalToPixel(rightIndentX) - textLeft;
				pt = Math.abs(pt);
				double dCal = (pt/1440.0 * 2.54);
				double dInc = (pt/1440.0);

				if( useInches ) {
					dInc *= 10.0f;
					dInc = (float)dInc / 10.0f;
					label = String.format("%.2f", dInc) + "\"";
				}
				else {		
					dCal *= 10.0f;
					dCal = (float)dCal / 10.0f;
					label = String.format("%.1f", dCal);
					label += "cm";
				}

				tooltipView.setText(label);			
				tooltipView.measure(0, 0);
				tooltipX = rightIndentX - tooltipView.getMeasuredWidth() - tooltipMargin; 
				
				if(tooltipX < 0)
					tooltipX = rightIndentX + tooltipMargin; 					
					
				tooltipY = (getHeight() - tooltipView.getMeasuredHeight()) / 2;
			}
			
			// The position goes into the tooltip's FrameLayout margins, relative to the shared
			// parent.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)tooltipView.getLayoutParams();
			lp.leftMargin = tooltipX;
			lp.topMargin = tooltipY;
			
			if(!tooltipView.isShown())
				tooltipView.setVisibility(View.VISIBLE);
		} 
		else
		{
			// With no marker held, the tooltip is hidden.
			if(tooltipView.isShown())
				tooltipView.setVisibility(View.GONE);
		}
		
		// While a marker is held, the document view draws a guide at its view X; -1 clears the
		// guide. Both branches redraw the document frame.
		if( dragTarget != 0 && docView != null ){
			switch(dragTarget) {
			case 1:
				docView.setGuideX(leftIndentX);
				docView.drawFrame();
				break;
			case 2:
				docView.setGuideX(firstLineX);
				docView.drawFrame();
				break;
			case 3:
				docView.setGuideX(rightIndentX);
				docView.drawFrame();
				break;
			}
		} 
		else if(docView != null){
			docView.setGuideX(-1);
			docView.drawFrame();
		}
		
		return true;
	}
}
