/*
 * Popover menu controller for the text view that builds each menu row as an ActionBarItem from the
 * matching entry in items.
 */
package com.privenex.document.text.control;

import android.app.Activity;

import com.privenex.common.ListItem;
import com.privenex.document.extension.actionbar.ActionMenuItem;
import com.privenex.document.custom.actionbar.ActionBarItem;
import com.privenex.document.text.TextViewHost;

public final class TextMenuAdapter extends PopoverMenuCtrl {

    public TextMenuAdapter(final Activity activity, final TextViewHost host, final int menuId) {
        super(activity, host, menuId);
    }

    @Override
    protected final ActionMenuItem createItemView(final int position) {

        // The entry at position must be a ListItem, or the cast throws; its icon resource, code,
        // title and enabled flag go to the new item in that order.
        return new ActionBarItem(activity,
                ((ListItem) items.get(position)).getIconRes(), ((ListItem) items.get(position)).getCode(),
                ((ListItem) items.get(position)).getTitle(), ((ListItem) items.get(position)).isEnabled());

    }
}
