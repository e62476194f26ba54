/*
 * Routes line-button messages by what, with arg1 as the index. What 1 forwards the index. Whats 2
 * and 3 report style and width changes and refresh line properties. What 8 reports a compound
 * change. Whats 4 to 7 select a button in one of the image groups.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

final class PanelLineButtonMessageHandler extends Handler {
	
	final PanelLineButton button;
	
	PanelLineButtonMessageHandler(PanelLineButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		int messageType = msg.what;
		
		int index = msg.arg1;
		
		switch (messageType) {	
		case 1 :
			button.forwardEvent(index);
			break;
		case 2 :
			// The listener may be null; line properties are refreshed either way.
			if (null != button.listener) {
				button.listener.onStyleChanged(index);
			}
			button.updateLineProperties(false, false, true);
			break;
		case 3 :
			if (null != button.listener) {
				button.listener.onWidthChanged(index);
			}
			button.updateLineProperties(false, false, true);
			break;
		case 8 :
			if (null != button.listener) {
				button.listener.onCompoundChanged(index);
			}
			break;
		case 4 :
		case 5 :
		case 6 :
		case 7 :
			// The what value is passed through so selectByIndex knows which group sent the index.
			button.selectByIndex(msg.what, index);
			break;
		default:
			break;
		}
	}
}
