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

    /**
     * The edit text is made unfocusable while scrolling so it cannot take focus and reopen the
     * keyboard mid-scroll.
     */
    @Override
    public void onScrollStart()
    {
        if ( activity.editText.isFocused() )
        {
            activity.editText.setFocusable( false );
            activity.editText.setFocusableInTouchMode( false );
            KeyboardUtil.hideKeyboard( activity.host, activity.editText.getWindowToken() );
        }
    }

    /**
     * Focus and the keyboard return only when the check box is checked. Otherwise the edit text
     * stays unfocusable.
     */
    @Override
    public void onScrollEnd()
    {
        if ( activity.checkBox.isChecked() )
        {
            activity.editText.setFocusable( true );
            activity.editText.setFocusableInTouchMode( true );
            activity.editText.requestFocus();
            KeyboardUtil.showKeyboard( activity.editText );
        }
    }
}
