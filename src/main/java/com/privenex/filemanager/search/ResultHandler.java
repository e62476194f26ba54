/*
 * Applies search progress on the UI thread by switching on arg2. Phase 0 copies new results into
 * the list and reports the search finished, and phase 3 only copies. Phase 1 shows the list or the
 * no-result layout, rebuilds the list from all results sorted by PathDepthComparator, and reports
 * finished. Other values, such as -2 from a cancelled search, change nothing.
 */
package com.privenex.filemanager.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FileItemComparatorFactory;
import com.privenex.filemanager.PathDepthComparator;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ResultHandler
extends Handler
{
	final SearchResultView owner;
	
	ResultHandler(SearchResultView owner) {
		this.owner = owner;
	}
	
	public final void handleMessage(final Message msg) {
		int matched = owner.searchTask.results.size();
		int phase = msg.arg2;
		
		switch (phase) {
		case 0:
			owner.refreshResults();
			owner.callback.onSearchFinished();
			break;
		case 1:
			LinearLayout notFound = (LinearLayout)owner.activity.findViewById(ViewIds.noResultLayout);
			
			// With no matches the list is hidden and the no-result layout shown instead.
			if(matched == 0)
			{
				owner.listView.setVisibility(View.GONE);
				notFound.setVisibility(View.VISIBLE);
			}
			else
			{
				owner.listView.setVisibility(View.VISIBLE);
				notFound.setVisibility(View.GONE);
				
				BaseAdapter ba = (BaseAdapter)owner.listView.getAdapter();	
				ba.notifyDataSetChanged();
			}
			
			// The rows are rebuilt from scratch, so the sorted copy replaces the order in which
			// the search added them.
			owner.items.clear();
			List tmp = new ArrayList();
			int count = owner.searchTask.results.size();

			for(int i=0;i<count;i++){
				tmp.add((FmFileItem)((FmFileItem)owner.searchTask.results.get(i))); 
			}
			FileItemComparatorFactory factory =  new FileItemComparatorFactory();
			final Comparator comparator = new PathDepthComparator(factory);
			Collections.sort(tmp, comparator);
			
			for(Object item : tmp)
			{
				owner.items.add((FmFileItem)item);
			}
			
			BaseAdapter ba = (BaseAdapter)owner.listView.getAdapter();
			ba.notifyDataSetChanged();	
			owner.callback.onSearchFinished();
			break;
		case 3:
			owner.refreshResults();
			break;
		}
	}
}
