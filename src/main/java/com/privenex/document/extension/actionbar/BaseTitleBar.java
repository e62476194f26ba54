package com.privenex.document.extension.actionbar;

/**
 * Base of the title bars of the list screens (BaseViewListActivity): the screen asks its bar to
 * redraw its texts after a locale change and to resize after a rotation.
 */
public abstract class BaseTitleBar {

	public abstract void show();

	public abstract void setTitle(int id);

	/** Sets the bar's texts again from their resource ids. */
	public abstract void refresh();

	/** Sets the bar's height for the present orientation. */
	public abstract void updateHeight();

	public void refreshForLocale() {
		refresh();
	}

	public void refreshForOrientation() {
		updateHeight();
	}

	/** A bar with its own portrait arrangement applies it here; the plain bar has none. */
	public void applyPortraitLayout() {
	}
}
