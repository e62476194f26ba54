/*
 * Gives the two option rows of the print screen their pressed look while a finger is down on them.
 * The first layout presses the all-pages checkbox. The second presses the range checkbox and range
 * input together. A down or move inside any view it is attached to also enables the action-bar
 * button.
 */
package com.privenex.document.function.print;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.document.extension.actionbar.ActionBarEvent;

/**
 * 인쇄 화면의 layout touch 처리를 위한 listener
 */
final class PrintLayoutTouchListener implements View.OnTouchListener
{
    final PrintActivity activity;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;

    PrintLayoutTouchListener( PrintActivity printActivity, LinearLayout topLayout, LinearLayout bottomLayout )
    {
        activity = printActivity;
        firstLayout = topLayout;
        secondLayout = bottomLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // True for both down (0) and move (2) events, not only for movement.
        boolean moved = event.getAction() == 0 || event.getAction() == 2;
        boolean inView = new Rect( 0, 0, v.getWidth(), v.getHeight() ).contains( (int)event.getX(), (int)event.getY() );

        if ( moved && inView )
        {
            if ( v.equals( firstLayout ) )
                activity.allPagesCheck.setPressed( true );
            else if ( v.equals( secondLayout ) )
            {
                activity.rangeCheck.setPressed( true );
                activity.rangeInput.setPressed( true );
            }

            // The button is enabled for any view this listener is attached to, and nothing here
            // disables it again when the finger leaves.
            activity.mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
        }
        else
        {
            if ( v.equals( firstLayout ) )
                activity.allPagesCheck.setPressed( false );
            else if ( v.equals( secondLayout ) )
            {
                activity.rangeCheck.setPressed( false );
                activity.rangeInput.setPressed( false );
            }
        }

        // Returning false leaves the event to the view's own handlers.
        return false;
    }
}
