/*
 * Turns any touch on the edit popup's root view into a dismiss, and consumes the touch only when a
 * popup window was actually open.
 */
package com.privenex.document.text.control;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener
   implements View.OnTouchListener
{

    final EditPopupCtrl owner;

    DismissTouchListener(EditPopupCtrl popupCtrl)
    {
        super();
        owner = popupCtrl;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return owner.dismiss();
    }
}
