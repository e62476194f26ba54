/*
 * A Dialog created with the given theme resource; it keeps its owning UiUnitDialog and passes
 * every touch event unchanged to the standard Dialog dispatch.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

final class ContextMenuDialog extends Dialog {

    final UiUnitDialog owner;

    ContextMenuDialog(UiUnitDialog w1, Context context, int defStyle) {
        super(context, defStyle);
        owner = w1;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        return super.dispatchTouchEvent(event);
    }
}
