package com.privenex.filemanager.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.OperatorManager;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchResultView
 * 검색 결과 뷰
 */
public final class SearchResultView
{
	Activity activity = null;
	FileSearchManager searchTask = null;
	int selectedPosition = 0;
	ListView listView = null;
	/**
	 * Bound to the constructing thread's looper; worker threads report through it, so build this
	 * on the UI thread.
	 */
	public Handler resultHandler = new ResultHandler(this);
	/**
	 * Backing list of the adapter; change it on the UI thread and then notify the adapter.
	 */
	List items = new ArrayList();
	int focusPosition = 0;
	Handler handler = null;
	String query = null;
	SearchCallback callback = null;
	private final int highlightColor = 0xff3c7df0;
	View.OnFocusChangeListener focusListener = new FocusChangeHandler(this);
	/**
	 * While true, further focus moves are dropped until the posted focus task runs.
	 */
	boolean busy = false;
	
	public SearchResultView(Activity act, SearchCallback callback) {
		activity = act;
		focusPosition = 0;
		this.callback = callback;
		
		// initialize list view
		listView = new ListView(activity);
		// -1 is MATCH_PARENT for width and height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
		listView.setLayoutParams(params);
		
		ResultAdapter adapter = new ResultAdapter(this, act, LayoutIds.searchResultItem,items);
		listView.setAdapter(adapter);
		
		Drawable div = act.getResources().getDrawable(ColorIds.listDivider);
		listView.setDivider(div);
		listView.setDividerHeight(1);
		listView.setItemsCanFocus(true);
	}
	
	// moves the selection one row up and focuses that row once the list has laid it out
	void focusPrevious(View view) {
		if( busy == false )
		{
			busy = true;
			// The tag holds the row position set by ResultAdapter.
			int index = ((Integer)view.getTag()).intValue();
			// On the top row there is nothing above, so busy is released at once.
			if( index - 1 >= 0 )
			{
				listView.setSelection(index-1);
				new StringBuilder("++ prevPosition = ").append(index - 1);
				(new Handler()).post(new PreviousFocusTask(this, index));
			}
			else
				busy = false;
		}
	}
	
	// moves the selection one row down and focuses that row once the list has laid it out
	void focusNext(View view) {
		if( busy == false )
		{
			busy = true;
			int index = ((Integer)view.getTag()).intValue();
			if( index + 1 < listView.getAdapter().getCount() )
			{
				listView.setSelection(index+1);
				(new Handler()).post(new NextFocusTask(this, index));
			}
			else
				busy = false;
		}
	}
	
	public final ListView getListView() {		
		return listView;
	}
	
	/**
	 * Flags any running search as cancelled, clears the shown list and starts a new manager.
	 * The old thread stops at its next check of cancelled and keeps to its own results.
	 */
	public final void startSearch(String text, int mode) {
		if (searchTask != null) {
			searchTask.cancelled = true;
			items.clear();
			BaseAdapter a = (BaseAdapter)listView.getAdapter();
			a.notifyDataSetChanged();
		}
		searchTask = new FileSearchManager(resultHandler);
		
		query = text;
		
		// initialize search manager
		FileSearchManager task = searchTask;
		
		task.activity = activity;
		task.cancelled = false;
		if ( task.results != null ) {
			task.results.clear();
		}
		
		// The search root is the current path of the last operator.
		task.rootPath = OperatorManager.getInstance().getLastOperator().getCurrentPath();
		
		(new Thread(new KeywordSearchTask(task, text, mode))).start();
	}
	
	/**
	 * Appends only results beyond items' size, so items must stay a prefix of results. Example: 3
	 * shown and 5 found adds indexes 3 and 4.
	 */
	public final void refreshResults() {
		int ssize = searchTask.results.size();
		int csize = items.size();
		FileListManager control = new FileListManager();
		for (int i=csize; i < ssize; i++) {	  
			items.add((FmFileItem)searchTask.results.get(i));
		}
		control.fileList.setItems(items);
		
		BaseAdapter ba = (BaseAdapter)listView.getAdapter( );	
		ba.notifyDataSetChanged();	
	}
}
