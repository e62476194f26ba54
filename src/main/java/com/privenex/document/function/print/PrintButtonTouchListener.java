/*
 * Gives a tappable row its pressed look and turns a completed tap into a click. The pressed look
 * is set on the row layout, the range checkbox and the range input together. Down and move events
 * record in the pressed field whether the finger is still inside the view. An up event with
 * pressed still set forwards a click to the wrapped listener. The action-bar button is then
 * enabled or disabled based on whether the range input holds text.
 */
package com.privenex.document.function.print;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.document.extension.actionbar.ActionBarEvent;

/**
 * layout touch 시 pressed 상태와 click 처리를 위한 listener
 */
final class PrintButtonTouchListener implements View.OnTouchListener
{
    /**
     * True only while the last down or move event fell inside the view, so a finger that slides
     * off before lifting produces no click.
     */
    boolean pressed;
    final PrintActivity activity;
    private final LinearLayout layout;
    private final View.OnClickListener listener;

    PrintButtonTouchListener( PrintActivity printActivity, LinearLayout layout, View.OnClickListener listener )
    {
        activity = printActivity;
        this.layout = layout;
        this.listener = listener;
        pressed = false;
    }

    @Override
    public boolean onTouch( View v, MotionEvent ev )
    {
        boolean inView = false;
        Rect rect = new Rect( 0, 0, v.getWidth(), v.getHeight() );

        // Actions 0 and 2 are the MotionEvent down and move codes. The rectangle is in the view's
        // own coordinates, so the event's local x and y are tested directly.
        if ( ev.getAction() == 0 || ev.getAction() == 2 )
        {
            if ( rect.contains( (int) ev.getX(), (int) ev.getY() ) )
            {
                inView = true;
                pressed = true;
            }
            else
                pressed = false;
        }
        else if ( ev.getAction() == 1 && pressed && !rect.contains( (int) ev.getX(), (int) ev.getY() ) )
            pressed = false;

        // Only a down or move inside the view sets inView, so an up event always clears the
        // pressed look on all three views.
        if ( inView )
        {
            layout.setPressed( true );
            activity.rangeCheck.setPressed( true );
            activity.rangeInput.setPressed( true );
        }
        else
        {
            layout.setPressed( false );
            activity.rangeCheck.setPressed( false );
            activity.rangeInput.setPressed( false );
        }

        if ( ev.getAction() == 1 && pressed == true )
        {
            pressed = false;
            // The click is given the range input view, not the touched view. Checking the text
            // afterwards lets the action-bar button follow whatever the click left in the field.
            listener.onClick( activity.rangeInput );

            String printerName = activity.rangeInput.getText().toString();
            if ( printerName != null && printerName.length() > 0 )
                activity.mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
            else
                activity.mActionBar.dispatchAction( ActionBarEvent.SET_BTN_DISABLE );
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
