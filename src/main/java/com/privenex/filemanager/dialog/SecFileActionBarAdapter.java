/*
 * Action-bar adapter variant that attaches one shared hover listener to each title view right
 * after the base adapter binds it, using the onItemBound hook.
 */
package com.privenex.filemanager.dialog;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class SecFileActionBarAdapter extends FileActionBarAdapter {

    private View.OnHoverListener hoverListener = new ActionBarHoverListener(this);

    public SecFileActionBarAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected final void onItemBound() {
        titleView.setOnHoverListener(hoverListener);
    }
}
