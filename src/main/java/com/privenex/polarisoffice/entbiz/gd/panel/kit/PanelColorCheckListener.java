/*
 * Records the chosen color on a CommonPanelColor when one of its color radio buttons becomes
 * checked. It unchecks every other color group, so only the group holding that button keeps a
 * selection. When the panel's suppressListener flag is true and a callback is set, it also sends
 * the new color to that callback.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Message;
import android.view.ViewParent;
import android.widget.CompoundButton;

final class PanelColorCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final CommonPanelColor panel;
	
	PanelColorCheckListener(CommonPanelColor panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ViewParent parent;
		parent = buttonView.getParent();
		// Unchecked events are ignored, including those raised by the clearCheck calls below.
		if (isChecked) {
			// previousColor lets applyLineIndex in PanelLineTableButton fall back to the last real
			// color when the current one is transparent.
			panel.previousColor = panel.color;
			panel.color = ((CommonColorRadioButton) buttonView).getColor();

			if (parent != panel.colorGroups[0])
				panel.colorGroups[0].clearCheck();
			if (parent != panel.colorGroups[1])
				panel.colorGroups[1].clearCheck();
			if (parent != panel.colorGroups[2])
				panel.colorGroups[2].clearCheck();
			if (parent != panel.standardColorGroup)
				panel.standardColorGroup.clearCheck();

			// customFlag is set just before the color goes out in msg.arg1.
			if (true == panel.suppressListener && panel.callback != null) {
				panel.customFlag = true;
				Message msg = new Message();
				msg.arg1 = panel.color;
				panel.callback.handleMessage(msg);
			}
		}		
	}
}
