package com.privenex.document.extension.actionbar;

/**
 * Receives the integer event code that BaseActionBarItem.onClick sends on a click.
 */
public interface ActionBarListener {
	public void onActionBarEvent(final int eventType);
}
