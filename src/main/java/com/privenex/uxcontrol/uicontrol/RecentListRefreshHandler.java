/*
 * Refreshes the recent-file list on message -1, which the fragment posts on resume: it notifies
 * the adapter and shows the empty layout only when the adapter has no items. Other messages, a
 * missing adapter, or a fragment not marked resumed are ignored.
 */
package com.privenex.uxcontrol.uicontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

final class RecentListRefreshHandler extends Handler {
	final UiRecentListFragment fragment;

	RecentListRefreshHandler(UiRecentListFragment parent){
		fragment = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		if( msg.what == -1 )
		{
			if(fragment.getListAdapter() == null) {
				return;
			}

			BaseAdapter adapter = ((BaseAdapter)fragment.getListAdapter());

			if( adapter != null && fragment.resumed )
			{
				adapter.notifyDataSetChanged();

				if( adapter.getCount() == 0 )
					fragment.emptyLayout.setVisibility(View.VISIBLE);
				else 
					fragment.emptyLayout.setVisibility(View.GONE);
			}
		}
	}
}
