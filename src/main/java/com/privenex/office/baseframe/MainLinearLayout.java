/*
 * Root layout that judges from its measured height whether the soft keyboard is up, and resizes an
 * attached anchor view when its own size changes. attach must be called first: it sets the anchor,
 * the bottom bar, the activity and the pixel threshold, and onMeasure does nothing until an
 * activity is attached. onMeasure caches the screen height for each orientation and sets
 * keyboardVisible, which EvBaseViewerFragment reads through isMainLayoutVisible. onSizeChanged
 * posts an expand or a collapse of the anchor to run 100 ms later.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class MainLinearLayout extends LinearLayout
{

    View anchorView = null;
    /**
     * hideAction holds the expand runnable and showAction the collapse one; onSizeChanged creates
     * each on first use.
     */
    Runnable hideAction = null;
    Runnable showAction = null;
    private View bottomBar = null;
    
    Activity attachedActivity = null;
    boolean visibleSoftKeyboard = false;
    
    // 키보드 올라왔는지 내려갔는지 판단하는 기준 높이
    int DELTA = 150;
    public boolean keyboardVisible = false;
    
    private int m_currentOrientation = -1;
    
    public MainLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MainLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MainLinearLayout(Context context) {
        super(context);
    }
    
    /**
	 * 키보드 체크
	 */
    public final void setHasKeyboard(){
    	visibleSoftKeyboard = true;
    }

    public final void attach(Activity activity, View anchorView)
    {
    	// Replaces the default 150 px threshold with 100.5 dip converted to pixels for this
    	// screen.
    	DELTA = DisplayUtil.dipToPixel(getContext(), 100.5f);
        this.anchorView = anchorView;
        bottomBar = findViewById( ViewIds.bottomBar );
        attachedActivity = activity;
    }

    /**
     * Gives the attached anchor view (the editor's text panel) its expanded height now, as the
     * portrait layout does after a resize. Needs attach first.
     */
    public final void expand()
    {
        new ExpandLayoutRunnable(this).run();
    }

    /**
     * Gives the attached anchor view its collapsed height now, as the landscape layout does after
     * a resize. Needs attach first.
     */
    public final void collapse()
    {
        new CollapseLayoutRunnable(this).run();
    }

    /**
     * Screen heights in pixels, read on the first measure in each orientation; -1 until then.
     */
    private int portraitHeight = -1;
    private int landscapeHeight = -1;
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	
    	if ( null == attachedActivity )
    		return;

    	Configuration orientation = attachedActivity.getResources().getConfiguration();

    	if(orientation.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
    		if(portraitHeight == -1){
        		WindowManager window = attachedActivity.getWindowManager();
            	if(null != window){
            		Display display = window.getDefaultDisplay();
            		if(null != display){
            			Point pt = new Point();
            			display.getSize(pt);
            			portraitHeight = pt.y;
            		}
            	}
        	}
        }
        else if(orientation.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        	if(landscapeHeight == -1){
        		WindowManager window = attachedActivity.getWindowManager();
            	if(null != window){
            		Display display = window.getDefaultDisplay();
            		if(null != display){
            			Point pt = new Point();
            			display.getSize(pt);
            			landscapeHeight = pt.y;
            		}
            	}
        	}
        }
    	
    	// The first measure, and any measure right after an orientation change, only record the
    	// orientation; the keyboard test runs when two measures in a row share one orientation.
    	if(m_currentOrientation == -1){
    		
    		m_currentOrientation = orientation.orientation;
    			
    	}
    	else if(m_currentOrientation != orientation.orientation){
    		m_currentOrientation = orientation.orientation;
    	}
    	else{
			
			m_currentOrientation = orientation.orientation;
    	
			// 측정 높이가 화면 높이보다 기준 높이 이상 작으면 키보드가 올라온 것으로 본다.
			int height = View.MeasureSpec.getSize(heightMeasureSpec);
			// For example, with portraitHeight 1920 and DELTA 300, a measured height of 1200 marks
			// the keyboard visible and 1700 marks it hidden. The shrinking and growing branches
			// apply the same test, and a height equal to the current one leaves the flag as it
			// was.
			if( getHeight() > height ){
				if(m_currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
		    		if( height < landscapeHeight - DELTA){
		    			keyboardVisible = true;
		    		}
		    		else
		    		{
		    			keyboardVisible = false;
		    		}
		    	}
		    	else if(m_currentOrientation == Configuration.ORIENTATION_PORTRAIT)
		    	{
		    		if( height < portraitHeight - DELTA)
		    		{
		    			keyboardVisible = true;
		    		}
		    		else
		    		{
		    			keyboardVisible = false;
		    		}
		    	}
			}
			else if( getHeight() < height ){
				if(m_currentOrientation == Configuration.ORIENTATION_PORTRAIT){
		    		if( height < portraitHeight - DELTA){
		    			keyboardVisible = true;
		    		}
		    		else
		    		{
		    			keyboardVisible = false;
		    		}
		    	}
				else if(m_currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
		    		if( height < landscapeHeight - DELTA){
		    			keyboardVisible = true;
		    		}
		    		else
		    		{
		    			keyboardVisible = false;
		    		}
		    	}
			}
			
    	}
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
        new StringBuilder(String.valueOf(oldh)).append("->").append(h);
        DebugLog.debug();
    	
        // Acts only on a real, positive height change while the anchor is shown.
        if ((h > 0) && (h != oldh) && (anchorView != null) && anchorView.isShown() ) {
            int mainHeight = anchorView.getHeight();
            if (bottomBar != null) {
                bottomBar.getHeight();
            }
            int orientation = getResources().getConfiguration().orientation; 
            // In landscape an anchor taller than 150.5 dip is collapsed; in portrait one shorter
            // than that is expanded.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mainHeight > DisplayUtil.dipToPixel(this.getContext(), 150.5f)) {
                    if (showAction == null)
                        showAction = new CollapseLayoutRunnable(this);
                    
                    // Both pending runnables are removed first so that only the latest posted
                    // resize runs.
                    this.removeCallbacks(showAction);
                    this.removeCallbacks(hideAction);
                    this.postDelayed(showAction, 100);                    
                }
            } else {
                if (mainHeight<DisplayUtil.dipToPixel(this.getContext(), 150.5f))   {  
                    if (hideAction == null)
                    	hideAction = new ExpandLayoutRunnable(this);

                    this.removeCallbacks(showAction);
                    this.removeCallbacks(hideAction);
                    this.postDelayed(hideAction, 100);
                }
            }
   
        }
    }
    
}
