/*
 * Keeps the soft keyboard out of the way of scrolling. When a scroll starts, the page-range field
 * gives up focus and the keyboard is hidden. When the scroll ends, the field gets focus and the
 * keyboard back, but only if the range option is checked.
 */
package com.privenex.document.function.print;

import com.privenex.common.widget.ScrollStateListener;
import com.privenex.util.KeyboardUtil;

/**
 * scroll 시작/종료 시 keyboard 처리를 위한 listener
 */
final class PrintScrollStateListener implements ScrollStateListener
{
    final PrintActivity activity;

    PrintScrollStateListener( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void onScrollStart()
    {
        if ( activity.rangeInput.isFocused() )
        {
            // Focusability is switched off, not just focus cleared, so the field can't take focus
            // back during the scroll. onScrollEnd switches it on again.
            activity.rangeInput.setFocusable( false );
            activity.rangeInput.setFocusableInTouchMode( false );
            KeyboardUtil.hideKeyboard( activity.activity, activity.rangeInput.getWindowToken() );
        }
    }

    @Override
    public void onScrollEnd()
    {
        if ( activity.rangeCheck.isChecked() )
        {
            activity.rangeInput.setFocusable( true );
            activity.rangeInput.setFocusableInTouchMode( true );
            activity.rangeInput.requestFocus();
            KeyboardUtil.showKeyboard( activity.rangeInput );
        }
    }
}
