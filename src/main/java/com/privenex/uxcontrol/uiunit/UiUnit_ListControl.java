package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;
import java.util.Set;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * List view unit over LabeledItem rows, with an optional footer row.
 */
public final class UiUnit_ListControl extends ViewUnit {
	public boolean checkable;
	boolean hasFooter;
	boolean footerActive;
	protected boolean interactive;
	private LabeledItem footerItem;

	private int layoutResId;
	List items;
	private UiUnit_ListControl$Adapter adapter;



	@SuppressWarnings("rawtypes")
	private UiUnit_ListControl(Activity activity, int layoutId) {
		super(activity, layoutId);

		hasFooter = false;
		footerActive = false;
		interactive = false;
		checkable = false;
		layoutResId = layoutId;
	}
	
	@SuppressWarnings("rawtypes")
	public UiUnit_ListControl(Activity activity, int layoutId,List items) {
		this(activity, layoutId);

		// The footer label is created only for a nonzero layout. After the private constructor
		// hasFooter is false, so the inner block is skipped and the footer ends up present but
		// inactive.
		if(layoutId != 0) {
			String footerName = this.activity.getResources().getString(StringIds.st_LabelNeverShow);
			footerItem = new LabeledItem(footerName);

			if(hasFooter) {
				footerItem.name = footerName;
				
				if(footerActive)
					((ArrayAdapter)getArrayAdapter()).notifyDataSetChanged();
			}
			
			hasFooter = true;
			footerActive = false;
		}
		
		
		int resourceId = layoutResId;
		
		// Without items no adapter is attached, and getArrayAdapter returns null until
		// setCustomAdapter is called.
		if(items != null) {
			this.items = items;
			
			this.adapter = new UiUnit_ListControl$Adapter(this.activity, resourceId, this.items);

			((ListView)getView()).setAdapter(adapter);
		}
		
		
	}

	@Override
	protected final void initView(int layoutId) {
		// The layout id is ignored. The transparent selector stops a highlight from being drawn on
		// touch.
		setView(new ListView(activity));
		((ListView)getView()).setCacheColorHint(0);
		((ListView)getView()).setDrawingCacheEnabled(false);
		((ListView)getView()).setSelector(android.R.color.transparent); // solid color drawable
	}
	
	public final void setCustomAdapter(UiCustomAdapter adapter) {
		
		((ListView)getView()).setAdapter(null);
		((ListView)getView()).setAdapter(adapter);
		
		
	}

	/**
	 * For item-selected with items set, which must be a valid index into items. Disabled items are
	 * ignored. The last row sends only the footer command, with no dismiss, when the footer is
	 * both present and active.
	 */
	public final void fireEvent(UiEvent event, int which) {
		final UiCommand command = (UiCommand) secondaryCommands.get(event);
		if (command != null) {
			switch (event) {
				case eUE_LongClick:
				case eUE_DoubleClick: {
					onCommand(this, command, which);
					break;
				}
				case eUE_ItemSelected: {
					if (items == null) {
						onCommand(this, command, which);
						onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						break;
					}
					final LabeledItem item = (LabeledItem) items.get(which);
					if (item.enabled) {
						if (hasFooter && footerActive && which == items.size() - 1)
							onCommand(this, UiCommand.eUC_FooterItemSelect);
						else {
							onCommand(this, command, which);
							onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Measures with unspecified specs to get the natural width, then keeps the larger value. For
	 * example, minimum 200 and measured 260 give 260. Returns 0 when there is no view.
	 */
	public final int fitWidth(int minimumWidth) {
		View listView = (ListView)getView();
		if(listView == null)
			return 0;
		
		((ListView)getView()).measure(0, 0);
		
		int measuredWidth = ((ListView)getView()).getMeasuredWidth();
		
		if(minimumWidth < measuredWidth)
			minimumWidth = measuredWidth;
		
		listView = (ListView)getView();
		if(listView != null)
			((ListView)getView()).setLayoutParams(new LinearLayout.LayoutParams(minimumWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		return minimumWidth;
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	/**
	 * Only long-click and item-selected entries attach listeners.
	 */
	@Override
	protected final void bindListeners() {
		for (UiEvent event : (Set<UiEvent>) commands.keySet()) {
			final UiCommand command = (UiCommand) commands.get(event);

			switch (event) {
				case eUE_ItemLongClicked: {
					((ListView)getView()).setOnItemLongClickListener(new ListItemLongClickListener(this, command));
					break;
				}
				case eUE_ItemSelected: {
					((ListView)getView()).setOnItemClickListener(new ListItemClickListener(this, command));
					break;
				}
			}
		}
	}

	public final void setDividerResource(int drawableId){
		
		Resources res = activity.getResources();
		Drawable divider = res.getDrawable(drawableId);
		  
		((ListView)(this.getView())).setDivider(divider); 
	}
	
	public final ListView getListView() {
		return (ListView)getView();
	}
	public final void setDividerHeight(int height) {
		((ListView)getView()).setDividerHeight(height);
	}
	
	public final ArrayAdapter getArrayAdapter() {
		return (ArrayAdapter)((ListView)getView()).getAdapter();
	}
	
	/**
	 * Throws ClassCastException when the list holds any other adapter type.
	 */
	public final UiCustomAdapter getCustomAdapter() {
		return (UiCustomAdapter)((ListView)getView()).getAdapter();
	}
}
