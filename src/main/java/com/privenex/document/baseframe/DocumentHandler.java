package com.privenex.document.baseframe;

import android.os.Handler;
import android.os.Message;

import com.privenex.config.Restrictions;
import com.privenex.util.DisplayUtil;

final class DocumentHandler extends Handler {
	final DocumentFragment fragment;
	
	DocumentHandler(DocumentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		// look up the marked text (msg.obj) in the extension (dictionary) panel
		case 1: {
			String alertMsg = (String) msg.obj;

			// The lookup runs only under restriction and when a panel exists. Otherwise it is
			// dropped.
			if (Restrictions.isRestricted(fragment) == true && fragment.extensionPanel != null) {
				fragment.extensionPanel.resetToggle();
				fragment.extensionPanel.setTopOffset(fragment.actionBarListener.getActionBarHeight());
				fragment.extensionPanel.search(alertMsg);
			}
			break;
		}
		// remove the surface view background
		case 2 : {
		    // setBackground exists only from Jelly Bean on. Older versions need
		    // setBackgroundDrawable.
		    if(fragment.surfaceView != null) {
		        if(DisplayUtil.isJellyBeanOrLater()) {
		            fragment.surfaceView.setBackground(null);
		        } else {
		            fragment.surfaceView.setBackgroundDrawable(null);
		        }
		    }   
		    break;
		}
		}
	}
}
