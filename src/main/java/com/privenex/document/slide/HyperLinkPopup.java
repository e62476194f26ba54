/*
 * Shows a small horizontal bar of buttons near a hyperlink area of the anchor view and closes it
 * by itself 2.5 seconds after the latest show. refresh is the entry point: it clears old buttons,
 * makes sure an item of type 1 exists, turns the offset and size fields into screen coordinates
 * with the anchor's global visible rect, and calls showTooltip only if that area overlaps the
 * visible rect. showTooltip builds the buttons, sizes the window to them and picks an x and y
 * inside the visible rect. Callers set hyperLink and the offset fields before refresh; dismiss
 * resets state so the next refresh starts empty.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

public final class HyperLinkPopup extends PopupWindow
{
	// Enent Class members.
	Activity					activity 		= null;
	EvInterface					evInterface 	= null;

	// Anchor Rect Infomation.
	Rect 						anchorRect 		= new Rect(0, 0, 0, 0);
	View                        anchorView  	= null;
	/**
	 * Global visible rect of anchorView, captured in refresh; showTooltip clamps the anchor and
	 * places the popup within it.
	 */
	Rect                        visibleRect 	= new Rect(0, 0, 0, 0);

	// Item Layout Resource Members.
	LinearLayout 				buttonContainer = null;
	HorizontalScrollView 		scrollView 		= null;
	LinearLayout				rootLayout 		= null;
	
	// etc..
	int							itemCount 		= 0;
	/**
	 * 0 by default and after reset; 1 narrows the gap to the anchor, 2 tries placing below before
	 * above.
	 */
	int							anchorMode 		= 0;
	/**
	 * Item type per button, also used as the button's view id; itemCount tells how many leading
	 * entries are in use, at most 10.
	 */
	int[]                       itemTypes 		= new int[10];

	// Secondary members.
	Handler						handler 		= null;
	/**
	 * Created on the first show and reposted on each later show, so the 2.5 second timer restarts
	 * every time.
	 */
	Runnable					dismissTask 	= null;
	Runnable					showTask		= null;
	int							pendingType 	= 0;
	/**
	 * Link shown by the popup; refresh does nothing while it is null, and the click listener reads
	 * its string, type and page number.
	 */
	EV.HYPER_LINK_EDITOR 		hyperLink 		= null;
	
	// offset Condition Member.
	int 						offsetX 		= 0;
	int 						offsetY 		= 0;
	/**
	 * Size in pixels of the link area; refresh adds it to the anchor view's screen origin for the
	 * right and bottom edges, while offsetX and offsetY give left and top.
	 */
	int 						anchorWidth 	= 0;
	int 						anchorHeight 	= 0;

	//NOTE Constructor
	public HyperLinkPopup(Activity act, View anchor)
	{
		super(act);

		//NOTE Handler 를 먼저 초기화
		handler = new Handler();
		
		activity = act; 
		anchorView = anchor;
		// View tree: rootLayout holds a HorizontalScrollView, which holds buttonContainer;
		// showTooltip adds the buttons and dividers to buttonContainer.
		scrollView = new HorizontalScrollView(act);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(lParams);
		
		buttonContainer = new LinearLayout(act);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonContainer.setLayoutParams(flParams);
		buttonContainer.setGravity(Gravity.CENTER);
		scrollView.addView(buttonContainer);

		rootLayout = new LinearLayout(act);
		FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParam);
		rootLayout.addView(scrollView);
		this.setContentView(rootLayout);
		
		// The visible background comes from the scroll view, and the window drawable is cleared.
		scrollView.setBackgroundResource(DrawableIds.popupBackground);
		this.setBackgroundDrawable(null);

		// Outside touches reach rootLayout so PopupTouchListener can dismiss; the window itself
		// does not take focus.
		rootLayout.setOnTouchListener(new PopupTouchListener(this));
		this.setOutsideTouchable(true);
		this.setFocusable(false);
	}
	
	private void showTooltip()
	{
		// Nothing to show without items; after refresh there is always at least the type 1 item.
		if (this.itemCount == 0) return;

		// Pixel Convert를 위해서 context가 필요.
		Context context;
		context = anchorView.getContext();
		// Pixels per dip, so sizes below scale with the screen; e.g. a padding of 7 dip at density
		// 2 gives 14 px.
		float density = DisplayUtil.dipToPixel(context, 1f); 

		int width = this.visibleRect.width(); 
		int height = this.visibleRect.height();
		int top = this.visibleRect.top; 
		int bottom = this.visibleRect.bottom;
		
		// An empty visible rect leaves no space to place the popup in.
		if (width == 0 && height == 0) return;

		// Button Size and padding value.
		int padding = (int) (7 * density);
		int minW = (int) (68.5f * density);
		int spacerWidth = (int)( 0.5f * density );
		
		// Item의 이벤트 리스너.
		HyperLinkClickListener clickListener = new HyperLinkClickListener(this);
		
		// Button을 생성하고, ID를 item type 값으로 넣는다.
		for(int idx = 0; idx < this.itemCount; ++idx)
		{
			//NOTE 1. text 설정부분. 	
			int resId = itemTypes[idx];
	
			String str = "";
			Resources resources = anchorView.getContext().getResources();
			// Only type 1 has a label; any other type gets a button with empty text.
			switch (resId)
			{
			case 1 	: str = resources.getString(StringIds.openHyperlink);
				break;
			default : break;
			}

			//NOTE 2. 뷰를 생성하고 추가하는 부분.
			//NOTE Divider를 채울 View			
			if(idx > 0)
			{
				// A thin divider goes between neighbouring buttons, never before the first one.
				View spacer = new View( context );
				LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams( spacerWidth, LayoutParams.MATCH_PARENT );
				spacer.setLayoutParams( spacerParams );    
				spacer.setBackgroundColor( this.activity.getResources().getColor(ColorIds.dividerColor) );   
				buttonContainer.addView( spacer );
			}
										
	 		// NOTE item 만들기
			TextView view = new TextView( context );
			// The view id carries the item type, which HyperLinkClickListener switches on.
			view.setId( itemTypes[idx] );
			view.setText( str );
			view.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14 );
			view.setTextColor( this.activity.getResources().getColor(ColorIds.buttonText) );
			view.setClickable( true );
			view.setBackgroundResource( DrawableIds.buttonBackground );
			view.setPadding( padding, 0, padding, 0 );   
		
			view.setMinWidth( minW );
			view.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, (int)(39 * density) ) );
			view.setGravity( Gravity.CENTER );

			//NOTE 3. 이벤트 설정부분.
			view.setClickable( true );
			view.setOnClickListener( clickListener );

 			buttonContainer.addView( view );	
		}
		

		// UNSPECIFIED gives the buttons' natural size, which plus the scroll view padding becomes
		// the window size.
		buttonContainer.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		int w = buttonContainer.getMeasuredWidth();
		int h = buttonContainer.getMeasuredHeight();

		int padW = scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		int padH = scrollView.getPaddingTop() + scrollView.getPaddingBottom();
		
		this.setHeight(h + padH);
		this.setWidth(w + padW);
		
		
		// 보이지 않을 위치를 맞춘다.
		if( anchorRect.top < top ) anchorRect.top = top;
		// Clamps the anchor to the visible top and bottom, left to 0 and right to the visible
		// width, so parts out of view do not pull the popup off screen.
		if( anchorRect.left < 0 ) anchorRect.left = 0;
		if( anchorRect.bottom > bottom ) anchorRect.bottom = bottom;
		if( anchorRect.right > width ) anchorRect.right = width;
		
		// Popup의 크기
		int popupWidth = this.getWidth(); 
		int popupHeight = this.getHeight();
		
		// Anchor의 크기 
		int anchorHeight = anchorRect.bottom - anchorRect.top;
		
		// Centers the popup on the anchor and then keeps it within 0 to width; e.g. anchor 100 to
		// 300 with popup width 120 gives posX 140.
		int posX = (anchorRect.right + anchorRect.left) / 2 - popupWidth / 2;		
		if( posX < 0 )
			posX = 0;
		else if( posX + popupWidth > width )
			posX = width - popupWidth;

		int posY;
		
		int pX = -1;
		int cX = -1;
		int nX = -1; 
		float ratioP = -1;
		float ratioC = -1;
		float ratioN = -1;
		// 1 : 왼쪽, 2 : 가운데, 3 : 오른쪽 기준점
		int arrowDir = -1;

		// Three candidate arrow points: 33 px in from the popup's left edge, its center, and 33 px
		// in from its right edge.
		pX = posX + 33;
		cX = posX + popupWidth / 2;
		nX = posX + popupWidth - 33;
		
		// For a point strictly inside the anchor's x span, the ratio is the longer side over the
		// shorter, so 1 means centered and larger means nearer an edge; e.g. anchor 0 to 100 and
		// point 25 gives 3. A point outside keeps -1.
		if( pX > anchorRect.left && pX < anchorRect.right )
		{
			if( pX - anchorRect.left > anchorRect.right - pX )
				ratioP = (float)( pX - anchorRect.left ) / ( anchorRect.right - pX );
			else
				ratioP = (float)( anchorRect.right - pX ) / ( pX - anchorRect.left );
		}
		if( cX > anchorRect.left && cX < anchorRect.right )
		{
			if( cX - anchorRect.left > anchorRect.right - cX )
				ratioC = (float)( cX - anchorRect.left ) / ( anchorRect.right - cX );
			else
				ratioC = (float)( anchorRect.right - cX ) / ( cX - anchorRect.left );
		}
		if( nX > anchorRect.left && nX < anchorRect.right )
		{
			if( nX - anchorRect.left > anchorRect.right - nX )
				ratioN = (float)( nX - anchorRect.left ) / ( anchorRect.right - nX );
			else
				ratioN = (float)( anchorRect.right - nX ) / ( nX - anchorRect.left );
		}
		
		// Picks the candidate with the smallest ratio, the one most centered over the anchor; any
		// tie with the center point picks 2.
		if( ratioP > 0)
		{
			if( ratioC > 0 )
			{
				if( ratioN > 0 )
				{
					if( ratioP < ratioN )
					{
						if( ratioP < ratioC )
							arrowDir = 1;
						else
							arrowDir = 2;
					}
					else
					{
						if( ratioN < ratioC )
							arrowDir = 3;
						else
							arrowDir = 2;
					}
				}
				else
				{
					if( ratioP < ratioC )
						arrowDir = 1;
					else
						arrowDir = 2;
				}
			}
			else if( ratioN > 0 )
			{
				if( ratioP < ratioN )
					arrowDir = 1;
				else
					arrowDir = 3;
			}
			else
			{
				arrowDir = 1;
			}
		}
		else if( ratioC > 0 )
		{
			if( ratioN > 0 )
			{
				if( ratioN < ratioC )
					arrowDir = 3;
				else
					arrowDir = 2;
			}
			else
			{
				arrowDir = 2;
			}
		}
		else if (ratioN > 0 )
		{
			arrowDir = 3;
		}

		// 어디에도 걸리는 위치가 없을경우 Anchor 중앙에 가장 가까운 기준점을 선택한다.
		if (arrowDir == -1)
		{
			// With no point over the anchor, picks the one nearest the anchor's center x; e.g.
			// center 500 and points 60, 120, 180 pick 3.
			int noneRad = ( anchorRect.right + anchorRect.left ) / 2;
			int pDis = Math.abs(pX - noneRad);
			int cDis = Math.abs(cX - noneRad);
			int nDis = Math.abs(nX - noneRad);
			
			if(pDis < cDis)
			{
				if( pDis < nDis )
					arrowDir = 1; 
				else
					arrowDir = 3; 
			}
			else
				if( nDis < cDis )
					arrowDir = 3; 
				else
					arrowDir = 2; 
		}

		// anchorMode 1 일 때는 Anchor와의 간격을 줄인다.
		int normalAbove = 25;

		if(this.anchorMode == 1)
			normalAbove = 6;
		
		
		// -1 marks a candidate position that was not chosen.
		int abovePos = -1;
		int centerPos = -1;
		int belowPos = -1;

		// anchorMode 2 는 아래쪽을 먼저 시도한다.
		if( this.anchorMode == 2 )
		{
			// Below comes first; an anchor taller than two thirds of the visible height centers
			// the popup on it instead, e.g. height 900 and anchor 700, which is over 600.
			belowPos = anchorRect.bottom + normalAbove;

			if( anchorHeight > height * 2.0f / 3.0f )
			{
				centerPos = anchorRect.top + ( anchorHeight / 2 ) - ( popupHeight / 2 );
				belowPos = -1;
			}
			else if( belowPos + popupHeight > bottom )
			{
				centerPos = anchorRect.top + ( anchorHeight / 2 ) - ( popupHeight / 2 );
				belowPos = -1;
				// Fallbacks when below runs past the bottom: centered on the anchor, then just
				// inside its top, then above it, and finally pinned near the visible top.
				if( centerPos + popupHeight > bottom )
				{
					centerPos = anchorRect.top + normalAbove;
					if( centerPos + popupHeight > bottom )
					{
						abovePos = anchorRect.top - normalAbove - popupHeight;
						centerPos = -1;
						if( abovePos < top )
						{
							abovePos = top + normalAbove;
							centerPos = -1;
							belowPos = -1;
						}
					}
				}
			}
		}
		else
		{
			// top 기준점 처음후보 위, 두번째후보 아래
			abovePos = anchorRect.top - normalAbove - popupHeight;
	
			// Other modes try above first; a tall anchor centers, and if above runs past the top,
			// below is tried with a 27 px gap, 31 px in mode 1, else the popup centers on the
			// anchor.
			if( anchorHeight > height * 2.0f / 3.0f )
			{
				centerPos = anchorRect.top + ( anchorHeight / 2 ) - ( popupHeight / 2 );
				abovePos = -1;
				belowPos = -1;
			}
			else if( abovePos < top )
			{	
				abovePos = -1;
				belowPos = anchorRect.bottom + 27; 
				if( this.anchorMode == 1 )
					belowPos = belowPos + 4;
				if( belowPos + popupHeight > bottom )
				{
					belowPos = -1;
					centerPos = anchorRect.top + anchorHeight / 2 - popupHeight / 2;
				}
				else
					centerPos = -1;
			}
		}
		
		// 결정된 위치 중 가운데, 아래, 위 순서로 사용한다. (기준점 방향과 관계없이 같은 값)
		if( centerPos != -1 )
			posY = ( arrowDir == 1 || arrowDir == 2 ) ? centerPos : centerPos;
		else if( belowPos != -1 )
			posY = ( arrowDir == 1 || arrowDir == 2 ) ? belowPos : belowPos;
		else
			posY = abovePos;
				
		// Places the window at the computed x and y with no gravity adjustment.
		showAtLocation(anchorView, Gravity.NO_GRAVITY, posX, posY );
		// The first show creates the dismiss task; later shows cancel the pending run and repost
		// it, so the close time counts from the latest show.
		if (dismissTask == null)
		{
			//NOTE 2.5초 후에 팝업을 닫는다.
			dismissTask = new PopupDismissTask(this);
			handler.postDelayed(dismissTask, 2500);
		}
		else if (dismissTask != null)
		{
			handler.removeCallbacks(dismissTask);
			handler.postDelayed(dismissTask, 2500);
			
		}		
	}

	/**
	 * Clears mode, anchor and items and removes all buttons; refresh and dismiss both run it, so
	 * buttons never pile up across shows. hyperLink and the offsets are kept.
	 */
	private void reset()
	{
		anchorMode = 0;

		anchorRect.set(0, 0, 0, 0);
		itemCount = 0;

		// 모든 Button을 삭제한다.
		buttonContainer.removeAllViews();
	}

	public final void refresh()
	{
		reset();

		// Without a link nothing is shown and the popup stays empty.
		if (hyperLink == null) return;

		// URL 항목이 없으면 추가한다.
		if (itemCount != 10)
		{
			// itemCount is 0 right after reset, so this search finds nothing and type 1 becomes
			// the only item.
			boolean isFind = false; 
			for (int idx = 0; idx < itemCount; idx++)
			{
				if (itemTypes[idx] == 1)
				{
					isFind = true;
					break;
				}
			}
			if (!isFind) 
			{
				itemTypes[itemCount] = 1;
				itemCount++;
			}
		}

		int aOX = offsetX;
		int aOY = offsetY;
		int aCX = anchorWidth;
		int aCY = anchorHeight;

		Rect rect = new Rect();
		Point point = new Point();

		boolean bIsVisibility = true;
		// Fills rect with the anchor's visible area and point with its global offset; false means
		// the anchor is wholly hidden.
		boolean bIsVisibleRect = anchorView.getGlobalVisibleRect(rect, point);
		if( bIsVisibleRect == true )
		{
			// e.g. point (10,50), offsets (5,20) and size 100x30 give left 15, top 70, right 110,
			// bottom 80.
			anchorRect.left = aOX + point.x;
			anchorRect.top = aOY + point.y;
			anchorRect.right = point.x + aCX;
			anchorRect.bottom = point.y + aCY;
			visibleRect.set(rect);

			// Hidden when the link area does not overlap the visible rect on either axis; merely
			// touching edges counts as no overlap.
			if( anchorRect.right <= rect.left || anchorRect.left >= rect.right || anchorRect.top >= rect.bottom || anchorRect.bottom <= rect.top )
				bIsVisibility = false;
		}
		else
			bIsVisibility = false;
		
		
		if( bIsVisibility == true )
					showTooltip();

	}

	@Override
	public final void dismiss()
	{
		// Resetting first means every close path, whether timer, outside touch or button tap,
		// leaves the popup empty for the next refresh.
		reset();
		super.dismiss();
	}
	
	@Override
	public final void showAsDropDown(View anchor, int xoff, int yoff)
	{
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
