/*
 * Click handler given to each sheet tab: it leaves multi-select mode, moves the engine to the
 * tapped sheet and selects that tab in the bar. The tapped view's Integer tag is its index in the
 * bar's tabItems, so tag and list position must agree.
 */
package com.privenex.office.ole;

import android.view.View;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EngineEvent;
import com.privenex.office.EditMode;

final class SheetTabClickListener implements View.OnClickListener
{
    final SheetTabBar sheetTabs;

    SheetTabClickListener(SheetTabBar sheetTabs)
    {
        this.sheetTabs = sheetTabs;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.sheetTabs.fragment.getToolMode() == EditMode.MULTI_SELECT)
        {
            ImageEffectManager.getInstance().setMultiSelect(false);
            this.sheetTabs.fragment.setToolMode(EditMode.NORMAL);
        }

        // The tag is the Integer set by buildTabs; a tap on the third tab reads 2.
        int tag = (Integer) view.getTag();
        boolean selected = ((SheetTabItem) this.sheetTabs.tabItems.get(tag)).selected;
        // A tap on the already selected tab closes any open popup and sets tabReselected for the
        // rest of this call.
        if (selected)
        {
            if (this.sheetTabs.popupWindow != null)
            {
                this.sheetTabs.popupWindow.dismiss();
                this.sheetTabs.popupWindow = null;
            }
            this.sheetTabs.tabReselected = true;
        }

        // The tag is offset by one: tab 0 requests page 1 and tab 2 requests page 3.
        PageNavigator.getInstance().movePage(PageMove.SETPAGE, tag + 1);

        boolean dismissKeypad = ((SheetTabItem) this.sheetTabs.tabItems.get(tag)).dismissKeypad;
        // For a tab whose dismissKeypad flag is set, both events are sent before selectTab; the
        // second carries the flag as its extra argument.
        if (dismissKeypad)
        {
            this.sheetTabs.fragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
            this.sheetTabs.fragment.execute(EngineEvent.ON_ACTIONBAR_HIDE_CHILD, 0, 0, 0, 0, dismissKeypad);
        }

        this.sheetTabs.selectTab(tag);

        // Reset so the flag holds only while this click is handled.
        if (this.sheetTabs.tabReselected)
            this.sheetTabs.tabReselected = false;
    }
}
