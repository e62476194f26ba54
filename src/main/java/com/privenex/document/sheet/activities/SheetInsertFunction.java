package com.privenex.document.sheet.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.sheet.functions.RecentFunctionStore;
import com.privenex.office.evengine.E$EV_SHEET_EDITOR_STATUS;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Lists spreadsheet functions for the category given by "key_sortType". Category 1 shows recent
 * functions from RecentFunctionStore. Categories 0 and 2 to 12 pair a title array with a
 * definition array.
 */
public class SheetInsertFunction extends CommonActivity implements E$EV_SHEET_EDITOR_STATUS
{
    private final String tag = "SheetInsertFunction" ;
    private ArrayList functionsAll = new ArrayList();
    ArrayList currentList = new ArrayList();
    private ArrayList sortedList = new ArrayList();

    ExpandableListView expandableList = null;

    private SheetInsertFunction$FuncExpandableListAdapter adapter = null;
    SheetInsertFunction$FuncExpandableListAdapter filteredAdapter = null;
    private int sortType = 0;

    private EditText searchEdit = null;

    private String[] titles = null;
    private String[] definitions = null;

    RecentFunctionStore functionProvider = null;

    /**
     * Matches on prefix, either ignoring case or with exact case. An empty filter brings back the
     * full list for the current sort type.
     */
    public final ArrayList filterFunctions(String filter)
    {
	if(filter.equals(""))
	{
	    if(sortType == 1)
	    {
		currentList = sortedList;
	    }
	    else 
	    {
		currentList = functionsAll;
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
		// Index i in titles matches entry i in functionsAll, because onCreate builds both in the
		// same order.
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
            // Without extras, sortType stays 0.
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
	    // Entries are counted from titles, so definitions must be at least as long. Any sortType
	    // outside 0 to 12 leaves titles null.
	    int count = titles.length;
	    for(int i=0; i<count; ++i)
	    {
	        TreeMap tmp = new TreeMap();
	        tmp.put("title", titles[i]);
	        tmp.put("definition", definitions[i]);
	        functionsAll.add(tmp);
	        // The same TreeMap objects are shared by functionsAll and currentList.
	        currentList.add(tmp);
	    }
	}

	if(sortType == 1) 
	    {
	    adapter = new SheetInsertFunction$FuncExpandableListAdapter(this, this, sortedList);
	}
	else
	    {
	    adapter = new SheetInsertFunction$FuncExpandableListAdapter(this, this, functionsAll);
	}

	filteredAdapter = new SheetInsertFunction$FuncExpandableListAdapter(this, this, currentList);

	// The default indicator is removed because each group row draws its own arrow button.
	expandableList.setGroupIndicator(null);
	expandableList.setAdapter(adapter);
	
	expandableList.setOnGroupClickListener(new SheetFunctionItemClickListener( this));
    }

    @Override
    protected void onDestroy()
    {
	if( searchEdit != null)
	{
	    // Drawables are released from the whole view tree before the activity goes away.
	    DisplayUtil.unbindDrawables( searchEdit.getRootView());
	}
	super.onDestroy();
    }

    View.OnClickListener groupClickListener = new SheetFunctionGroupClickListener( this);

    @Override
    protected void onLocaleChanged(int newLocale)
    {
	// The title is a resource id, so it is set again to pick up the new language.
	setTitle(StringIds.insert_function_title);
    }
}
