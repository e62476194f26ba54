/*
 * Touch interceptor for NumberInputPopupWindow. A touch outside the popup dismisses it and is
 * consumed; other touches return false, so the popup's own views still receive them.
 */
package com.privenex.common.widget;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener
{
    final NumberInputPopupWindow popup;
    TouchDismissListener( NumberInputPopupWindow instance )
    {
        popup = instance;
    }

    @Override
    public final boolean onTouch( View v, MotionEvent event )
    {
        if ( event.getAction() == MotionEvent.ACTION_OUTSIDE )
        {
            popup.dismiss();

            return true;
        }
        
        return false;
    }
}
