/*
 * Builds and manages a row of sheet tabs, one per sheet name the engine reports, inside a
 * horizontal scroll view. The constructor finds the container, row and scroll views in the
 * activity and builds the tabs at once. Each tab view carries its index as a tag and a
 * SheetTabClickListener that moves the engine to that sheet and calls selectTab. SheetTabItem
 * objects in tabItems hold each tab's views and selection state in sheet order, so list position
 * equals tag. popupWindow and tabReselected are shared with the click listener.
 */
package com.privenex.office.ole;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.engine.api.sheet.SheetInfo;
import com.privenex.util.DisplayUtil;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class SheetTabBar implements E.EV_MOVE_TYPE, E.EV_SHEET_EDIT
{

    DocumentFragment fragment;
    private Activity activity;
    private int selectedIndex;
    /**
     * Raw list of SheetTabItem where entry i belongs to the tab tagged i; emptied and refilled
     * only by buildTabs.
     */
    ArrayList tabItems;
    private int tabWidth;

    private LinearLayout popupContainer;
    private LinearLayout tabLayout;
    HorizontalScrollView tabScrollView;

    private Handler uiHandler = new Handler();
    private Handler scrollHandler = new SheetTabScrollHandler(this);

    PopupWindow popupWindow;
    /**
     * True only while a click on the already selected tab is being handled; the listener resets it
     * at the end.
     */
    boolean tabReselected;

    public SheetTabBar(DocumentFragment fragment)
    {
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        this.tabWidth = DisplayUtil.dpToPixelSize(this.activity.getApplicationContext(), 70.0f);
        this.tabItems = new ArrayList();
        this.popupContainer = (LinearLayout) this.activity.findViewById(ViewIds.sheetTabContainer);
        this.tabLayout = (LinearLayout) this.activity.findViewById(ViewIds.sheetTabLayout);
        this.tabScrollView = (HorizontalScrollView) this.activity.findViewById(ViewIds.sheetTabScroll);
        this.buildTabs();
    }

    private void buildTabs()
    {
        // Old items and views are cleared first so a rebuild never stacks duplicate tabs.
        this.tabItems.clear();
        this.tabLayout.removeAllViews();

        String[] sheetNames = SheetApi.getInstance().getSheetNames();
        try
        {
            // Returns with no tabs when the names are null, the first name is null, or the array
            // is empty, where index 0 throws and the catch returns.
            if (sheetNames == null || sheetNames[0] == null)
                return;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return;
        }

        // A current index of -1 also leaves the row empty; any other value becomes the tab
        // selected at the end.
        this.selectedIndex = SheetApi.getInstance().getCurrentSheetIndex();
        if (this.selectedIndex == -1)
            return;

        SheetInfo sheetInfo = SheetApi.getInstance().getCurrentSheetInfo();
        for (int i = 0; i < sheetNames.length; i++)
        {
            // One SheetInfo object is reused: applySheetInfo gets it for each index and its
            // protectSheet is read right after, so a value above 0 marks that sheet locked.
            SheetApi.getInstance().applySheetInfo(i, sheetInfo);
            boolean lockSheet = sheetInfo.protectSheet > 0;
            String name = sheetNames[i];
            LinearLayout layout = (LinearLayout) View.inflate(this.activity, LayoutIds.sheetTabItem, null);

            // -2 and -1 are the LayoutParams values for WRAP_CONTENT width and MATCH_PARENT
            // height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            int marginLeft;
            // Every tab but the first is shifted 8dp left so neighbours overlap; three tabs get
            // left margins of 0, -8dp and -8dp in pixels.
            if (i == 0)
                marginLeft = 0;
            else
                marginLeft = (int) DisplayUtil.dpToPixel(this.activity, -8.0f);

            params.setMargins(marginLeft, 0, 0, 0);

            if (i == 0)
                layout.setBackgroundResource(DrawableIds.sheetTabFirstBackground);

            layout.setTag(Integer.valueOf(i));
            layout.setOnClickListener(new SheetTabClickListener(this));

            TextView nameView = (TextView) layout.findViewById(ViewIds.sheetTabName);
            nameView.setText(name);
            ImageView icon = (ImageView) layout.findViewById(ViewIds.sheetTabIcon);

            // Locked sheets show the icon with a left-aligned name; the others hide the icon and
            // center the name.
            if (lockSheet)
            {
                icon.setVisibility(View.VISIBLE);
                nameView.setGravity(Gravity.LEFT);
            }
            else
            {
                icon.setVisibility(View.GONE);
                nameView.setGravity(Gravity.CENTER);
            }

            // Added at position i, so the row order matches sheet order and the tag.
            this.tabLayout.addView(layout, i, params);
            // measure(0, 0) passes unspecified size specs, so the tab is measured at its wrapped
            // size.
            layout.measure(0, 0);

            LinearLayout leftPanel = (LinearLayout) layout.findViewById(ViewIds.sheetTabLeft);
            LinearLayout rightPanel = (LinearLayout) layout.findViewById(ViewIds.sheetTabRight);

            // The lock flag is stored as the item's dismissKeypad field.
            SheetTabItem item = new SheetTabItem(this, name, layout, icon, i, lockSheet, leftPanel, rightPanel);
            this.tabItems.add(item);
            layout.getMeasuredWidth();
        }

        // selectedIndex must be a valid position in tabItems, or the lookup in selectTab throws.
        this.selectTab(this.selectedIndex);
    }

    /**
     * Only makes the container visible; it never rebuilds the tabs.
     */
    public final void showTabs()
    {
        if (this.popupContainer.getVisibility() != View.VISIBLE)
            this.popupContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every tab, then marks only index: with tabs 0 to 2 and index 1, tabs 0 and 2 end
     * unselected and tab 1 selected. An index outside tabItems throws.
     */
    public final void selectTab(int index)
    {
        for (int i = 0; i < this.tabItems.size(); i++)
        {
            ((SheetTabItem) this.tabItems.get(i)).tabView.setSelected(false);
            ((SheetTabItem) this.tabItems.get(i)).selected = false;
            // For locked tabs the indicator's selected state is the inverse of the tab's: set on
            // unselected tabs and cleared on the chosen one below.
            if (((SheetTabItem) this.tabItems.get(i)).dismissKeypad)
                ((SheetTabItem) this.tabItems.get(i)).indicator.setSelected(true);
        }

        ((SheetTabItem) this.tabItems.get(index)).tabView.setSelected(true);
        ((SheetTabItem) this.tabItems.get(index)).selected = true;
        if (((SheetTabItem) this.tabItems.get(index)).dismissKeypad)
            ((SheetTabItem) this.tabItems.get(index)).indicator.setSelected(false);
    }
}
