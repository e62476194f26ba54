/*
 * Receives the delayed Alt message that FocusKeyHandler posts 500 ms after an Alt press, and reads
 * that owner's Alt-only flag and key listener when it arrives.
 */
package com.privenex.uxcontrol.accessory;

import android.os.Handler;
import android.os.Message;

final class KeyTimerHandler extends Handler {
    final FocusKeyHandler owner;
    KeyTimerHandler(FocusKeyHandler handler) {
        owner = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
        	if (owner.altPressedOnly == true) {
        		if (owner.keyListener != null) {
        		}
        	}
        	break;        	
        }
    }
}
