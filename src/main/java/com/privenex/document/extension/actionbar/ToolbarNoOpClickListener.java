package com.privenex.document.extension.actionbar;

import android.view.View;

/**
 * Click listener whose onClick does nothing, so setting it on a view makes that view take clicks
 * without any action.
 */
final class ToolbarNoOpClickListener implements View.OnClickListener {
    final EditActionBarManager manager;

    ToolbarNoOpClickListener(EditActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // no-op
    }
}
