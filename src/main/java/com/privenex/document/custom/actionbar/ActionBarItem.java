/*
 * Menu item type that ToolbarItemView builds for each popup slot. All three constructors pass
 * their arguments to ActionMenuItem unchanged, and the type reports itself as not checkable.
 */
package com.privenex.document.custom.actionbar;

import android.app.Activity;

import com.privenex.document.extension.actionbar.ActionMenuItem;

public final class ActionBarItem extends ActionMenuItem {
	public ActionBarItem( Activity activity, int menuId, String label, boolean enable, boolean immediatelyChange ) {
		super(activity, menuId, label, enable, immediatelyChange);
	}

	public ActionBarItem( Activity activity, int menuId, int resId, String label, boolean enable ) {
		super(activity, menuId, resId, label, enable);
	}

	public ActionBarItem( Activity activity, int menuId, int resId, String label, boolean enable, boolean immediatelyChange, int docCategory, int drawableId ) {
		super(activity, menuId, resId, label, enable, immediatelyChange, docCategory, drawableId );
	}
    /**
     * Returns false for every item of this type.
     */
    @Override
    protected final boolean isCheckable() {
        return false;
    }
}
