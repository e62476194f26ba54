/*
 * Wraps a DragSortListView in a view unit and turns its item clicks into commands. initView
 * installs a GridItemClickView, which is a DragSortListView, as the unit's view. bindListeners
 * walks the commands map and attaches listeners that send the mapped command back through this
 * unit's onCommand. Both methods cast the view to DragSortListView, so they depend on the view
 * that initView sets.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.view.animation.Animation;

import java.util.Set;

/**
 * Grid unit backed by an DragSortListView. All flags start false and mode starts at zero.
 */
public final class AnimatedGridControl extends ViewUnit {
	public boolean enabled;
	public boolean checkable;
	public boolean expanded;

	Animation animation;

	/**
	 * Read by GridItemClickView: when true, every item click also sends eUC_ItemSelect with the
	 * index, then eUC_DialogPositiveDismiss.
	 */
	protected boolean confirmOnSelect;
	private int mode;



	public AnimatedGridControl(Activity activity) {
		super(activity, 0);

		enabled = false;
		checkable = false;
		expanded = false;
		confirmOnSelect = false;

		mode = 0;
	}
	
	@Override
	protected final void initView(int layoutId) {
		// The same unit is passed as owner and as control, and the click view reads
		// confirmOnSelect from the control.
		setView(new GridItemClickView(this, this, activity));
		((DragSortListView)getView()).setCacheColorHint(0);
		((DragSortListView)getView()).setDrawingCacheEnabled(false);
	}

	@Override
	protected final void bindListeners() {
		for (UiEvent event : (Set<UiEvent>) commands.keySet()) {
			final UiCommand command = (UiCommand) commands.get(event);

			// Only long-click and item-selected events get a listener, each carrying the command
			// mapped to its event; any other key in commands is skipped.
			switch (event) {
				case eUE_ItemLongClicked: {
					((DragSortListView)getView()).setOnItemLongClickListener(new BaseItemLongClickListener(this, command));
					break;
				}
				case eUE_ItemSelected: {
					((DragSortListView)getView()).setOnItemClickListener(new GridItemClickListener(this, command));
					break;
				}
			}
		}
	}

	public final DragSortListView getGridView() {
		return (DragSortListView)getView();
	}
}
