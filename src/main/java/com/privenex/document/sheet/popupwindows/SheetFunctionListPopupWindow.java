/*
 * A dropdown popup lists spreadsheet functions as expandable groups, each showing a title and a
 * definition, with a search field that narrows the list by title prefix. The constructor loads the
 * items for the given mode, wraps them in a main adapter and wires the listeners. Mode 1 reads
 * recently used functions from RecentFunctionStore; other modes read paired resource string
 * arrays. Typing runs filterItems through FilterTextWatcher, which refills visibleItems, the list
 * searchAdapter shows. Tapping a group goes to FunctionGroupClickListener, which reports a formula
 * prefix to insertListener. The listener classes read and write the package-visible fields here
 * directly.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.document.sheet.functions.RecentFunctionStore;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;

import java.util.ArrayList;
import java.util.TreeMap;

public class SheetFunctionListPopupWindow extends PopupWindow {

	protected Activity activity = null;
	protected View anchorView = null;

	/**
	 * Receives the formula prefix built on a group tap; while it is null, a tap still records the
	 * function and closes the popup.
	 */
	StringSelectionListener insertListener = null;

	ExpandableListView expandableList = null;
	EditText searchField = null;
	private TextView emptyView = null;

	/**
	 * mainAdapter shows the whole list for the mode; searchAdapter shows visibleItems and replaces
	 * mainAdapter once the search text changes.
	 */
	private FuncExpandableListAdapter mainAdapter = null;
	FuncExpandableListAdapter searchAdapter = null;

	/**
	 * Chooses the data source in loadItems: 1 reads recent functions from functionStore, and 0 and
	 * 2 to 12 read paired resource arrays.
	 */
	private int mode = -1;
	private String[] titles = null;
	private String[] definitions = null;

	/**
	 * Each item is a TreeMap with "title" and "definition" keys. allItems holds resource items in
	 * the order of titles, which filterItems relies on.
	 */
	private ArrayList allItems = new ArrayList();
	/**
	 * Refilled in place by filterItems and wrapped by searchAdapter, so both work on the same list
	 * object.
	 */
	ArrayList visibleItems = new ArrayList();
	/**
	 * Recent functions for mode 1; it stays empty in other modes.
	 */
	private ArrayList customItems = new ArrayList();

	/**
	 * Records picked functions; in mode 1 the list shows what it returns.
	 */
	RecentFunctionStore functionStore = null;

	public SheetFunctionListPopupWindow(Activity activity, View parentView, int mode) {
		super();
		this.activity = activity;
		this.anchorView = parentView;
		this.mode = mode;

		// The activity is used below for resources, inflation and the store, so a null one fails
		// at once with a message.
		if( null == this.activity ) {
			throw new NullPointerException("Sheet - FunctionList popup create failed, activity is NULL");
		}

		setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		Resources res = activity.getResources();
		Drawable bg = res.getDrawable(DrawableIds.function_list_popup_bg);
		setBackgroundDrawable(bg);

		// setFocusable lets the search field inside the popup receive key input.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(LayoutIds.sheet_function_list_popup, null);

		expandableList = (ExpandableListView)layout.findViewById(ViewIds.function_list);
		searchField = (EditText)layout.findViewById(ViewIds.function_search);
		emptyView =(TextView) layout.findViewById(ViewIds.function_empty_text);

		allItems.clear();
		visibleItems.clear();
		customItems.clear();

		// These listeners are field initializers, which Java runs before the constructor body, so
		// they are already set here.
		searchField.setOnTouchListener(searchTouchListener);
		searchField.setOnFocusChangeListener(searchFocusListener);

		if(mainAdapter != null)
			mainAdapter.notifyDataSetChanged();

		if(searchAdapter != null)
			searchAdapter.notifyDataSetChanged();

		searchField.addTextChangedListener(new FilterTextWatcher(this));

		// The store must exist before loadItems, which reads from it in mode 1.
		this.functionStore = new RecentFunctionStore(this.activity);

		// Runs after emptyView is found, because mode 1 sets its visibility, and before the
		// adapters, which wrap the lists it fills.
		this.loadItems();

		if (mode == 1) {
			this.mainAdapter = new FuncExpandableListAdapter(this, this.activity, this.customItems);
		} else {
			this.mainAdapter = new FuncExpandableListAdapter(this, this.activity, this.allItems);
		}
		// Built after loadItems because mode 1 replaces the visibleItems object there; an adapter
		// built earlier would wrap the discarded list.
		this.searchAdapter = new FuncExpandableListAdapter(this, this.activity, this.visibleItems);

		// Removes the list's default indicator; each group row shows its own expand icon.
		this.expandableList.setGroupIndicator(null);
		this.expandableList.setAdapter(this.mainAdapter);

		// Group taps insert the function, and expanding a group collapses the rest.
		this.expandableList.setOnGroupClickListener(new FunctionGroupClickListener(this));
		this.expandableList.setOnGroupExpandListener(new ExclusiveExpandListener(this));

		setContentView(layout);
	}

	private void loadItems() {
		Resources res = this.activity.getResources();


		if (this.allItems != null)
			this.allItems.clear();
		if (this.visibleItems != null)
			this.visibleItems.clear();

		// A mode not listed here leaves titles null, so the loop below throws
		// NullPointerException.
		switch (mode) {
			case 0 :
				this.titles = res.getStringArray(ArrayIds.function_titles_0);
				this.definitions = res.getStringArray(ArrayIds.function_definitions_0);
				break;
			case 1 :
				// Mode 1 takes both lists from the store and builds no items here.
				this.customItems = this.functionStore.getRecentFunctions();
				this.visibleItems = this.functionStore.getRecentFunctions();
				break;

			case 2 :
				this.titles = res.getStringArray(ArrayIds.function_titles_2);
				this.definitions = res.getStringArray(ArrayIds.function_definitions_2);
				break;
			case 3 :
				this.titles = res.getStringArray( ArrayIds.function_titles_3 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_3 );
				break;
			case 4 :
				this.titles = res.getStringArray( ArrayIds.function_titles_4 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_4 );
				break;
			case 5 :
				this.titles = res.getStringArray( ArrayIds.function_titles_5 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_5 );
				break;
			case 6 :
				this.titles = res.getStringArray( ArrayIds.function_titles_6 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_6 );
				break;
			case 7 :
				this.titles = res.getStringArray( ArrayIds.function_titles_7 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_7 );
				break;
			case 8 :
				this.titles = res.getStringArray( ArrayIds.function_titles_8 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_8 );
				break;
			case 9 :
				this.titles = res.getStringArray( ArrayIds.function_titles_9 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_9 );
				break;
			case 10 :
				this.titles = res.getStringArray( ArrayIds.function_titles_10 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_10 );
				break;
			case 11 :
				this.titles = res.getStringArray( ArrayIds.function_titles_11 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_11 );
				break;
			case 12 :
				this.titles = res.getStringArray( ArrayIds.function_titles_12 );
				this.definitions = res.getStringArray( ArrayIds.function_definitions_12 );
				break;
		}

		if (mode != 1) {
			// titles and definitions pair by index, so a definitions array shorter than titles
			// throws ArrayIndexOutOfBoundsException.
			int size = this.titles.length;
			for (int i = 0; i < size; i++) {
				TreeMap item = new TreeMap();
				item.put("title", this.titles[i]);
				item.put("definition", this.definitions[i]);

				// The same TreeMap object goes into both lists, so filtering shares entries rather
				// than duplicating them.
				this.allItems.add(item);
				this.visibleItems.add(item);
			}
		} else {
			// The empty text shows when either recent list is empty and is hidden otherwise.
			if(!this.customItems.isEmpty() && !this.visibleItems.isEmpty()) {
				this.emptyView.setVisibility(View.GONE);
			} else {
				this.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Keeps the items whose title starts with filter, ignoring case: "su" keeps "SUM", since
	 * "sum".indexOf("su") is 0, but not "ASUM". An empty filter keeps all items. The empty text
	 * shows when nothing matched, and the refilled visibleItems is returned.
	 */
	public final ArrayList filterItems(String filter) {
		boolean isFiltered = false;

		// Cleared in place so searchAdapter, which wraps this list, sees the new contents.
		this.visibleItems.clear();

		if (this.mode == 1) {
			for (int i = 0; i < this.customItems.size(); i++) {
				String value = (String)((TreeMap)this.customItems.get(i)).get("title");
				if (value.toLowerCase().indexOf(filter.toLowerCase()) == 0 ||
						value.indexOf(filter) == 0 ) {
					this.visibleItems.add((TreeMap)this.customItems.get(i));
					isFiltered = true;
				}
			}
		} else {
			for (int i = 0; i < this.titles.length; i++) {
				if (this.titles[i].toLowerCase().indexOf(filter.toLowerCase()) == 0 ||
						this.titles[i].indexOf(filter) == 0 ) {
					// Index i of titles matches index i of allItems because loadItems built
					// allItems in titles order.
					this.visibleItems.add((TreeMap)this.allItems.get(i));
					isFiltered = true;
				}
			}
		}

		if(isFiltered) {
			this.emptyView.setVisibility(View.GONE);
		}
		else {
			this.emptyView.setVisibility(View.VISIBLE);
		}

		return this.visibleItems;
	}

	/**
	 * Opens the popup below anchorView, then update re-applies the current window settings.
	 */
	public void show() {
		showAsDropDown(this.anchorView);
		update();
	}

	/**
	 * Must be set before a group tap for the formula prefix to be delivered.
	 */
	public final void setInsertListener(StringSelectionListener listener) {
		this.insertListener = listener;
	}

	/**
	 * These are field initializers, so they exist when the constructor attaches them to the search
	 * field.
	 */
	View.OnTouchListener searchTouchListener = new EditTextTouchListener(this);
	View.OnFocusChangeListener searchFocusListener = new EditTextFocusListener(this);

	/**
	 * One listener shared by every group row's expand button.
	 */
	View.OnClickListener toggleClickListener = new GroupToggleClickListener(this);

	/**
	 * Shows each item as a group row with its title, its definition and an expand icon, and gives
	 * every group exactly one child row. The list is kept by reference, so changes made to it show
	 * once the list view rebinds.
	 */
	public static class FuncExpandableListAdapter extends BaseExpandableListAdapter {

	    LayoutInflater inflater;
	    ArrayList items;
	    Drawable expandedDrawable, collapsedDrawable;

	    public FuncExpandableListAdapter(SheetFunctionListPopupWindow window, Context context, ArrayList list) {
		owner = window;

		// The context is cast to Activity, so any other Context throws ClassCastException.
		inflater = ( (Activity) context).getLayoutInflater();
		items = list;

		expandedDrawable = context.getResources().getDrawable( DrawableIds.function_group_expanded );
		collapsedDrawable = context.getResources().getDrawable( DrawableIds.function_group_collapsed );
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
		return groupPosition;
	    }

	    @Override
	    public int getGroupCount() {
		return items.size();
	    }

	    @Override
	    public int getChildrenCount(int groupPosition) {
		return 1;
	    }

	    @Override
	    public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	    }

	    @Override
	    public Object getChild(int groupPosition, int childPosition) {
		// The child stands for the same item as its group.
		return items.get(groupPosition);
	    }

	    @Override
	    public boolean hasStableIds() {
		return true;
	    }

	    @Override
	    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		SheetFunctionListHolder holder = null;

		// New rows get their views cached in a holder tag and get the shared toggle listener;
		// recycled rows reuse both.
		if (view == null) {
		    view = inflater.inflate( LayoutIds.sheet_function_list_group, parent, false );
		    holder = new SheetFunctionListHolder( owner );

		    holder.titleView = (TextView) view.findViewById( ViewIds.function_title );
		    holder.subtitleView = (TextView) view.findViewById( ViewIds.function_definition );
		    holder.container = (RelativeLayout) view.findViewById( ViewIds.function_group_layout );

		    holder.switchButton = (ListImgRightButton) view.findViewById( ViewIds.function_expand_button );
		    holder.switchButton.setOnClickListener( owner.toggleClickListener );

		    view.setTag( holder );
		} else {
		    holder = (SheetFunctionListHolder) view.getTag();
		}

		holder.titleView.setText( (CharSequence) ( (TreeMap) items.get( groupPosition ) ).get( "title" ) );
		holder.subtitleView.setText( (CharSequence) ( (TreeMap) items.get( groupPosition ) ).get( "definition" ) );

		// The icon follows the expanded state at each bind.
		if (isExpanded) {
		    holder.switchButton.setBackgroundDrawable( expandedDrawable );
		} else {
		    holder.switchButton.setBackgroundDrawable( collapsedDrawable );
		}

		// viewType holds the group position and checked holds the expanded state;
		// GroupToggleClickListener reads both from the button's tag.
		holder.viewType = groupPosition;
		holder.checked = isExpanded;

		holder.switchButton.setTag( holder );
		// setOnClickListener makes the button clickable, so clickable and focusable are cleared
		// afterward to let taps reach the group row and FunctionGroupClickListener.
		holder.switchButton.setClickable( false );
		holder.switchButton.setFocusable( false );

		return view;
	    }

	    @Override
	    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
		    ViewGroup parent) {
		View view = convertView;
		ChildViewHolder holder = null;

		// Child rows are inflated once and then reused through their ChildViewHolder tag.
		if (view == null) {
		    view = inflater.inflate( LayoutIds.sheet_function_list_child, parent, false );
		    holder = new ChildViewHolder( owner );

		    holder.label = (TextView) view.findViewById( ViewIds.function_child_text );

		    view.setTag( holder );
		} else {
		    holder = (ChildViewHolder) view.getTag();
		}

		return view;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	    }

	    final SheetFunctionListPopupWindow owner;
	}
}
