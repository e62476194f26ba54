/*
 * Shows the keyboard for the memo input whenever a touch starts on the dialog's scroll area.
 */
package com.privenex.common.memo;

import android.view.MotionEvent;
import android.view.View;

final class DialogTouchListener implements View.OnTouchListener {
    final MemoDialog owner;

    DialogTouchListener( MemoDialog owner )
    {
        this.owner = owner;
    }

	@Override
    public final boolean onTouch( View view , MotionEvent event )
    {
		if ( event.getAction(  ) == MotionEvent.ACTION_DOWN )
		{
            this.owner.focusInput( );
		}

		// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
		return false;
    }

}
