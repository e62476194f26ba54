/*
 * Lays out an adapter's views in one horizontal row and scrolls through them, reusing views that
 * leave the screen. The gesture listener and flings move the scroll position currentScrollX and
 * then request a layout. onLayout does the work: it applies the Scroller, clamps the position to
 * the range 0 to maxScrollX, drops views past either edge, fills gaps on the right and then the
 * left, and places the children end to end from displayOffset. Visible children cover adapter
 * positions firstIndex+1 through lastIndex-1. After each layout a task is posted again while the
 * scroller runs, and a settling task once it stops. Selection methods are empty stubs.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.privenex.util.DisplayUtil;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView
{
    protected ListAdapter adapter;
    protected int previousScrollX, currentScrollX;
    protected Scroller scroller;    
    public boolean scrollable = true;
    /**
     * This is the adapter position just before the first child, so -1 means the first child is
     * item 0. lastIndex is the position one past the last child.
     */
    int firstIndex = -1;
    private int lastIndex = 0;
    /**
     * The real limit is unknown until the last adapter item has been laid out, so scrolling stays
     * unbounded to the right until then.
     */
    private int maxScrollX = Integer.MAX_VALUE;

    /**
     * The x of the first child relative to this view. It is 0 or negative while the first child is
     * partly scrolled off the left.
     */
    private int displayOffset = 0;

    private GestureDetector gestureDetector;
    
    private float touchDownX, touchDownY;
    private Rect hitRect;
    
    /**
     * Views removed in onLayout wait here and go back to the adapter as convertView.
     */
    private Queue recycledViews = new LinkedList();
    boolean needsReset = false;
    
    /**
     * Zero until setItemWidth runs; scrollToItemWithOffset then measures a real item instead.
     */
    private int itemWidth = 0;
    private AbsListView.OnScrollListener scrollListener;

    boolean layoutRequested = false;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    boolean touchFinished = true;
    
    private int scrollState = 0;
    private DataSetObserver dataSetObserver = new ListDataObserver(this);
    
    public HorizontalListView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        resetState();
    }
    
    /**
     * viewPos -1 appends the child and 0 puts it first. Children without layout params get
     * MATCH_PARENT. Measuring uses AT_MOST with this view's size, so no child can claim more than
     * the view.
     */
    private void addAndMeasureChild(final View child, int viewPos) 
    {
        LayoutParams params = child.getLayoutParams();
        if(params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    // the views are rebuilt from the last scroll position on the next layout
    void requestReset()
    {
        needsReset = true;
    }

    /**
     * Clears only the index and scroll bookkeeping. Children and the scroller are left alone, so
     * callers clear views themselves.
     */
    private synchronized void resetState()
    {
        firstIndex = -1;
        lastIndex = 0;
        displayOffset = 0;
        previousScrollX = 0;
        currentScrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
    }
    
    private synchronized void reset()
    {
        resetState();

        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    /**
     * Reports a touch-scroll state and starts the scroller from the current position. The motion
     * only moves forward in onLayout, so the caller must request a layout.
     */
    private synchronized void smoothScrollTo(final int scrollTo)
    {
        setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    	scroller.startScroll(currentScrollX, 0, scrollTo - currentScrollX, 0);
    }


	public final ListAdapter getListAdapter()
	{
		return adapter;
	}

    /**
     * Chooses how to align the target. At or before the first visible item, the item goes to the
     * left edge. At or after the last visible item, its right edge lines up with the view's right
     * edge, using the first child's width: with a 400 px view, 80 px items and position 10, the
     * target is 800-320=480. With nothing laid out, or more than two items before the last visible
     * one, the item goes to the left edge. Otherwise it calls setSelection, which is empty.
     */
    public void scrollToItem(final int position)
    {
        if(position <= getFirstVisiblePosition())
        {
            scrollToItemWithOffset(position, 0);
        }
        else if(getLastVisiblePosition() != -1 && position >= getLastVisiblePosition())
        {
            View child = getChildAt(0);
            scrollToItemWithOffset(position, getMeasuredWidth() - child.getMeasuredWidth());
        }
        else if(getFirstVisiblePosition() == 0 && getLastVisiblePosition() == -1)
        {
            scrollToItemWithOffset(position, 0);
        }
        else if( (getLastVisiblePosition() - 2) > position )
        {
            scrollToItemWithOffset(position, 0);
        }
        else
        {
            setSelection(position);
        }
    }

	/**
	 * A position equal to the count is still accepted; only larger ones return. The target is
	 * position times width minus offset, clamped to 0 through count times width. For example,
	 * itemWidth 100, position 5 and offset 0 give 500. onLayout later clamps the position again to
	 * maxScrollX.
	 */
	public final synchronized void scrollToItemWithOffset(final int position, final int offset)
	{
        if(adapter == null || position > adapter.getCount())
            return;

        int width = itemWidth;

        if(width == 0 && adapter.getCount() > 0)
        {
          // With no fixed item width, one adapter view is built, measured and removed again just
          // to learn the width.
          final View child = adapter.getView(Math.min(lastIndex, adapter.getCount() - 1), (View)recycledViews.poll(), this);
          addAndMeasureChild(child, -1);
          width = child.getMeasuredWidth();
          removeViewInLayout(child);
        }

        int offsetPos = position * width - offset;

        if (offsetPos < 0)
            offsetPos = 0;

        if(offsetPos > adapter.getCount()*width)
            offsetPos = adapter.getCount()*width;

        this.smoothScrollTo(offsetPos);
        this.setSelection(position);
        requestLayout();
	}

	public final void setOnScrollListener(AbsListView.OnScrollListener scrollListener)
	{
	    this.scrollListener = scrollListener;
	}

	/**
	 * Recycled views belong to the old adapter, so they are thrown away before the new adapter is
	 * registered. reset then rebuilds from position 0.
	 */
	public final void setListAdapter(final ListAdapter adapter)
	{
        if (this.adapter != null) 
        {
            recycledViews.clear();
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        reset();
	}
	
    private GestureDetector.OnGestureListener gestureListener = new ListGestureListener(this);

    /**
     * Picks a dp width by device class and converts it to pixels. On tablets only bXL matters and
     * bPort is ignored; a phone in portrait without XL gets 80dp.
     */
    public final void setItemWidth(final boolean bPort, final boolean bXL, final boolean bTablet)
    {
        if (bTablet == true)
        {
            if(bXL == true)
            {
            	itemWidth = DisplayUtil.dipToPixel(getContext(), 110.0f);
            }
            else
            	itemWidth = DisplayUtil.dipToPixel(getContext(), 86.0f);
        }
        else
        {
            if (bPort == false)
            {
                if(bXL == true)
                	itemWidth = DisplayUtil.dipToPixel(getContext(), 114.66f);
                else
                	itemWidth = DisplayUtil.dipToPixel(getContext(), 90.66f);
            }
            else
            {
                if(bXL == true)
                	itemWidth = DisplayUtil.dipToPixel(getContext(), 99.66f);
                else
                	itemWidth = DisplayUtil.dipToPixel(getContext(), 80.0f);
            }
        }        
    }

    {
        // Field initialisers and this initialiser block run in textual order, so gestureListener,
        // declared above, is already set when the detector is built.
        scroller = new Scroller(getContext());  

        gestureDetector = new GestureDetector(getContext(), gestureListener);

    }

    /**
     * The velocity is negated because a leftward fling must raise the scroll X. The fling is
     * bounded to the range 0 to maxScrollX.
     */
    protected final boolean fling(final float velocityX)
    {
    	setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    	synchronized(this)
    	{
    	    scroller.fling(currentScrollX, 0, (int)-velocityX, 0, 0, maxScrollX, 0, 0);
    	}
        requestLayout();
        return true;
    }

    /**
     * x and y are in this view's coordinates. The search runs from the last child, so a later
     * child wins where children overlap. A hit returns its adapter position, firstIndex+pos+1; no
     * hit returns -1.
     */
    public final int findPositionAt(final int x, final int y)
    {
        Rect hitRect = this.hitRect;
        if(hitRect == null)
        {
        	this.hitRect = new Rect();
            hitRect = this.hitRect;
        }

        for(int pos = getChildCount() - 1; pos >= 0; pos--)
        {
            View v = getChildAt(pos);
            if(v.getVisibility() == View.VISIBLE)
            {
                v.getHitRect(hitRect);
                if(hitRect.contains(x, y))
                    return firstIndex + pos + 1;
            }
        }
    	return -1;
    }

	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
        // ACTION_UP marks the touch finished and reports the idle state. Every event, including
        // ACTION_UP, still goes to the gesture detector.
        touchFinished = false;

        if(MotionEvent.ACTION_UP == ev.getAction())
        {
            touchFinished = true;
        	setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        else
            touchFinished = false;

        return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public void setSelection(final int position) {
	}

	@Override
	public View getSelectedView()
    {
		return null;
	}

	/**
	 * scrollState changes only while a listener is set, and the listener gets null in place of an
	 * AbsListView.
	 */
	final void setScrollState(final int newState)
    {
    	if (newState != scrollState && scrollListener != null)
        {
    		scrollState = newState;
        	scrollListener.onScrollStateChanged(null, newState);
        }
    }

    /**
     * ACTION_DOWN is never taken, so children can still receive taps. Once the finger moves more
     * than 5 px on either axis, this view takes the rest of the gesture to scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev)
    {
        switch(ev.getActionMasked())
        {        
	        case MotionEvent.ACTION_DOWN:
	            touchDownX = ev.getX();
	            touchDownY = ev.getY();
	            return false;
	                
	        case MotionEvent.ACTION_MOVE:
	            float dX = Math.abs(ev.getX() - touchDownX);
	            float dY = Math.abs(ev.getY() - touchDownY);
	            if(dX > 5 || dY > 5) 
	                return true;
	            return false;
        
	        default:
	        	return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Stopping the scroller leaves currentScrollX at the last value onLayout applied.
     */
    protected final boolean stopScrolling()
    {
    	scroller.forceFinished(true);
        return true;
    }

    /**
     * A positive delta raises the scroll X and moves the content left. Going out of range is fixed
     * by the clamp in onLayout.
     */
    protected final void scrollByDelta(final int deltaX)
    {
    	setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    	synchronized(this)
    	{
    		currentScrollX += deltaX;
    	}
        requestLayout();
    }

	@Override
	public void setAdapter(final Adapter adapter)
	{
		setListAdapter((ListAdapter)adapter);
	}

	@Override
	public Adapter getAdapter()
	{
		return adapter;
	}

	@Override
	public void setOnItemSelectedListener(final OnItemSelectedListener listener)
	{
		this.onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener)
	{
		this.onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(final OnItemLongClickListener listener)
	{
		this.onItemLongClickListener = listener;
	}

	/**
	 * Needs an adapter; it is not checked for null here.
	 */
	@Override
	public int getCount()
	{
		return adapter.getCount();
	}

	@Override
	protected synchronized void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
	{
        super.onLayout(changed, left, top, right, bottom);

        if(adapter == null)
            return;

        // Rebuilds from no children while keeping the old position. After resetState,
        // previousScrollX is 0, so dx becomes minus the old position. For example, an old position
        // of 300 gives dx -300: items are added from position 0 until they cover width+300 px and
        // are then shifted 300 px left.
        if(needsReset)
        {
            final int previousX = previousScrollX;
            resetState();
            removeAllViewsInLayout();
            currentScrollX = previousX; 
            needsReset = false;
        }
        
        // Advances a running fling or smooth scroll and takes its current x.
        if(scroller.computeScrollOffset())
        	currentScrollX = scroller.getCurrX();
        
        // Both edges stop the scroller so that a fling does not keep pushing past the range.
        if(currentScrollX <= 0)
        {
        	currentScrollX = 0;
            scroller.forceFinished(true);
        }

        if(currentScrollX >= maxScrollX)
        {
        	currentScrollX = maxScrollX;
            scroller.forceFinished(true);
        }

        // A positive dx moves the content right. For example, going from 200 to 260 gives -60, so
        // every child moves 60 px left.
        final int dx = previousScrollX - currentScrollX;

        View child = getChildAt(0);

        // Each child whose right edge passes the left edge after the shift is recycled.
        // displayOffset grows by its width so the children left behind keep their place, and
        // firstIndex moves forward.
        while(child != null && child.getRight() + dx <= 0)
        {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);

        // Each child whose left edge passes the right edge after the shift is recycled, and
        // lastIndex moves back.
        while(child != null && child.getLeft() + dx >= getWidth())
        {
            recycledViews.offer(child);
            removeViewInLayout(child);
            lastIndex--;
            child = getChildAt(getChildCount() - 1);
        }

        child = getChildAt(getChildCount() - 1);
        int rightEdge = (child != null) ? child.getRight() : 0;

        // Adds adapter views on the right until the shifted right edge reaches the view width or
        // the adapter runs out.
        while(rightEdge + dx < getWidth() && lastIndex < adapter.getCount())
        {
            child = adapter.getView(lastIndex, (View)recycledViews.poll(), this);

            addAndMeasureChild(child, -1);

            rightEdge += child.getMeasuredWidth();

            // maxScrollX is set once the last item is added, assuming every item has that item's
            // width. For example, 20 items of 100 px in a 480 px view give 1520. When all items
            // fit, it is clamped to 0.
            if(lastIndex == adapter.getCount() - 1)
            {
                child.measure(0, 0);
                maxScrollX = (child.getMeasuredWidth() * adapter.getCount()) - getWidth();
            }
            
            if (maxScrollX < 0)
            	maxScrollX = 0;
            
            lastIndex++;
        }

        child = getChildAt(0);

        int leftEdge = (child != null) ? child.getLeft() : 0;
        
        // Adds views on the left while a gap remains and earlier positions exist. displayOffset
        // moves left by each new width.
        while(leftEdge + dx > 0 && firstIndex >=0)
        {
            child = adapter.getView(firstIndex, (View)recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            firstIndex--;
            displayOffset-=child.getMeasuredWidth();
        }

        if(getChildCount() > 0)
        {
            // Applies this pass's shift once, then places the children end to end from the top,
            // each at its measured size.
            displayOffset += dx;
            int nextX = displayOffset;

            for(int index = 0; index < getChildCount(); index++)
            {
                child = getChildAt(index);
                final int childWidth = child.getMeasuredWidth();
                child.layout(nextX, 0, nextX + childWidth, child.getMeasuredHeight());
                nextX += childWidth;
            }
        }
        previousScrollX = currentScrollX;


        // While the scroller still runs, another layout pass is posted; once it has finished, the
        // settling task is posted instead.
        if(!scroller.isFinished())
        	post(new ListLayoutTask(this));
        else
        	post(new HorizontalScrollSettler(this));
	}

    @Override
    public int getFirstVisiblePosition()
    {
        // Taken from lastIndex and the child count, and never below 0.
        final int p = lastIndex - getChildCount();
        return (p > 0 ? p : 0);
    }

    @Override
    public int getLastVisiblePosition()
    {
        // Returns -1 before any item has been laid out.
        return lastIndex  - 1;
    }
    
}
