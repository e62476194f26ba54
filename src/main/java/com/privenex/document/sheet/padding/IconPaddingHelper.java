/*
 * Reserves room inside an EditText for an icon drawn over its edge. The edit text's original
 * padding is saved at construction. show, hide, switchToExtra and hideExtra post runnables to the
 * edit text that measure an icon, change padding and toggle visibility on the activity's UI
 * thread. currentIcon, picked from the mode icons, widens the left padding; extraIcon widens the
 * right padding. Because the work is posted, isIconVisible and isExtraVisible can still report the
 * old state right after one of those calls.
 */
package com.privenex.document.sheet.padding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public final class IconPaddingHelper
{
    Activity activity;
    EditText editText;
    /**
     * The four original paddings from the constructor. The hide runnables restore these values,
     * and hasPadding tests them.
     */
    int paddingBottom;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    private int layoutMode;
    /**
     * extraIcon is reserved at the right edge; currentIcon is the one mode icon reserved at the
     * left edge.
     */
    ImageView extraIcon;
    ImageView currentIcon;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private ImageView icon6;
    private ImageView icon7;

    public IconPaddingHelper(Activity activity, EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
        paddingLeft = this.editText.getPaddingLeft();
        paddingTop = this.editText.getPaddingTop();
        paddingRight = this.editText.getPaddingRight();
        paddingBottom = this.editText.getPaddingBottom();
        // The layout mode picks the starting icon: mode 1 uses icon1 and any other mode uses
        // icon2.
        layoutMode = DisplayUtil.getLayoutMode(this.activity.getResources());
        icon1 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_1);
        icon2 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_2);
        icon3 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_3);
        icon4 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_4);
        icon6 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_6);
        icon7 = (ImageView) this.activity.findViewById(ViewIds.ICON_MODE_7);
        layoutMode = this.layoutMode;
        if (layoutMode == 1) {
            this.currentIcon = icon1;
        } else {
            this.currentIcon = icon2;
        }
        extraIcon = (ImageView) this.activity.findViewById(ViewIds.EXTRA_ICON);
    }

    /**
     * True when any original side is non-zero. An edit text with padding 0, 0, 0, 0 turns show,
     * hide, switchToExtra and hideExtra into no-ops.
     */
    private boolean hasPadding()
    {
        return paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0;
    }

    public final void show()
    {
        // The extra-icon hide is posted before the icon show, so it runs first in the queue.
        // Because it already runs on the UI thread, runOnUiThread completes it before
        // ShowIconRunnable measures.
        if (hasPadding())
        {
            hideExtra();
            editText.post(new ShowIconRunnable(this));
        }
    }

    /**
     * Hides the old icon at once and swaps the reference, without showing the new icon or changing
     * padding; call show afterwards to display it. Values 5 or outside 1 to 7 keep the old
     * reference, but that icon stays hidden.
     */
    public final void selectIcon(final int n)
    {
        currentIcon.setVisibility(View.GONE);
        switch (n)
        {
            case 1:
                currentIcon = icon1;
                break;

            case 2:
                currentIcon = icon2;
                break;

            case 3:
                currentIcon = icon3;
                break;

            case 4:
                currentIcon = icon4;
                break;

            case 6:
                currentIcon = icon6;
                break;

            case 7:
                currentIcon = icon7;
                break;
        }
    }

    public final void hide()
    {
        if (hasPadding())
        {
            editText.post(new HideIconRunnable(this));
        }
    }

    public final void switchToExtra()
    {
        if (hasPadding())
        {
            // Same ordering as show: the current-icon hide is queued ahead of the extra-icon show,
            // so the left padding is restored before the right one is widened.
            hide();
            editText.post(new ShowExtraRunnable(this));
        }
    }

    public final void hideExtra()
    {
        if (hasPadding())
        {
            editText.post(new HideExtraRunnable(this));
        }
    }

    /**
     * Checks whichever icon currentIcon refers to now, which selectIcon may have just swapped and
     * hidden.
     */
    public final boolean isIconVisible()
    {
        return currentIcon.getVisibility() == View.VISIBLE;
    }

    public final boolean isExtraVisible()
    {
        return extraIcon.getVisibility() == View.VISIBLE;
    }
}
