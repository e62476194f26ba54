/*
 * Hover listener that SecFileActionBarAdapter attaches to each bound title view. It checks hover
 * support and whether the view is enabled, and returns false on every path, so the hover event is
 * never consumed.
 */
package com.privenex.filemanager.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.util.DisplayUtil;

final class ActionBarHoverListener implements View.OnHoverListener {
    
    final SecFileActionBarAdapter adapter;
    
    ActionBarHoverListener(SecFileActionBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onHover(View v, MotionEvent ev) {
        if (!DisplayUtil.isHoverSupported() || !v.isEnabled()) {
            return false;
        }
        
        SecFileActionBarAdapter owner = adapter;
        v.getContext();
        
        return false;
    }

}
