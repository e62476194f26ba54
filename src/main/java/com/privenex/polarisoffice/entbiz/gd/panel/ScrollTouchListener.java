/*
 * Forwards every touch on the view to the scroll view's gesture detector and returns its result,
 * so the event counts as consumed only when the detector takes it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener
{
    final EditPanelBodyScrollView scrollView;
    
    ScrollTouchListener( final EditPanelBodyScrollView scrollView )
    {
        this.scrollView = scrollView;
    }
    
    @Override
    public final boolean onTouch( final View view , final MotionEvent motionEvent )
    {
        return this.scrollView.gestureDetector.onTouchEvent( motionEvent );
    }
}
