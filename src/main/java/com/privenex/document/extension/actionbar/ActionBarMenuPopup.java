/*
 * Builds and places the editors' action-bar drop-down menu on top of ActionPopupMenu. layoutItems
 * rebuilds the item views on each call: it closes a popup already on screen, picks item
 * backgrounds by the engine's document category, adds one view per item through addItemView, then
 * measures the column and shows it near the anchor. Each item's text comes from getItemLabel,
 * which maps item ids to string resources and reads the current fragment or sheet state for a few
 * ids. Two cloud policies can replace labels in fixed id ranges. The header-and-footer mode gets
 * its own popup background and text-only items.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import com.privenex.base.CommonFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.util.DisplayUtil;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.DocumentInfo;
import com.privenex.sdk.SettingsHolder;

public class ActionBarMenuPopup extends ActionPopupMenu
{
	public ActionBarMenuPopup(Activity activity, View anchor, View.OnClickListener clickListener) {
		super(activity, anchor, clickListener);
	}

	public ActionBarMenuPopup(CommonFragment fragment, View anchor, View.OnClickListener clickListener) {
		super(fragment, anchor, clickListener);
	}

	/**
	 * Only the header-and-footer setting mode has its own popup background; every other mode keeps
	 * the parent's.
	 */
	@Override
	protected final int getBackgroundResourceFor(ActionBarMenu mode)
	{
		switch(mode)
		{
			case SETTING_HEADERFOOTER :	return DrawableIds.headerFooterMenuBackground;
		}

		return super.getBackgroundResourceFor(mode);
	}

	/**
	 * Maps an item id to a label. Several ids share a string: 18 and 114, 17 and 73, 53 and 100,
	 * 25 and 323, 324 and 297. Ids not listed here get the parent's label.
	 */
	@Override
	protected final String getItemLabel(int itemId)
	{
		// stringId stays 0 on the default branch, so there the parent's label is kept; a positive
		// id is resolved through the activity's resources after the switch.
		int		stringId	= 0;
		String	str			= null;

		switch(itemId)
		{
			case 1		:	stringId = StringIds.itemLabel1;	break;
			case 2		:	stringId = StringIds.itemLabel2;	break;
			case 3		:	stringId = StringIds.itemLabel3;	break;
			case 4		:
				// A sheet's item 4 finds (SheetActionBar.onButtonClick); the others' item 4 saves.
				stringId = fragment instanceof SheetEditorFragment ? StringIds.find : StringIds.itemLabel4;
				break;
			case 6		:	stringId = StringIds.itemLabel6;	break;
			case 7		:	stringId = StringIds.itemLabel7;	break;
			case 8		:	stringId = StringIds.itemLabel8;	break;
			case 9		:	stringId = StringIds.itemLabel9;	break;
			case 16		:	stringId = StringIds.itemLabel16;	break;
			case 17		:	stringId = StringIds.itemLabel17;	break;
			case 18		:
			case 114	:	stringId = StringIds.itemLabel18;	break;
			case 19		:	stringId = StringIds.itemLabel19;	break;
			case 20		:	stringId = StringIds.itemLabel20;	break;
			case 21		:	stringId = StringIds.itemLabel21;	break;
			case 22		:	stringId = StringIds.itemLabel22;	break;
			case 23		:	stringId = StringIds.itemLabel23;	break;
			case 24		:	stringId = StringIds.itemLabel24;	break;
			case 25		:	stringId = StringIds.itemLabel25;	break;
			case 32		:	stringId = StringIds.insertFunctionTitle;	break;
			case 33		:	stringId = StringIds.itemLabel33;	break;
			case 35		:	stringId = StringIds.number_format_title;	break;
			// Item 34 casts the fragment to SheetEditorFragment, so this label needs that
			// fragment; any other fragment makes the cast throw ClassCastException. A protected
			// sheet gets the alternate label.
			case 34		:
				if(((SheetEditorFragment)fragment).isSheetProtected())
					stringId = StringIds.itemLabel34Alternate;
				else
					stringId = StringIds.itemLabel34;
				break;
			case 36		:	stringId = StringIds.itemLabel36;	break;
			case 37		:	stringId = StringIds.itemLabel37;	break;
			case 38		:
				// While a filter is set, item 38 shows the same label as item 39.
				if(SheetApi.getInstance().hasFilterState())
					stringId = StringIds.itemLabel39;
				else
					stringId = StringIds.itemLabel38;
				break;
			case 39		:	stringId = StringIds.itemLabel39;	break;
			case 40		:	stringId = StringIds.itemLabel40;	break;
			case 41		:	stringId = StringIds.itemLabel41;	break;
			case 48		:	stringId = StringIds.itemLabel48;	break;
			case 49		:	stringId = StringIds.itemLabel49;	break;
			case 50		:	stringId = StringIds.itemLabel50;	break;
			case 53		:	stringId = StringIds.itemLabel53;	break;
			case 54		:	stringId = StringIds.itemLabel54;	break;
			case 57		:	stringId = StringIds.itemLabel57;	break;
			case 73		:	stringId = StringIds.itemLabel17;	break;
			case 81		:	stringId = StringIds.itemLabel81;	break;
			case 87		:	stringId = StringIds.itemLabel87;	break;
			case 96		:	stringId = StringIds.itemLabel96;	break;
			case 97		:	stringId = StringIds.itemLabel97;	break;
			case 98		:	stringId = StringIds.itemLabel98;	break;
			case 99		:	stringId = StringIds.itemLabel99;	break;
			case 100	:	stringId = StringIds.itemLabel53;	break;
			case 112	:	stringId = StringIds.itemLabel112;	break;
			case 115	:	stringId = StringIds.itemLabel115;	break;
			case 116	:	stringId = StringIds.itemLabel116;	break;
			case 117	:	stringId = StringIds.itemLabel117;	break;
			case 118	:	stringId = StringIds.itemLabel118;	break;
			case 119	:	stringId = StringIds.itemLabel119;	break;
			case 120	:	stringId = StringIds.itemLabel120;	break;
			case 121	:	stringId = StringIds.itemLabel121;	break;
			case 129	:	stringId = StringIds.itemLabel129;	break;
			case 130	:	stringId = StringIds.itemLabel130;	break;
			case 131	:	stringId = StringIds.itemLabel131;	break;
			case 133	:	stringId = StringIds.itemLabel133;	break;
			case 134	:	stringId = StringIds.itemLabel134;	break;
			case 135	:	stringId = StringIds.itemLabel135;	break;
			case 136	:	stringId = StringIds.itemLabel136;	break;
			case 137	:	stringId = StringIds.itemLabel137;	break;
			case 144	:	stringId = StringIds.itemLabel144;	break;
			case 145	:	stringId = StringIds.itemLabel145;	break;
			case 146	:	stringId = StringIds.itemLabel146;	break;
			case 152	:	stringId = StringIds.itemLabel152;	break;
			case 153	:	stringId = StringIds.itemLabel153;	break;
			case 259	:
			{
				// The value read here is not used; this case falls through to 281.
				int skippedLabel = StringIds.itemLabel259;
			}
			// Ids 259 and 281 cast the fragment to EvBaseViewerFragment; the alternate label is
			// chosen when that fragment reports text as editable.
			case 281	:
				if(((EvBaseViewerFragment)fragment).canEditText())
					stringId = StringIds.itemLabel281Alternate;
				else
					stringId = StringIds.itemLabel281;
				break;
			case 288	:	stringId = StringIds.itemLabel288;	break;
			case 289	:	stringId = StringIds.itemLabel289;	break;
			case 290	:	stringId = StringIds.itemLabel290;	break;
			case 291	:	stringId = StringIds.itemLabel291;	break;
			case 293	:	stringId = StringIds.itemLabel293;	break;
			case 294	:	stringId = StringIds.itemLabel294;	break;
			case 295	:	stringId = StringIds.itemLabel295;	break;
			case 297	:	stringId = StringIds.itemLabel324;	break;
			case 320	:	stringId = StringIds.itemLabel320;	break;
			case 321	:	stringId = StringIds.itemLabel321;	break;
			case 322	:	stringId = StringIds.itemLabel322;	break;
			case 323	:	stringId = StringIds.itemLabel25;	break;
			case 324	:	stringId = StringIds.itemLabel324;	break;
			case 326	:	stringId = StringIds.itemLabel326;	break;
			case 329	:	stringId = StringIds.itemLabel329;	break;
			case 336	:	stringId = StringIds.itemLabel336;	break;
			case 337	:	stringId = StringIds.itemLabel337;	break;
			case 338	:	stringId = StringIds.itemLabel338;	break;
			case 339	:	stringId = StringIds.itemLabel339;	break;
			case 340	:	stringId = StringIds.itemLabel340;	break;
			case 341	:	stringId = StringIds.itemLabel341;	break;
			case 344	:	stringId = StringIds.itemLabel344;	break;
			case 8228	:	stringId = StringIds.itemLabel8228;	break;

			default		:
				str = super.getItemLabel(itemId);
				break;
		}

		// The resource lookup runs once, after the switch, so a zero from the default branch
		// leaves the parent's label untouched.
		if(stringId > 0)
			str = activity.getResources().getString(stringId);

		// Custom cloud entries
		if(MdmVendorPolicy.hasCustomCloudPolicy() && itemId >= 4096 && itemId <= 4128)
		{
			// Both policy ranges are checked after the switch and overwrite any label it chose.
			// Example: id 4100 takes the custom cloud name at index 4. The names list must hold
			// that index, or get throws IndexOutOfBoundsException.
			List<String> list = SettingsHolder.getInstance().getSettings().customClouds.getNames();
			str				  = list.get(itemId - 4096);
		}

		if(MdmVendorPolicy.hasPolicyJ() && itemId >= 1280 && itemId <= 1296)
		{
			// The same scheme applies for policy J: id 1283 shows the title of entry 3 of the
			// cloud entries.
			List<DocumentInfo> list = SettingsHolder.getInstance().getSettings().cloudEntries.getEntries();
			DocumentInfo	   info = list.get(itemId - 1280);
			str					= info.getTitle();
		}

		return str;
	}

	@Override
	public final void layoutItems()
	{
		// With no items there is nothing to show, and a popup that is already open is left as it
		// is.
		if(itemCount == 0)
			return;

		// An open popup is closed and its anchor unselected before the views are rebuilt, so it is
		// shown again with fresh sizes.
		if(this.isShowing())
		{
			anchorView.setSelected(false);
			dismiss();
		}

		// The number of pixels in 1 dip; the sizes below are scaled by it.
		float degree = DisplayUtil.dipToPixel(activity, 1.0f);

		itemContainer.removeAllViews();

		int docCategory = DocumentEngine.getInstance().getDocCategory();

		int backgorund1st, backgorundLast, backgorundCenter;

		// Categories 2, 3 and 5 have their own item backgrounds, and any other category uses the
		// default. Within a category the first, middle and last items share one drawable.
		switch(docCategory)
		{
			case 2	:
				backgorund1st		= DrawableIds.menuItemBackgroundType2;
				backgorundCenter	= DrawableIds.menuItemBackgroundType2;
				backgorundLast		= DrawableIds.menuItemBackgroundType2;
			break;

			case 3	:
				backgorund1st		= DrawableIds.menuItemBackgroundType3;
				backgorundCenter	= DrawableIds.menuItemBackgroundType3;
				backgorundLast		= DrawableIds.menuItemBackgroundType3;
			break;

			case 5	:
				backgorund1st		= DrawableIds.menuItemBackgroundType5;
				backgorundCenter	= DrawableIds.menuItemBackgroundType5;
				backgorundLast		= DrawableIds.menuItemBackgroundType5;
			break;

			default						:
				backgorund1st		= DrawableIds.menuItemBackground;
				backgorundCenter	= DrawableIds.menuItemBackground;
				backgorundLast		= DrawableIds.menuItemBackground;
			break;
		}

		if(itemCount == 1)
		{
			switch(docCategory)
			{
				case 2	:
					backgorund1st		= DrawableIds.menuItemBackgroundType2;
				break;

				case 3	:
					backgorund1st		= DrawableIds.menuItemBackgroundType3;
				break;

				case 5	:
					backgorund1st		= DrawableIds.menuItemBackgroundType5;
				break;

				default					:
					backgorund1st		= DrawableIds.menuItemBackground;
				break;
			}
		}

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(degree * 0.67));

		// With a single item, index 0 takes the first-item background; the last-item branch is
		// reached only when there are at least two items.
		for(int index = 0; index < itemCount; index++)
		{
			int backgorund;

			if(index == 0)						backgorund = backgorund1st;
			else if(index == itemCount - 1)		backgorund = backgorundLast;
			else								backgorund = backgorundCenter;

			addItemView(index, backgorund);
		}

		// The minimum width is 141.33 dip rounded to the nearest pixel. Example: at 2 pixels per
		// dip, (int)(282.66 + 0.5) = 283.
		itemContainer.setMinimumWidth((int)(141.33f * degree + 0.5));
		// UNSPECIFIED lets the column take its natural size, which getMeasuredWidth and
		// getMeasuredHeight read below.
		itemContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupWidth;

		if(itemContainer != null && scrollView != null)
		{
			popupWidth = itemContainer.getMeasuredWidth() + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		}
		else
		{
			popupWidth  = 0;
		}

		int screenWidth = DisplayUtil.getScreenWidth(activity);

		// A popup narrower than the screen keeps its measured width; otherwise it is held 10
		// pixels short of the screen width.
		if(screenWidth > popupWidth)
			setWidth(popupWidth);
		else
			setWidth(screenWidth - 10);

		int popupHeight;

		if(itemContainer != null && scrollView != null)
			popupHeight = itemContainer.getMeasuredHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
		else
			popupHeight = 0;

		// The anchor's on-screen rectangle gives the starting position: its left edge, just under
		// its bottom.
		Rect rect = new Rect();
		anchorView.getGlobalVisibleRect(rect);

		int x = rect.left;
		int y = rect.bottom;

		// Without a window and decor view the height is never set and the popup is not shown.
		if(activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null)
		{
			View rootView = activity.getWindow().getDecorView();
			int right	  = rootView.getRight();

			// getWidth reads the width set above, so the popup's right edge meets the window's
			// right edge. In a right-to-left locale it starts at the left edge instead.
			x = right - this.getWidth();

			boolean isRTL = DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale);

			if(isRTL)			x = 0;

			// The height is capped twice: first by the space from the anchor's bottom to the
			// window's bottom, then by the screen height in pixels minus y. Example:
			// screenHeightDp 640 at 2 pixels per dip with y = 200 leaves 1080, and a popup still
			// taller is cut to 1079.
			int dockHeight = rootView.getBottom() - y;

			if(popupHeight >= dockHeight)
				popupHeight = dockHeight;

			int screenHeight = DisplayUtil.dipToPixel(activity, activity.getResources().getConfiguration().screenHeightDp) - y;

			if(popupHeight > screenHeight)
				popupHeight = screenHeight - 1;

			setHeight(popupHeight);

			// The two drop-down anchors use the framework's drop-down placement, which ignores x
			// and y. Any other anchor is placed at x, y from the window's top-left.
			if( anchorView.getId() == ViewIds.dropDownAnchor || anchorView.getId() == ViewIds.dropDownAnchorAlt){
				this.showAsDropDown(anchorView);
			}else{
				this.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, x, y);
			}
		}
	}

	@Override
	protected final void addItemView(int index, int backgroundId)
	{
		// Header-and-footer items are text-only: each gets its id, the given background and the
		// shared click listener. Other modes build their item view in the parent.
		if(mode == ActionBarMenu.SETTING_HEADERFOOTER)
		{
			ActionMenuItem item = createTextItemView(index);
			item.setBackgroundResource(backgroundId);
			item.setId(itemIds[index]);
			item.setOnClickListener(clickListener);
			itemContainer.addView(item);
		}
		else
			super.addItemView(index, backgroundId);
	}

	/**
	 * itemIds, itemChecked and itemEnabled must each hold an entry at index.
	 */
	protected ActionMenuItem createTextItemView(int index)
	{
		return new ActionMenuItem(activity, itemIds[index], getItemLabel(itemIds[index]),
									itemChecked[index], itemEnabled[index]);
	}

	@Override
	protected ActionMenuItem createItemView(int index)
	{
		// Unlike the text item, this view also gets the item's icon, the engine's document
		// category and the item's extra value.
		return new ActionMenuItem(activity, itemIds[index], itemIcons[index],
									getItemLabel(itemIds[index]),
									itemChecked[index], itemEnabled[index],
									DocumentEngine.getInstance().getDocCategory(), itemExtras[index]);
	}
}
