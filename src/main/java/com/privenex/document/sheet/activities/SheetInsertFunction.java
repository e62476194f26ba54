/*
 * Shows a searchable expandable list of spreadsheet functions, with one group per function showing
 * its title and definition. The int extra key_sortType picks the source: 1 loads recent functions
 * from RecentFunctionStore, and 0 and 2 to 12 load paired title and definition string arrays. Each
 * entry is a TreeMap with the keys "title" and "definition"; functionsAll or sortedList holds the
 * full set and currentList holds the entries shown after filtering. filterFunctions refills
 * currentList in place, and filteredAdapter wraps that same list object, so it sees each new
 * result.
 */
package com.privenex.document.sheet.activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.sheet.functions.RecentFunctionStore;
import com.privenex.office.evengine.E.EV_SHEET_EDITOR_STATUS;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.TreeMap;

public class SheetInsertFunction extends CommonActivity implements EV_SHEET_EDITOR_STATUS
{
    private final String tag = "SheetInsertFunction" ;
    /**
     * Full list for the array-based types, built in the same order as titles. filterFunctions
     * relies on that order to map a title index back to its entry.
     */
    private ArrayList functionsAll = new ArrayList();
    /**
     * Entries that pass the filter. filterFunctions clears and refills this list but never
     * replaces it, so adapters that hold it keep seeing its contents.
     */
    ArrayList currentList = new ArrayList();
    /**
     * Full list of recent functions, used only when sortType is 1.
     */
    private ArrayList sortedList = new ArrayList();

    ExpandableListView expandableList = null;

    private FuncExpandableListAdapter adapter = null;
    /**
     * Built over currentList. This is separate from adapter, which wraps the unfiltered list and
     * is the one installed in onCreate.
     */
    FuncExpandableListAdapter filteredAdapter = null;
    /**
     * Stays 0 unless the intent extra is present; 1 selects recent functions.
     */
    private int sortType = 0;

    private EditText searchEdit = null;

    private String[] titles = null;
    private String[] definitions = null;

    RecentFunctionStore functionProvider = null;

    /**
     * Keeps entries whose title starts with the filter, ignoring case. Example: "su" keeps "SUM"
     * because "sum" starts with "su", but drops "ASUM". An empty filter restores the full list for
     * the current type. The method returns currentList itself and does not notify any adapter of
     * the change.
     */
    public final ArrayList filterFunctions(String filter)
    {
	if(filter.equals(""))
	{
	    if(sortType == 1)
	    {
		currentList.clear();
		currentList.addAll(sortedList);
	    }
	    else 
	    {
		currentList.clear();
		currentList.addAll(functionsAll);
	    }
	}
	else
	{
	    currentList.clear();
	    
	    if(sortType == 1)
	    {
		for(int i=0; i<sortedList.size(); i++)
		{
		    String title = (String)(((TreeMap)sortedList.get(i)).get("title"));
		    if( (title.toLowerCase().indexOf(filter.toLowerCase()) == 0) ||
			    ((title.indexOf(filter) == 0))
		      )
	    		currentList.add((TreeMap)sortedList.get(i));
		}
	    }
	    else
	    {
		// Index i points into both titles and functionsAll, which the mapping loop in onCreate
		// filled in the same order.
		for(int i=0; i<titles.length; i++)
		{
		    if( (titles[i].toLowerCase().indexOf(filter.toLowerCase()) == 0) ||
    			    ((titles[i].indexOf(filter) == 0))
    		      )
			currentList.add((TreeMap)functionsAll.get(i));
		}
	    }
	}
	
	return currentList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	setContentView(LayoutIds.sheet_insert_function);

    	mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.SHEET_INSERT_FUNCTION, DocType.eSheet);
    	mActionBar.show();
    	setTitle(StringIds.insert_function_title);

    	expandableList = (ExpandableListView)findViewById(ViewIds.function_list);
    	searchEdit = (EditText) findViewById(ViewIds.function_search_edit);
    	searchEdit.addTextChangedListener(new SheetFunctionSearchWatcher(this));
    	
    	functionProvider = new RecentFunctionStore(this);

    	Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // getInt returns 0 when the key is absent.
            sortType = extras.getInt("key_sortType");
        }

    	Resources res = getResources();
    	if(sortType == 0)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_0_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_0_definitions);
	}
	else if(sortType == 1)
	{
	    // Type 1 leaves titles and definitions null, so the mapping loop below is skipped for it.
	    sortedList = functionProvider.getRecentFunctions();
	    currentList = functionProvider.getRecentFunctions();
	}
	else if(sortType == 2)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_2_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_2_definitions);
	}
	    else if(sortType == 3)
	    {
		titles = res.getStringArray(ArrayIds.functions_sort_3_titles);
		definitions = res.getStringArray(ArrayIds.functions_sort_3_definitions);
	    }
	else if(sortType == 4)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_4_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_4_definitions);
	}
	else if(sortType == 5)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_5_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_5_definitions);
	}
	else if(sortType == 6)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_6_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_6_definitions);
	}
	else if(sortType == 7)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_7_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_7_definitions);
	}
	else if(sortType == 8)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_8_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_8_definitions);
	}
	else if(sortType == 9)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_9_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_9_definitions);		}
	else if(sortType == 10)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_10_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_10_definitions);
	}
	else if(sortType == 11)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_11_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_11_definitions);
	}
	else if(sortType == 12)
	{
	    titles = res.getStringArray(ArrayIds.functions_sort_12_titles);
	    definitions = res.getStringArray(ArrayIds.functions_sort_12_definitions);
	}

	// 선택한 sort type에 맞게 titel과 definition을 mapping시킨다.
	if(sortType != 1)
	    {
	    // definitions[i] is read for every title, so the definitions array needs at least as many
	    // entries as the titles array.
	    int count = titles.length;
	    for(int i=0; i<count; ++i)
	    {
	        TreeMap tmp = new TreeMap();
	        tmp.put("title", titles[i]);
	        tmp.put("definition", definitions[i]);
	        functionsAll.add(tmp);
	        currentList.add(tmp);
	    }
	}

	if(sortType == 1) 
	    {
	    adapter = new FuncExpandableListAdapter(this, this, sortedList);
	}
	else
	    {
	    adapter = new FuncExpandableListAdapter(this, this, functionsAll);
	}

	filteredAdapter = new FuncExpandableListAdapter(this, this, currentList);

	// A null group indicator removes the default arrow; each row's own button shows the expanded
	// state instead.
	expandableList.setGroupIndicator(null);
	expandableList.setAdapter(adapter);
	
	expandableList.setOnGroupClickListener(new SheetFunctionItemClickListener( this));
    }

    @Override
    protected void onDestroy()
    {
	// searchEdit is set in onCreate after setContentView, so when it is non-null its root view is
	// the inflated layout passed to unbindDrawables.
	if( searchEdit != null)
	{
	    DisplayUtil.unbindDrawables( searchEdit.getRootView());
	}
	super.onDestroy();
    }

    /**
     * One listener shared by every row's button. getGroupView tags each button with its row
     * holder, so the listener can tell which row was tapped.
     */
    View.OnClickListener groupClickListener = new SheetFunctionGroupClickListener( this);

    @Override
    protected void onLocaleChanged(int newLocale)
    {
	setTitle(StringIds.insert_function_title);
    }

    /**
     * Adapter over a list of TreeMap entries, where each entry is a group with exactly one child.
     * It uses the owner activity for the inflater, the resources and the shared click listener.
     */
    public static class FuncExpandableListAdapter extends BaseExpandableListAdapter
    {
    		final SheetInsertFunction owner;

    		Context context;
    		ArrayList items;
    		LayoutInflater inflater;

    		Drawable collapsedDrawable;
    		Drawable expandedDrawable;

    		public FuncExpandableListAdapter( SheetInsertFunction aParent, Context context, ArrayList data)
    		{
    			owner = aParent;
    			inflater = owner.getLayoutInflater();
    			this.context = context;
    			this.items = data;

    			// Both arrow drawables are loaded once here and shared by every row.
    			expandedDrawable = aParent.getResources().getDrawable( DrawableIds.list_arrow_expanded);
    			collapsedDrawable = aParent.getResources().getDrawable( DrawableIds.list_arrow_collapsed);
    		}

            @Override
            public Object getChild(int groupPosition, int childPosition)
            {
            	// The child is the group's own entry, whatever the childPosition.
            	return items.get(groupPosition);
            }

            @Override
            public long getChildId(int groupPosition, int childPosition)
            {
                return childPosition;
            }

    	@Override
    	public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    	{
    	    SheetFunctionItemHolder holder;

    	    if( convertView == null)
    	    {
    	    	// A child view is inflated only when there is no recycled view to reuse.
    	    	convertView = inflater.inflate( LayoutIds.sheet_insert_function_child, parent, false);

    	    	holder = new SheetFunctionItemHolder( owner);
    	    	holder.label = (TextView) convertView.findViewById( ViewIds.function_child_text);
    	    	convertView.setTag( holder);
    	    }
    	    else
    	    {
        		convertView.getTag();
    	    }

    	    return convertView;
    	}

    	@Override
    	public int getChildrenCount(int groupPosition)
    	{
    	    // Every group has exactly one child, the area that opens under each function.
    	    return 1;
    	}

    	@Override
    	public Object getGroup(int groupPosition)
    	{
    	    return items.get(groupPosition);
    	}

    	@Override
    	public int getGroupCount()
    	{
    	    return items.size();
    	}

    	@Override
    	public long getGroupId(int groupPosition)
    	{
    	    return groupPosition;
    	}

    	@Override
    	public View getGroupView( final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    	{
    	    SheetFunctionGroupHolder holder;

    	    // The first use inflates the row and caches its views in a holder; a reused row gets
    	    // its holder back from the view tag.
    	    if( convertView == null)
    	    {
    	        convertView = inflater.inflate(LayoutIds.sheet_insert_function_group, parent, false);

    	        holder = new SheetFunctionGroupHolder( owner);
    	        holder.title = (TextView) convertView.findViewById( ViewIds.function_title);
    	        holder.definition = (TextView) convertView.findViewById( ViewIds.function_definition);
    	        holder.button = (ListImgRightButton) convertView.findViewById( ViewIds.function_expand_button);
    	        holder.button.setOnClickListener( owner.groupClickListener);

    	        convertView.setTag( holder);
    	    }
    	    else
    	    {
    	    	holder = (SheetFunctionGroupHolder) convertView.getTag();
        	}

    		// Text is rebound on every call because a recycled row may have shown a different
    		// entry before.
    		holder.title.setText( (CharSequence)((TreeMap)items.get(groupPosition)).get("title"));
    		holder.definition.setText( (CharSequence)((TreeMap)items.get(groupPosition)).get("definition"));

    		if(isExpanded)
    			holder.button.setBackgroundDrawable(expandedDrawable);
    		else
    			holder.button.setBackgroundDrawable(collapsedDrawable);

    		// Only the last row gets the bottom background. Example: with 5 entries, position 4
    		// gets list_item_bottom_bg and positions 0 to 3 get list_item_bg.
    		convertView.setBackgroundResource((groupPosition == this.getGroupCount()-1 ) ? DrawableIds.list_item_bottom_bg : DrawableIds.list_item_bg);
    		// The holder is refreshed on every bind, so the shared click listener reads the row's
    		// current position and expanded state.
    		holder.groupPosition = groupPosition;
    		holder.expanded = isExpanded;

    		holder.button.setTag(holder);
    	    holder.button.setClickable(true);
    		// The button is not focusable, so the list row itself can still receive group clicks.
    		holder.button.setFocusable(false);

    		return(convertView);
    	}

            @Override
            public boolean hasStableIds()
            {
                return true;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition)
            {
                return true;
            }
    }
}
