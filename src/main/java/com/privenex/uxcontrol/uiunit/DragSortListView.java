/*
 * A ListView whose rows can be reordered by dragging a handle view tagged
 * "slide_thumbnail_dndicon". A drag starts either in onInterceptTouchEvent, when a down touch
 * lands inside the handle, or through beginDrag. Both snapshot the row into a translucent floating
 * window added through WindowManager and record the origin and target positions. While floatLayout
 * exists, onTouchEvent moves that window, works out the row under the finger, hides the dragged
 * row, shows move indicators and scrolls near the edges. On up or cancel it starts the owner's
 * drop animation, whose listener applies the move through ItemMoveListener and calls
 * resetItemViews.
 */
package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.common.Utils;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;

import java.util.HashMap;

public class DragSortListView extends ListView {

	private DragSortListener listener;
	/**
	 * The system's scaled touch slop; it widens the first auto-scroll bounds around the grab
	 * point.
	 */
	private final int touchSlop;
	/**
	 * Y thresholds in list coordinates: auto-scroll runs above scrollTopBound and below
	 * scrollBottomBound.
	 */
	private int scrollTopBound;
	private int scrollBottomBound;
	/**
	 * List height captured when a drag starts; the auto-scroll thresholds are fractions of it.
	 */
	private int listHeight;
	/**
	 * Adapter position where the drag began; targetPosition is the current drop position, or -1
	 * after a cancelled gesture.
	 */
	int originPosition;
	int targetPosition;
	ItemMoveListener moveListener;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/**
	 * Root of the floating window. It is set by createFloatView and nulled by removeFloatView, and
	 * onTouchEvent takes over only while it is non-null.
	 */
	LinearLayout floatLayout;
	/**
	 * Shared scratch rectangle, also used for hit tests in onTouchEvent and by
	 * DragSortAnimationListener.
	 */
	Rect drawingRect = new Rect();
	private ImageView floatImage;
	private Bitmap dragBitmap;
	/**
	 * Raw Integer-keyed maps: viewIdMap takes a child index to a check-box view id, and stateMap
	 * takes a position to an ItemCheckState. viewIdMap is read only after hasCheckedItems returns
	 * true.
	 */
	HashMap viewIdMap = null;
	HashMap stateMap = null;
	
    /**
     * touchOffsetY is the grab point's distance below the row top, and rawOffsetY converts list y
     * to window y. Example: row top 100, touch y 130, raw y 330 gives 30 and 200, so the float's y
     * is 130 - 30 + 200 = 300.
     */
    private int touchOffsetY;
    private int rawOffsetY;
    /**
     * Height written back to rows that were collapsed to 1 pixel during a drag.
     */
    int dragItemHeight;
    
    private Context context;
    /**
     * Holds the state shared with this view: the drop animation and the expanded, checkable and
     * enabled flags.
     */
    final AnimatedGridControl owner;
	
	public DragSortListView(AnimatedGridControl owner, Context context) {
		super( context );
		this.owner = owner;
		this.context = context;
		
		touchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
	}
	
	private void setWindowX( int x ) {
		windowParams.x = x;
	}
	
	/**
	 * Replaces any earlier float and loads a fresh drop animation into owner.animation, with its
	 * end listener bound to this view. It then shows the bitmap in a half-transparent window
	 * placed from the grab point. The bitmap becomes owned here; removeFloatView recycles it.
	 */
	private void createFloatView( Bitmap bitmap, int position ) {
		removeFloatView();
		
		owner.animation = AnimationUtils.loadAnimation( context, AnimIds.dragDrop );
		owner.animation.setAnimationListener(new DragSortAnimationListener(this));
		
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.y = position - touchOffsetY + rawOffsetY;
		
		// When expanded, the float starts 10 pixels left of the list's screen x; otherwise it
		// starts at x 10.
		if( owner.expanded )
		{
            int location[] = new int[2];
            getLocationOnScreen(location);

            setWindowX(location[0] - 10);
    	}
    	else
    	{
    		setWindowX(10);
    	}

	    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    // Not focusable and not touchable, so the gesture keeps reaching this list while the float
	    // follows it.
	    windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	                    			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
	                    			| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	                    			| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
	    windowParams.format = PixelFormat.TRANSLUCENT;
	    windowParams.windowAnimations = 0;

	    LinearLayout layout = new LinearLayout(context);
	    layout.setBackgroundColor( context.getResources().getColor( android.R.color.transparent ) );
        
	    ImageView image = new ImageView(context);
	    image.setImageBitmap( bitmap );
	    
	    layout.setAlpha(0.5f);
	    
	    // Unless Utils.isApi14Or15() returns true, the image alpha is also set to 128 of 255, on
	    // top of the layout's 0.5 alpha.
	    if( !Utils.isApi14Or15() )
	    {
	    	image.setImageAlpha(128);
	    }
	    
        dragBitmap = bitmap;
        floatImage = image;

        layout.addView(image);
        
        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager)context.getSystemService("window");
        windowManager.addView( layout, windowParams );
        floatLayout = layout;
	}
	
	// Restores all item views after a drop; the move indicator stays reserved only if the move was applied
	final void resetItemViews( boolean moved )
	{
		// Walks the children by index until getChildAt returns null. One layoutChildren pass is
		// tried first, so children that a pending layout would add are reset too.
		int index = 0;
        
        for( ; ; )
        {
        	View itemView = getChildAt( index );

    		if(itemView == null)
    		{
    			layoutChildren();
    			
    			itemView = getChildAt( index );
    			
    			if(itemView == null)
    			{
    				return;
    			}
    		}
            
            // Shows the check box again, since the drag may have hidden it.
            if( hasCheckedItems() && viewIdMap.get( index ) != null )
            {
                View checkBox = itemView.findViewById( (Integer)viewIdMap.get( index ) );
                if( checkBox != null )	
                	checkBox.setVisibility( View.VISIBLE );
            }
            
        	ViewGroup.LayoutParams params = itemView.getLayoutParams();
            
            // Restores full height to rows that onTouchEvent collapsed to 1 pixel.
            params.height = dragItemHeight;
            
    		itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
           
            // When the drop target is the last row, each child's below indicator is hidden again;
            // onTouchEvent shows it only in that case.
            if( targetPosition == getCount() - 1 )
            {
            	View moveIndicatorBelow = itemView.findViewWithTag( "thumbnail_move_indicator_below" );
            	moveIndicatorBelow.setVisibility( View.GONE );
            }
            
        	View moveIndicator = itemView.findViewWithTag( "thumbnail_move_indicator" );
            
            if( moved )
            {
            	moveIndicator.setVisibility( View.INVISIBLE );
            }
            else
            {
                moveIndicator.setVisibility( View.GONE );
            }
            
            index++;
        }
	}
	
	/**
	 * Starts a drag on the visible row at the given adapter position. Here the grab point is the
	 * handle's vertical centre, rectY, and y is the window y that rectY maps to. Example: row top
	 * 100, handle top 20 and height 40 give rectY 140 and touchOffsetY 40; y 340 gives rawOffsetY
	 * 200, so the float's y is 300.
	 */
	public final void beginDrag( int y, int position ) 
	{
		if( ( listener != null || moveListener != null ) && position != ListView.INVALID_POSITION ) 
		{
			ViewGroup itemView = (ViewGroup)getChildAt(position - getFirstVisiblePosition());

			View imageView = itemView.findViewWithTag( "slide_thumbnail_dndicon" );
			// Handle bounds in list coordinates: horizontal edges come from the handle's parent
			// left, vertical edges from the row top.
			int itemLeft = ((View)imageView.getParent()).getLeft() + imageView.getLeft();
			int itemTop = itemView.getTop() + imageView.getTop();
			int itemRight = ((View)imageView.getParent()).getLeft() + imageView.getRight();
			int itemBottom = itemView.getTop() + imageView.getTop() + imageView.getHeight();

			Rect dragRect = new Rect( itemLeft, itemTop, itemRight, itemBottom );
			
			int rectY = dragRect.top + (dragRect.height() / 2);
			touchOffsetY = rectY - itemView.getTop();
			rawOffsetY = y - rectY;
			imageView.getDrawingRect( drawingRect );

			// The float gets a snapshot of the row taken from its drawing cache.
			itemView.setDrawingCacheEnabled( true );
			createFloatView( Bitmap.createBitmap( itemView.getDrawingCache() ), rectY );

			targetPosition = position;
			// Origin and target start out equal, so the first move shows the dragged row as a
			// placeholder in its own place.
			originPosition = targetPosition;

			listHeight = getHeight();
			int touchSlop = this.touchSlop;
			// Example: height 600, rectY 300 and slop 16 give a top bound of min(284, 100) = 100
			// and a bottom bound of max(316, 200) = 316. A drag from the middle does not scroll
			// until it passes one of these bounds.
			scrollTopBound = Math.min( rectY - touchSlop, listHeight / 6 );
			scrollBottomBound = Math.max( rectY + touchSlop, listHeight * 2 / 6 );
		}
	}

    public final void setItemMoveListener(ItemMoveListener itemMoveListener) 
    {
    	moveListener = itemMoveListener;
    }
    
    /**
     * Returns true when any ItemCheckState stored under the keys 0 to size-1 has a positive state,
     * and false when stateMap is null or empty.
     */
    public final boolean hasCheckedItems()
    {
    	boolean result = false;
    	
    	if( stateMap != null )
    	{
    		for( int i = 0; i < stateMap.size(); i++ )
    		{
    			if( ((ItemCheckState)stateMap.get( i )).getState() > 0 )
    			{
    				result = true;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Removes the floating window and recycles the snapshot bitmap. Each step is skipped when its
     * field is already null, so the method can run more than once.
     */
    public final void removeFloatView()
    {
    	if ( floatLayout != null ) 
    	{
    		WindowManager service = (WindowManager)context.getSystemService("window");
    	
    		service.removeView( floatLayout );
            // The drawable is cleared before the bitmap is recycled, so the ImageView no longer
            // refers to it.
            floatImage.setImageDrawable( null );
            floatLayout = null;
        }
        
    	if ( dragBitmap != null ) 
    	{
    		dragBitmap.recycle();
    		dragBitmap = null;
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ) 
    {
    	// Without either listener, touches get plain ListView behaviour.
    	if(listener != null || moveListener != null)
    	{
    		switch (event.getAction()) 
    		{
    			case MotionEvent.ACTION_DOWN: 
    			{
    				// A checkable owner never starts a drag from a touch.
    				if(owner.checkable)
    				{
    					return super.onInterceptTouchEvent(event);
    				}
    				
    				int x = (int)event.getX();
    				int y = (int)event.getY();
    				
    				// pointToPosition returns an adapter position; subtracting the first visible
    				// position gives the child index.
    				int position = pointToPosition(x, y);
    				if( position != ListView.INVALID_POSITION ) 
    				{
    					ViewGroup itemView = (ViewGroup)getChildAt( position - getFirstVisiblePosition());
    					touchOffsetY = y - itemView.getTop();
    					rawOffsetY = (int)event.getRawY() - y;

						View imageView = itemView.findViewWithTag( "slide_thumbnail_dndicon" );
						imageView.getDrawingRect( drawingRect );
						int itemLeft = ((View)imageView.getParent()).getLeft() + imageView.getLeft();
						int itemTop = itemView.getTop() + imageView.getTop();
						int itemRight = ((View)imageView.getParent()).getLeft() + imageView.getRight();
						int itemBottom = itemView.getTop() + imageView.getTop() + imageView.getHeight();
						
						Rect dragRect = new Rect( itemLeft, itemTop, itemRight, itemBottom );
						
						// Strict comparisons mean a touch exactly on the handle's edge does not
						// start a drag.
						if( x > dragRect.left && x < dragRect.right && y > dragRect.top && y < dragRect.bottom )
						{
						    itemView.setDrawingCacheEnabled( true );
							// On this path the grab point is the touch y itself, so y -
							// touchOffsetY is the row top and the float appears over the row.
							createFloatView( Bitmap.createBitmap( itemView.getDrawingCache() ), y );
		
							targetPosition = position;
							originPosition = targetPosition;
		
							listHeight = getHeight();
							int touchSlop = this.touchSlop;
							scrollTopBound = Math.min( y - touchSlop, listHeight / 6 );
							scrollBottomBound = Math.max( y + touchSlop, listHeight * 2 / 6 );
							
							// Returns false without calling super, so ListView's own intercept
							// logic does not see this down event.
							return false;
						}
						else if( floatLayout != null )
						{
							// A touch outside the handle while the previous drop still animates
							// ends that drop now: the float goes and floatLayout is null, so
							// onTouchEvent hands events to ListView.
							owner.animation.setAnimationListener( null );
							// The listener is removed first, so the animation cannot run the end
							// handling a second time if it ends later.
							new DragSortAnimationListener( this ).onAnimationEnd( owner.animation );
						}
    				}
    				
    				break;
    			}
    			
	    		default:
	    		{
	    			break;
	    		}
	       }
    	}
    	
    	return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) 
    {
    	// Takes over only while a float exists; otherwise the event goes to ListView.
    	if( ( listener != null || moveListener != null ) && floatLayout != null ) 
    	{
	        switch ( event.getAction() ) 
	        {
		        case MotionEvent.ACTION_DOWN:
		        case MotionEvent.ACTION_MOVE: 
		        {
		        	// A checkable owner with enabled cleared gets plain ListView handling.
		        	if( owner.checkable && !owner.enabled )
		        	{
		        		return super.onTouchEvent(event);
		        	}
		        	
		        	int x = (int)event.getX();
	                int y = (int)event.getY();
		        
	                windowParams.y = y - touchOffsetY + rawOffsetY;
	                
	                int touchX = x;

	                int loc[] = new int[2];
	                int loc2[] = new int[2];
	                
	                // loc is the list's window location and loc2 is the parent's window location;
	                // both are used as clamp limits.
	                getLocationInWindow(loc);
	                ((View)getParent()).getLocationInWindow(loc2);

	            	// When expanded, loc switches to screen coordinates and touchX is held at no
	            	// less than 10 pixels left of the list. Otherwise touchX is held at no more
	            	// than half the float's width past the list's left. Example: loc[0] 0 and
	            	// float width 200 cap touchX at 100.
	            	if( owner.expanded )
	            	{
		            	getLocationOnScreen(loc);
		            	 
		            	if( touchX < loc[0] - 10 )
		            	{
		            		touchX = loc[0] - 10;
		            	}
	            	}
	            	else
	            	{
	            		if( touchX > loc[0] + ( floatLayout.getWidth() / 2 ) )
	            		{
	            			touchX = loc[0] + ( floatLayout.getWidth() / 2 );
	            		}
	            	}
	            	
	                // Keeps the float between the list's top and the parent's bottom. Example: a
	                // parent at 50 with height 800 and a float 120 tall limit y to 730.
	                if( windowParams.y < loc[1] )
	                {
	                	windowParams.y = loc[1];
	                }
	                
	                if( windowParams.y > loc2[1] + ( ( (View)getParent() ).getHeight() - floatLayout.getHeight() ) )
	                {
	                	windowParams.y = loc2[1] + ( (View)getParent() ).getHeight() - floatLayout.getHeight();
	                }

                	setWindowX(touchX);
                	windowManager.updateViewLayout(floatLayout, windowParams);
	            
                    // The probe point is 32 pixels above the float's top in list coordinates.
                    // Example: y 400 and touchOffsetY 30 probe at 338.
                    int position = y - touchOffsetY - 32;
                    Rect rect = drawingRect;
                    int topPosition = -1;
                    // Scans from the last child upward, so the first row whose hit rect contains
                    // the probe wins.
                    for (int i = getChildCount() - 1; i >= 0; i--) 
                    {
                    	View child = getChildAt(i);
                    	child.getHitRect(rect);
                    	if (rect.contains(0, position)) 
                    	{
                    		topPosition = i + getFirstVisiblePosition();
                    		break;
                    	}
                    }
                    
                    if (topPosition >= 0) 
                    {
                    	// Rows at or above the origin shift by one. Example with origin 2: probing
                    	// row 1 gives target 2, row 2 gives 3, and row 4 stays 4.
                    	if (topPosition <= originPosition) 
                    	{
                    		topPosition++;
                    	}
                    } 
                    else if (position < 0) 
                    {
                    	topPosition = 0;
                    }
		        
                    if (topPosition >= 0) 
                    {
                    	// The rows are restyled only on a down event or when the target has
                    	// changed.
                    	if (event.getAction() == MotionEvent.ACTION_DOWN || topPosition != targetPosition) 
                    	{
		    	        	if(listener != null)
		    	        	{
		    	        		DragSortListener dragListener = listener;
		    	        		int fromPosition = targetPosition;
		    	        	}
      	        	
                    		targetPosition = topPosition;
                    		View originView = getChildAt(originPosition - getFirstVisiblePosition());
                    		
                    		int index = 0;
                    		View itemView = null;
                    		
                    		// Decides, for each visible child, the row's visibility, its move
                    		// indicator and its below indicator. Defaults: row visible, move
                    		// indicator invisible, below indicator gone.
                    		while( (itemView = getChildAt(index)) != null )
                    		{
                    			
    	                    	View itemImage = itemView.findViewWithTag("thumbnail_move_indicator");
    	                    	View itemImageBelow = itemView.findViewWithTag("thumbnail_move_indicator_below");
                    			ViewGroup.LayoutParams params = itemView.getLayoutParams();

                    			int itemVisible = View.VISIBLE;
                    			int imageVisible = View.INVISIBLE;
                    			int imageVisibleBelow = View.GONE;

	                     		// The dragged row stays INVISIBLE, keeping its space, while the
	                     		// target is its own place. Otherwise it becomes GONE and is
	                     		// collapsed.
	                     		if (itemView.equals(originView))
	                     		{
	                     			if(targetPosition == originPosition)
	                     			{
	                     				itemVisible = View.INVISIBLE;

		                				imageVisibleBelow = View.GONE;
	                     			}
	                     			else
	                     			{
	                     				itemVisible = View.GONE;

		                				imageVisibleBelow = View.GONE;
	                     			}
	                     		} 
		                		else if(targetPosition == originPosition && getFirstVisiblePosition() + index == targetPosition + 1)
		                		{
		                			itemVisible = View.VISIBLE;

		                			imageVisible = View.VISIBLE;
		                			imageVisibleBelow = View.GONE;
		                		}
		                		else if(targetPosition < originPosition && getFirstVisiblePosition() + index == targetPosition)
		                		{
		                			if( ( targetPosition > getCount() - 1 ) )
		                			{
		                				itemVisible = View.VISIBLE;

		                				imageVisibleBelow = View.GONE;
		                			}
		                			else
		                			{
		                				imageVisible = View.VISIBLE;

		                				imageVisibleBelow = View.GONE;
		                			}
		                		}
		                		else if(targetPosition > originPosition && getFirstVisiblePosition() + index == targetPosition + 1)
		                		{
		                			if( ( targetPosition < getCount() - 1 ) )
		                			{
		                				itemVisible = View.VISIBLE;
		                				imageVisible = View.VISIBLE;
		                				
		                				imageVisibleBelow = View.GONE;
		                			}
		                			else
		                			{
		                				itemVisible = View.VISIBLE;
		                				
		                				imageVisibleBelow = View.GONE;
		                			}
		                		}
		                		else if(targetPosition == 0 && index == 0)
		                		{
		                			itemVisible = View.VISIBLE;

		                			imageVisible = View.VISIBLE;
		                			imageVisibleBelow = View.GONE;
		                		}
		                		else if(targetPosition == getCount() - 1 && getFirstVisiblePosition() + index == getCount() - 1)
		                		{
		                			itemVisible = View.VISIBLE;

		                			imageVisible = View.INVISIBLE;
		                			imageVisibleBelow = View.VISIBLE;
		                		}

		                		// When rows are checked and this child has a check-box id, only
		                		// the check box's visibility changes, with INVISIBLE turned into
		                		// GONE.
		                		if( hasCheckedItems() && viewIdMap.get( index ) != null )
	                    		{
	                    			View check = itemView.findViewById( (Integer)viewIdMap.get( index ) );

	                   				if(check != null)
	                   				{
	                   					if(itemVisible == View.INVISIBLE)
	                   					{
	                   						itemVisible = View.GONE;
	                   					}
	                   					
	                   					check.setVisibility(itemVisible);
	                   				}
	                   				else
	                   				{
	                   					
		                   				if(itemVisible == View.GONE)
	        	                    	{
	        	                    		// A GONE row is also shrunk to height 1. The loop
	        	                    		// below and resetItemViews restore dragItemHeight.
	        	                    		params.height = 1;
	        	                    	}
	        	                    	
	                   					itemView.setLayoutParams( params );
	        	                    	itemView.setVisibility( itemVisible );
	                   				}
	                    		}
	                			else
	                    		{

	                      			if(itemVisible == View.GONE)
	    	                    	{
	    	                    		params.height = 1;
	    	                    	}
	                      			
	                      			itemView.setLayoutParams(params);
	    	                    	itemView.setVisibility(itemVisible);
	                    		}

                   				itemImageBelow.setVisibility(imageVisibleBelow);
                   				itemImage.setVisibility(imageVisible);
                   				
                    			index++;
	                    	}
                    	}
                    
	            		int itemCount = getCount();
	            		// When the origin row has scrolled off the top with the target below it,
	            		// or off the bottom with the target above it, no visible child is the
	            		// origin. Every child is then reset to full height and shown, stopping at
	            		// the first null child.
	            		for (int i = 0; i < itemCount; i++) 
	            		{
	            			
	            			if(originPosition < targetPosition && originPosition < getFirstVisiblePosition())
	            			{
	            				View currentView = getChildAt(i);
	                    		
	                    		if(currentView == null)
	                    		{
	                    			break;
	                    		}
                    		
	                        	ViewGroup.LayoutParams params = currentView.getLayoutParams();
	        					
	        					params.height = dragItemHeight;
	        					
	        					currentView.setLayoutParams(params);
	        					currentView.setVisibility(View.VISIBLE);
	            			}
	            			else if(originPosition > targetPosition && originPosition > getLastVisiblePosition())
	            			{
	            				View currentView = getChildAt(i);
	                    		
	                    		if(currentView == null)
	                    		{
	                    			break;
	                    		}
                    		
	                        	ViewGroup.LayoutParams params = currentView.getLayoutParams();
	                        	
	        					
	        					params.height = dragItemHeight;
	        					
	        					currentView.setLayoutParams(params);
	        					currentView.setVisibility(View.VISIBLE);
	            			}
	            		}
		        
	                    // Once the finger passes listHeight/6 or listHeight*2/6, the bounds drop
	                    // back to those values. Example with height 600, so the bounds are 100 and
	                    // 200: y 450 is beyond (600 + 200) / 2 = 400 and gives 16, y 250 gives 4,
	                    // and y 40 is under 50 and gives -16.
	                    int speed = 0;
	                    
	                	if(y >= listHeight / 6) 
	                	{
	                			scrollTopBound = listHeight / 6;
	                	}
	                	
	                	if(y <= listHeight * 2 / 6) 
	                	{
	                			scrollBottomBound = listHeight * 2 / 6;
	                	}

	                	if (y > scrollBottomBound) 
	                	{
	                		if (y > (listHeight + scrollBottomBound) / 2) 
	                		{
	                			speed = 16;
	                		} 
	                		else 
	                		{
	                			speed = 4;
	                		}
	                	} 
	                	else if (y < scrollTopBound) 
	                	{
	                		if (y < scrollTopBound / 2) 
	                		{
	                			speed = -16;
	                		} 
	                		else 
	                		{
	                			speed = -4;
	                		}
	                	}
                	
	    				if (speed != 0) 
	    				{
	    					// Only the sign of speed is used: each qualifying move scrolls by one
	    					// item.
	    					smoothScrollByOffset(speed > 0 ? 1 : -1);
	    				}
                    }
	            }
	            
	            break;
	            
		        case MotionEvent.ACTION_UP:
		        case MotionEvent.ACTION_CANCEL:
		        {
		        	// Same handling as for moves: a checkable owner with enabled cleared gets
		        	// plain ListView handling.
		        	if( owner.checkable && !owner.enabled )
		        	{
		        		return super.onTouchEvent(event);
		        	}
		        	
		        	// The move is not applied here. It happens when the animation ends, in
		        	// DragSortAnimationListener; a cancelled gesture has no target, so the rows are
		        	// only restored.
		        	if( event.getAction() == MotionEvent.ACTION_CANCEL )
		        	{
		        		targetPosition = -1;
		        	}
		        	floatImage.startAnimation(owner.animation);
	            
		        	break;
		        }
	        }
        
	        // Every event is consumed while dragging, so ListView's own scrolling and click
	        // handling do not see it.
	        return true;
    	}
    	
        return super.onTouchEvent(event);
    }
	
}
