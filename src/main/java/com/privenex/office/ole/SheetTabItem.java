/*
 * Holds one sheet tab's label, position, views and flags for SheetTabBar. selected starts false
 * and is changed by SheetTabBar.selectTab; dismissKeypad comes from the sheet's protection in
 * buildTabs and decides whether the indicator flips and whether the click listener sends its extra
 * events.
 */
package com.privenex.office.ole;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class SheetTabItem
{
    final SheetTabBar owner;
    public boolean dismissKeypad;
    public int index;
    public ImageView indicator;
    public String label;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public boolean selected;
    public LinearLayout tabView;

    public SheetTabItem(SheetTabBar owner, String label, LinearLayout tabView, ImageView indicator, int index, boolean dismissKeypad, LinearLayout leftPanel, LinearLayout rightPanel)
    {
        this.owner = owner;
        this.label = label;
        this.tabView = tabView;
        this.indicator = indicator;
        this.selected = false;
        this.index = index;
        this.dismissKeypad = dismissKeypad;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
