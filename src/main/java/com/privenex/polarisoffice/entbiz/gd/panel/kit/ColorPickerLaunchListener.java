/*
 * Opens the color picker on click. It puts the panel's mode, current color and color-type code
 * into an Intent. The command extra comes from lastSelected, or from the document session when
 * lastSelected is -1. The Intent then goes to colorChangeListener if one is set. Otherwise it is
 * started for a result from the fragment, or else from the panel's context as an Activity.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privenex.component.colorpicker.ColorPickerActivity;
import com.privenex.office.DocumentSession;

final class ColorPickerLaunchListener implements View.OnClickListener {
	
	final private CommonPanelColor panel;
	
	ColorPickerLaunchListener(CommonPanelColor panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.panel.getContext(), ColorPickerActivity.class);
		intent.putExtra("color_type", this.panel.mode);
		intent.putExtra("color_value", this.panel.color);
		intent.putExtra("style_type", this.panel.colorType.getCode());
		
		// -1 means no command was picked; if there is also no fragment, the INTCMD extra is left
		// out.
		if(this.panel.lastSelected == -1) {
			if(this.panel.fragment != null) {
				intent.putExtra("INTCMD", ((DocumentSession) this.panel.fragment.getDocumentConfig()).getIntCommand());
			}
		} else {
			intent.putExtra("INTCMD", this.panel.lastSelected);
		}
		
		// A listener receives the Intent instead of it being launched. With neither a listener nor
		// a fragment, the panel's context must be an Activity, or the cast throws
		// ClassCastException.
		if(this.panel.colorChangeListener != null) {
			this.panel.colorChangeListener.handleIntent(intent);
		} else if(this.panel.fragment != null) {
			// Both launch paths use request code 0x15, so the result always arrives under one
			// code.
			this.panel.fragment.startActivityForResult(intent, 0x15);
		} else {
			((Activity) this.panel.getContext()).startActivityForResult(intent, 0x15);
		}
	}
}
