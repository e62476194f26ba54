/*
 * List fragment for recent files: it inflates a layout with an empty-state view, opens a tapped
 * file through a FileOperator, and schedules a delayed refresh on each resume. The package-private
 * resumed flag and emptyLayout are read by RecentListRefreshHandler, so the flag must be cleared
 * whenever the list should not be redrawn.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.ListFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.RecentFileManager;
import com.privenex.filemanager.item.FileItem;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.polarisoffice.entbiz.R;

public class UiRecentListFragment extends ListFragment {

	private FileOperator fileOperator;

	/**
	 * -1 means not yet restored; saved and restored under "type", and only restored while still
	 * -1.
	 */
	private int listType = -1;




	LinearLayout emptyLayout;

	private TextView emptyText;

	private FileListAdapter listHelper;

	private View rootView;

	/**
	 * Set on view creation, activity creation and resume; cleared on pause, view destruction and
	 * item click, so a pending refresh then skips the redraw.
	 */
	boolean resumed;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && listType == -1) {
			listType = savedInstanceState.getInt("type", 0);
		}
		fileOperator = OperatorManager.getInstance().createOperator(getActivity(), 0);
		resumed = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret =  inflater.inflate(R.layout.layout_recent_list, container, false);
		rootView = ret;
		emptyText = (TextView)ret.findViewById(R.id.tv_recent_empty_text);
		emptyLayout = (LinearLayout)ret.findViewById(R.id.layout_recent_empty_view);
		resumed = true;
		return ret;
	}

	@Override
	public void onDestroyView() {
		if(listHelper != null)
			RecentFileManager.getInstance().unregisterObserver(listHelper);
		resumed = false;
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Cleared before opening the file so a refresh still queued does not redraw the list
		// meanwhile.
		resumed = false;
		if(listHelper != null)
			listHelper.dismissPopup();

		FileItem item = (FileItem)l.getItemAtPosition(position);
		String urlPath = item.getPath();

		fileOperator.openFile(getActivity(), urlPath, FileManagerUtils.getFileType(urlPath), false);
	}

	@Override
	public void onPause() {
		resumed = false;
		if(listHelper != null)
			listHelper.dismissPopup();

		super.onPause();
	}

	@Override
	public void onResume() {
		resumed = true;

		super.onResume();
		// The refresh runs 2000 ms later and redraws only if resumed is still true then.
		refreshHandler.sendEmptyMessageDelayed(-1, 2000);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", listType);
	}

	private Handler refreshHandler = new RecentListRefreshHandler(this);
}
