/*
 * Handler that scrolls the sheet tab bar's scroll view on messages: what -530 jumps to the right
 * end, -529 scrolls left by arg1 pixels and -528 scrolls right by arg1 pixels. Other codes are
 * ignored.
 */
package com.privenex.office.ole;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SheetTabScrollHandler extends Handler
{
    final SheetTabBar sheetTabs;

    SheetTabScrollHandler(SheetTabBar sheetTabs)
    {
        this.sheetTabs = sheetTabs;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case -530:
                sheetTabs.tabScrollView.fullScroll(View.FOCUS_RIGHT);
                break;
            case -529:
                sheetTabs.tabScrollView.scrollBy(-msg.arg1, 0);
                break;
            case -528:
                sheetTabs.tabScrollView.scrollBy(msg.arg1, 0);
                break;
        }
    }
}
