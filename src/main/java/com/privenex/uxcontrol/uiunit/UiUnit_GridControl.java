package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.List;
import java.util.Set;

/**
 * Grid view unit. Every accessor casts the view set in initView to GridView.
 */
public final class UiUnit_GridControl extends ViewUnit {
	protected boolean interactive;
	private int selectionMode;

	private UiUnit_GridControl$Adapter adapter;
	private List items;



	public UiUnit_GridControl(Activity activity) {
		super(activity, 0);

		interactive = false;

		selectionMode = 0;
	}
	
	@Override
	protected final void initView(int layoutId) {
		// The layout id is ignored. The grid always has four columns and a transparent selector,
		// so no highlight is drawn on touch.
		setView(new GridClickView(this, activity));
		((GridView)getView()).setCacheColorHint(0);
		((GridView)getView()).setNumColumns(4);
		((GridView)getView()).setPadding(4, 5, 4, 4);
		((GridView)getView()).setHorizontalSpacing(4);
		((GridView)getView()).setVerticalSpacing(5);
		((GridView)getView()).setSelector(android.R.color.transparent); // solid color drawable
	}
	
	/**
	 * The current adapter is cleared before the new one is set.
	 */
	public final void setCustomAdapter(UiCustomAdapter adapter) {

		((GridView)getView()).setAdapter(null);
		((GridView)getView()).setAdapter(adapter);
	}
	
	/**
	 * Only double-click and item-selected act, and only when a secondary command is bound.
	 * Item-selected runs the command and then dismisses, but only while items is null.
	 */
	public final void fireEvent(UiEvent event, int index) {
		final UiCommand command = (UiCommand) secondaryCommands.get(event);
		if (command != null) {
			switch (event) {
				case eUE_DoubleClick: {
					onCommand(this, command, index);
					break;
				}
				case eUE_ItemSelected: {
					if (items == null) {
						onCommand(this, command, index);
						onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						break;
					}
					break;
				}
			}
		}
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	@Override
	protected final void bindListeners() {
		// Only long-click and item-selected entries attach listeners. Other events in commands are
		// skipped.
		for (UiEvent event : (Set<UiEvent>) commands.keySet()) {
			final UiCommand command = (UiCommand) commands.get(event);

			switch (event) {
				case eUE_ItemLongClicked: {
					((GridView)getView()).setOnItemLongClickListener(new GridItemLongClickListener(this, command));
					break;
				}
				case eUE_ItemSelected: {
					((GridView)getView()).setOnItemClickListener(new GridControlItemClickListener(this, command));
					break;
				}
			}
		}
	}

	public final GridView getGridView() {
		return (GridView)getView();
	}
	
	/**
	 * Returns the stored field, which can differ from what the grid holds after setCustomAdapter.
	 */
	public final ArrayAdapter getGridAdapter() {
		return adapter;
	}
	
	public final ArrayAdapter getArrayAdapter() {
		return (ArrayAdapter)((GridView)getView()).getAdapter();
	}
	
	/**
	 * Throws ClassCastException when the grid holds any other adapter type.
	 */
	public final UiCustomAdapter getCustomAdapter() {
		return (UiCustomAdapter)((GridView)getView()).getAdapter();
	}
}
