/*
 * Shows the slide bookmark titles as a selectable list and returns the chosen position.
 * populateList reads the starting position from the activity intent or launchIntent and fills a
 * BookmarkSelectListAdapter with the bookmarks_title string array. It also wires item clicks.
 * onActionBarEvent sends bookmark_select_list_int_selected_position back, through setResult or, in
 * dialog mode, to InsertHyperlinkFragment.onActivityResult. A static cachedView links view
 * creation and destruction across instances.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideBookmarkSelectListFragment extends PLFragment implements ActionBarListener {
	/**
	 * Static; it holds the last inflated view until that view is destroyed.
	 */
	private static View cachedView = null;
	
	/**
	 * Passed back with the result in dialog mode, where InsertHyperlinkFragment treats requests 1
	 * and 2 differently.
	 */
	private int requestCode;
	public final void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	
	/**
	 * Starts at the intent's value, 0 by default. It is package-private, so classes in this
	 * package can change it, and onActionBarEvent returns whatever it holds.
	 */
	int selectedPosition;
	
	private AlertDialog dialog = null;
	public final void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Must be set before populateList when not in activity mode.
	 */
	protected Intent launchIntent = null;
	public final void setLaunchIntent(Intent intent) {
		launchIntent = intent;
	}

    private List slideTitles;

	/**
	 * onStart calls this in activity mode; otherwise it must be called once the view exists.
	 */
	public final void populateList() {
		
		if (DisplayUtil.isActivityMode(getActivity())) {
			selectedPosition = getActivity().getIntent().getIntExtra("bookmark_tab_content_int_selected_slide_position", 0);
		} else {
			selectedPosition = launchIntent.getIntExtra("bookmark_tab_content_int_selected_slide_position", 0);
		}
		
        if(DisplayUtil.isActivityMode(getActivity())) {
            actionBar = new DocumentActionBarController(getActivity(), this,
                            ActionBarCommand.SLIDE_BOOKMARK_SELECT_LIST, DocType.eSlide);
            actionBar.onPause();
        }

        // The titles are copied into a new ArrayList, so the adapter gets a resizable list rather
        // than the fixed-size one from Arrays.asList.
        slideTitles = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.bookmarks_title)));

		BookmarkSelectListAdapter adapter =
			new BookmarkSelectListAdapter(getActivity(), R.id.bookmarks_preview, slideTitles);
		
		adapter.setViewType(DocType.eSlide);
		// The starting position is shown as selected.
		adapter.setSelectedPosition(selectedPosition);
		
		ListView bookmarkListView = (ListView) getView().findViewById(android.R.id.list);
		bookmarkListView.setAdapter(adapter);
		bookmarkListView.setDivider(null);

		bookmarkListView.setOnItemClickListener(
			new SlideBookmarkItemClickListener(this, adapter));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Reuse the cached view after detaching it from its previous parent
		if (cachedView != null) {
	        // Removing the previous view from its parent frees it in case it is returned again.
	        ViewGroup parent = (ViewGroup)cachedView.getParent();
	        if (parent != null) {
	        	parent.removeView(cachedView);
	        }
		}
		
		// An InflateException is swallowed. cachedView then keeps the previous, detached view, or
		// null if there was none, and that is what gets returned.
		try {
			cachedView = inflater.inflate(R.layout.gd_bookmark_select_list, container, false);
		} catch (InflateException e) {
		}

		return cachedView;
	}

	@Override
	public void onDestroyView() {
		// Only this fragment's own view clears the static reference; a view created later by
		// another fragment stays cached.
		if (cachedView == getView())
			cachedView = null;
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();

		if (DisplayUtil.isActivityMode(getActivity()))
			populateList();
	}

    /*****************************************************
     *
     *  onActionBarEvent
     *
     ******************************************************/
	protected ActionBarManager    actionBar;

    @Override
    public void onActionBarEvent(int menuId) {
        // The result carries selectedPosition as it stands when the event arrives. In dialog mode
        // it goes to the fragment at insert_hyperlink_fragment, or to the activity if that
        // fragment is absent.
        Intent intent = new Intent();
        intent.putExtra("bookmark_select_list_int_selected_position", selectedPosition);

        if (DisplayUtil.isActivityMode(getActivity())) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            InsertHyperlinkFragment fragment =
                    (InsertHyperlinkFragment)getActivity().getFragmentManager().findFragmentById(ViewIds.insert_hyperlink_fragment);
            if(fragment != null)
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
            else
                ((CommonActivity)getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);
        }
    }
}
