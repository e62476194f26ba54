package com.privenex.document.extension.actionbar;

/**
 * Receives the clicks and check changes of the bar's buttons.
 */
public interface ActionItemListener {
	void onItemSelected(int commandId);

	void onItemCheckedChanged(int buttonId, boolean isChecked);
}
