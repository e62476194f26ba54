/*
 * ActionBarMenuPopup that turns each menu slot into an ActionBarItem. The values for a slot come
 * from the base class's per-slot arrays, all read at the same index.
 */
package com.privenex.document.custom.actionbar;

import android.view.View;

import com.privenex.base.CommonFragment;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionMenuItem;
import com.privenex.engine.api.DocumentEngine;

public final class ToolbarItemView extends ActionBarMenuPopup {
	public ToolbarItemView(CommonFragment fragment, View anchor, View.OnClickListener listener) {
		super(fragment, anchor, listener);
	}
	
	/**
	 * Text-only slot: passes the id, the label looked up by that id, and the slot's checked and
	 * enabled values, but no icon.
	 */
	@Override
	protected final ActionMenuItem createTextItemView( int slotIdx ) {
		return new ActionBarItem(activity, itemIds[slotIdx], getItemLabel(itemIds[slotIdx]), itemChecked[slotIdx], itemEnabled[slotIdx]);
	}
	
	/**
	 * Icon slot: also passes the slot's icon, the document category from the DocumentEngine
	 * singleton, and the slot's extra value.
	 */
	@Override
	protected final ActionMenuItem createItemView(int slotIdx ) {
		return  new ActionBarItem(activity, itemIds[slotIdx], itemIcons[slotIdx], getItemLabel(itemIds[slotIdx]), itemChecked[slotIdx], itemEnabled[slotIdx], DocumentEngine.getInstance().getDocCategory(), itemExtras[slotIdx] );
	}
}
