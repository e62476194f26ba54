/*
 * Rebuilds the tab strip from the engine's sheet names on the UI thread. It clears the old items
 * and views, inflates one tab view per name with a lock icon for protected sheets, records a
 * TabItem for each, adds the insert button when neither lock is set, and selects the tab for the
 * engine's current page.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.engine.api.sheet.SheetInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class TabsRefresher implements Runnable
{
	final TabBarBase owner;

	TabsRefresher(TabBarBase owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		if(owner.tabItems != null )
			owner.tabItems.clear();

		if(owner.tabList != null )
			owner.tabList.removeAllViews();



		String[] tabs = SheetApi.getInstance().getSheetNames();
		// A null array, an empty array or a null first name leaves the strip empty.
		if(tabs == null)
			return;
		// The try covers an empty array, where reading the first element would throw.
		try {
			if(tabs[0] == null ) {
				return;
			}
		} catch( ArrayIndexOutOfBoundsException e) {
			return ;
		}



		// nCurPage is one-based, so page 1 gives index 0; a value of 0 gives -1, and the strip is
		// then left empty.
		owner.selectedIndex = EvInterface.getInterface().IGetConfig().nCurPage - 1;


		if (owner.selectedIndex == -1)
			return;

		// One SheetInfo is reused: applySheetInfo fills it for each sheet index before
		// protectSheet is read.
		SheetInfo info = SheetApi.getInstance().getCurrentSheetInfo();
		for( int ndx = 0; ndx < tabs.length; ++ndx ) {

			SheetApi.getInstance().applySheetInfo(ndx, info);
			boolean bTabProtected = info.protectSheet > 0;

			// A sheet-locked bar shows the lock icon on every tab.
			if (owner.isSheetLocked())
				bTabProtected = true;				


			View convertView = View.inflate(owner.activity, LayoutIds.tabItemLayout, null);
			// Later tabs overlap the previous one through a -8dp left margin; the first tab has no
			// margin and its own background.
			int margin = (ndx == 0) ? 0 : (int)DisplayUtil.dpToPx(owner.activity, -8.0f);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins( margin, 0, 0, 0 );

			if (ndx == 0)
				convertView.setBackgroundResource(DrawableIds.firstTabBackground);
			// The tag carries the zero-based index that click listeners such as
			// PageTabClickListener read back.
			convertView.setTag(ndx);
			owner.setupTabListeners((LinearLayout)convertView);

			TextView textName = (TextView)convertView.findViewById(ViewIds.tabTitle);
			textName.setText(tabs[ndx]);

			ImageView imgView = (ImageView)convertView.findViewById(ViewIds.tabIcon);
			if( bTabProtected ) {
				imgView.setVisibility(View.VISIBLE);
				textName.setGravity(Gravity.LEFT);
			} else {
				imgView.setVisibility(View.GONE);
				textName.setGravity(Gravity.CENTER);
			}
			// The list was emptied above, so inserting at ndx keeps the views in the order of the
			// names.
			owner.tabList.addView(convertView, ndx, param);

			// Measured with unspecified specs so the tab has a width before layout.
			convertView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );

			LinearLayout leftArea = (LinearLayout)convertView.findViewById(ViewIds.tabLeftArea);
			LinearLayout rightArea = (LinearLayout)convertView.findViewById(ViewIds.tabRightArea);

			TabItem item = new TabItem(owner, tabs[ndx], (LinearLayout)convertView, imgView, ndx, bTabProtected, leftArea, rightArea);
			owner.tabItems.add(item);

			// In insert or duplicate modes the current tab keeps its space but is not drawn.
			if((owner.mode == TabMode.TOUCH_INSERT_BUTTON || owner.mode == TabMode.TOUCH_DUPLICATE_BUTTON || owner.mode == TabMode.NOTIFY_INSERT_BUTTON || owner.mode == TabMode.NOTIFY_DUPLICATE_BUTTON) && owner.selectedIndex == ndx)
			{
				((TabItem)owner.tabItems.get(ndx)).tabLayout.setVisibility(View.INVISIBLE);
			}
			else
			{
				((TabItem)owner.tabItems.get(ndx)).tabLayout.setVisibility(View.VISIBLE);
			}

			convertView.clearAnimation();

			switch (owner.mode) {
				case TOUCH_ADD_BUTTON:
				{
					int tabIndex = item.index;
					SheetApi.getInstance().getSheetCount();
					break;
				}
				default:
					break;
			}

			convertView.getMeasuredWidth();
		}

		// The insert button is only added when neither lock is set.
		if( !owner.isEditLocked() && !owner.isSheetLocked() ) {
			owner.initInsertButton();
		}
		owner.selectTab( owner.selectedIndex );
		return;
	}
}
