/*
 * Base for a horizontal strip of tabs: it finds the root, list and scroll views in the activity,
 * keeps the TabItem list and the selected index, and leaves lock checks, the insert button and
 * per-tab listeners to subclasses. refreshTabs posts a TabsRefresher that rebuilds the items from
 * the sheet engine and then calls selectTab. release nulls the list and views, so no other method
 * should run after it.
 */
package com.privenex.document.sheet.functions.tabs;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public abstract class TabBarBase {

	protected Activity activity;

	protected SurfaceView surfaceView;

	protected ArrayList<TabItem> tabItems;
	protected int selectedIndex;

	/**
	 * TabsRefresher reads this to hide the current tab while an insert or duplicate mode is
	 * active.
	 */
	protected TabMode mode = TabMode.NONE;

	protected LinearLayout tabRoot;
	protected LinearLayout tabList;
	protected HorizontalScrollView tabScroll;

	public TabBarBase(Activity activity, SurfaceView surfaceView) {

		this.activity = activity;
		this.surfaceView = surfaceView;

		this.tabItems = new ArrayList<TabItem>();

		// These views must exist in the activity's current layout; a missing one leaves a null
		// field that setTabsVisible and TabsRefresher dereference.
		this.tabRoot = (LinearLayout)activity.findViewById(ViewIds.tabRoot);
		this.tabList = (LinearLayout)activity.findViewById(ViewIds.tabList);
		this.tabScroll = (HorizontalScrollView)activity.findViewById(ViewIds.tabScroll);

	}

	public TabBarBase(SheetEditorFragment frag) {
		this(frag.getActivity(), frag.getSurfaceView2());
	}

	public final void refreshTabs() {
		// Posting defers the rebuild to the view's message queue, so tabItems still holds the old
		// state right after this returns.
		surfaceView.post(new TabsRefresher(this));
	}

	/**
	 * index must lie within tabItems. Every tab is cleared first, so exactly one ends up selected,
	 * and each icon's selected state is the opposite of its tab's: unselected tabs get a selected
	 * icon, the chosen tab an unselected one.
	 */
	public final void selectTab(int index) {

		for( int ndx = 0; ndx < this.tabItems.size(); ++ndx ) {
			((TabItem)tabItems.get(ndx)).tabLayout.setSelected(false);
			((TabItem)tabItems.get(ndx)).selected = false;
			// hasIcon is true for tabs TabsRefresher marked as protected, the only ones whose icon
			// is shown.
			if (((TabItem)tabItems.get(ndx)).hasIcon)
				((TabItem)tabItems.get(ndx)).icon.setSelected(true);
		}

		((TabItem)tabItems.get(index)).tabLayout.setSelected(true);
		((TabItem)tabItems.get(index)).selected = true;
		if (((TabItem)tabItems.get(index)).hasIcon)
			((TabItem)tabItems.get(index)).icon.setSelected(false);
	}

	protected abstract boolean isEditLocked();
	protected abstract boolean isSheetLocked();
	protected abstract void initInsertButton();
	protected abstract void setupTabListeners(LinearLayout tabLayout);

	public final void setTabsVisible(boolean visible) {
		// Visibility is only set when it actually changes, avoiding a needless layout pass.
		if( visible ) {
			if( tabRoot.getVisibility() != View.VISIBLE )
				tabRoot.setVisibility( View.VISIBLE );
		} else if( tabRoot.getVisibility() != View.GONE )
			tabRoot.setVisibility( View.GONE );
	}

	public void release()
	{
		if(tabItems != null)
		{
			if(tabItems.size() > 0 ) tabItems.clear();
			tabItems = null;
		}
		
		if(tabRoot != null)
		{
			tabRoot.destroyDrawingCache();
			tabRoot = null;
		}
		
		if(tabScroll != null)
		{
			tabScroll.destroyDrawingCache();
			tabScroll = null;
		}
		
		if(tabList != null)
		{
			tabList.destroyDrawingCache();
			tabList = null;
		}		
	}
}
