/*
 * Adds hover handling to MultiAdapter rows through the onItemTypeBound hook. Every bound row's
 * title gets the primary hover listener, and POPOVER_TYPE_03_TEXT_EDITOR rows also give their icon
 * the secondary one.
 */
package com.privenex.common;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class SecMultiAdapter extends MultiAdapter {

    /**
     * Created once per adapter and shared by all its rows.
     */
    private View.OnHoverListener primaryHoverListener = new HoverEnabledListener(this);
    private View.OnHoverListener secondaryHoverListener = new HoverDisabledListener(this);

    public SecMultiAdapter(Context context, ArrayList items, boolean hasCheckbox) {
        super(context, items, hasCheckbox);
    }

    @Override
    protected final void onItemTypeBound(PopoverType type) {
        switch (type) {
            case POPOVER_TYPE_03_TEXT_EDITOR:
                titleView.setOnHoverListener(primaryHoverListener);
                iconView.setOnHoverListener(secondaryHoverListener);
                break;
            default:
                titleView.setOnHoverListener(primaryHoverListener);
        }

    }
}
