/*
 * Runs MouseHoverHandler's delayed messages: 100 shows the message text as a toast below the
 * hovered view, and 101 releases the pressed look of the view carried in the message.
 */
package com.privenex.uxcontrol.accessory;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class TooltipHandler extends Handler {
    final MouseHoverHandler owner;
    TooltipHandler(MouseHoverHandler handler) {
        owner = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
        	View hoformedView = owner.hoveredView;
        	// Null when the pointer moved off or the tooltip was dismissed, so nothing shows.
        	if (hoformedView != null) {
        		CharSequence string = (CharSequence) msg.obj;
        		Rect out = new Rect();
        		if (hoformedView.getGlobalVisibleRect(out)) {
        			int x = out.left;
        			int y = out.bottom;
        			// hover 중인 view 아래에 toast로 tooltip을 표시한다.
        			if (owner.toast == null) {
        				// Created once with placeholder text and reused; setText replaces the text
        				// each time.
        				owner.toast = Toast.makeText(owner.activity, "--", Toast.LENGTH_LONG);
        			}
        			owner.toast.setText(string);
        			owner.toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
        			owner.toast.show();
        		}	
        	}
        	break;        	
        case 101:
        	View view = (View) msg.obj;
        	MouseHoverHandler.setPressedState( view, false );
        	break;
        }
    }
}
