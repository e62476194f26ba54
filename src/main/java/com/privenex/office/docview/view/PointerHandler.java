/*
 * Handles PointerDrawView's delayed messages. MSG_INIT and MSG_RESET both clear touchState and
 * invalidate, so onDraw stops painting the pointer image. handleMotion sends MSG_INIT 300 ms after
 * a short tap, and reset sends MSG_RESET.
 */
package com.privenex.office.docview.view;

import android.os.Handler;
import android.os.Message;

final class PointerHandler extends Handler
{
	final PointerDrawView owner;

    PointerHandler(PointerDrawView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        	case PointerHandler.MSG_INIT :
        		owner.touchState = PointerDrawView.touchState_None;
        		
        		owner.invalidate();
        		break;
        		
        	case PointerHandler.MSG_RESET :
        		owner.touchState = PointerDrawView.touchState_None;
        		
        		owner.invalidate();
        		break;
        }
    }
    
	static final int MSG_INIT	= 2;
	static final int MSG_RESET	= 3;
}
