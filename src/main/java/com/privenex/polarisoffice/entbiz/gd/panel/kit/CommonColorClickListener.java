/*
 * When a color radio button is clicked into the checked state, sends the panel's color to its
 * callback as arg1 of a new Message.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Message;
import android.view.View;

final class CommonColorClickListener implements View.OnClickListener {
	
	final private CommonPanelColor panel;
	
	CommonColorClickListener(CommonPanelColor panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		if ( ((CommonColorRadioButton)v).isChecked() ) {
			// A set customFlag skips this one report; the flag is reset below either way.
			if (this.panel.callback != null && !this.panel.customFlag) {
				Message msg = new Message();
				msg.arg1 = this.panel.color;
				this.panel.callback.handleMessage(msg);
			}
			this.panel.customFlag = false;
		}
	}
}
