/*
 * Click handler for the options list. A click on an enabled item flips its checked flag, unchecks
 * the options that conflict with a newly checked one, re-enables the dialog's first button and
 * redraws the list through the dialog's adapter. Clicks on disabled items do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

final class OptionItemClickListener implements AdapterView.OnItemClickListener {


	private final SpellCheckOptionsDialog dialog;
	
	OptionItemClickListener(SpellCheckOptionsDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		OptionItem item = (OptionItem) dialog.items.get(position);
		if (item.enabled) {
			
			boolean isChecked = ! item.checked;
			item.checked = isChecked;
			
			// Single slide view is fixed in landscape, so no other option is adjusted then.
			if (!item.key.equals("SINGLE_SLIDE_VIEW") || dialog.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				// Conflicts apply only when an option is turned on. NO_MARGIN_VIEW clears
				// REFLOW_TEXT and RULER; REFLOW_TEXT clears NO_MARGIN_VIEW and MEMO; RULER clears
				// NO_MARGIN_VIEW; MEMO clears REFLOW_TEXT. Each search stops at the first matching
				// key, and unchecking an option changes no other option.
				if (item.key.equals("NO_MARGIN_VIEW") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("REFLOW_TEXT")) {
							o.checked = false;
							break;
						}
					}
				}
				if (item.key.equals("REFLOW_TEXT") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("NO_MARGIN_VIEW")) {
							o.checked = false;
							break;
						}
					}
				}
				if (item.key.equals("NO_MARGIN_VIEW") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("RULER")) {
							o.checked = false;
							break;
						}
					}
				}
				if (item.key.equals("RULER") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("NO_MARGIN_VIEW")) {
							o.checked = false;
							break;
						}
					}
				}
				
				if (item.key.equals("MEMO") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("REFLOW_TEXT")) {
							o.checked = false;
							break;
						}
					}
				}
				if (item.key.equals("REFLOW_TEXT") && isChecked) {
					for (int i = 0; i < dialog.items.size(); i++) {
						
						OptionItem o = (OptionItem) dialog.items.get(i);
						if (o.key.equals("MEMO")) {
							o.checked = false;
							break;
						}
					}
				}
				// Re-enable the OK button once an option has changed.
				if (dialog.getButton(Dialog.BUTTON1) != null) {
					// BUTTON1 is the positive button; getButton can return null, so it is checked
					// first.
					if (!dialog.getButton(Dialog.BUTTON1).isEnabled())
						dialog.getButton(Dialog.BUTTON1).setEnabled(true);
				}
			}
			
			// The redraw also runs in the landscape single-slide case, where the adapter shows
			// that row checked whatever the flipped flag says.
			dialog.option.notifyDataSetChanged();
		}
	
	}

}
