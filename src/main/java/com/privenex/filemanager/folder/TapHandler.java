/*
 * Delivers the delayed messages TouchTapListener posts. Code 1000 calls onClick with the touched
 * view, 2000 calls onDoubleTap and 3000 calls onLongPress. Each first resets the owner's tapCount
 * to 0, so the next touch starts a new sequence; other codes are ignored.
 */
package com.privenex.filemanager.folder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TapHandler extends Handler {
	final TouchTapListener owner;
	
	TapHandler(TouchTapListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1000:	/*singleTapMessage*/
			this.owner.tapCount = 0;
			this.owner.callback.onClick(owner.view, (View) msg.obj);
			break;
		case 2000:	/*doubleTapMessage*/
			this.owner.tapCount = 0;
			this.owner.callback.onDoubleTap(owner.view);
			break;
		case 3000:	/*longPressMessage*/
			this.owner.tapCount = 0;
			this.owner.callback.onLongPress(owner.view);
			break;
		default:
			break; 
		}
	}
}
