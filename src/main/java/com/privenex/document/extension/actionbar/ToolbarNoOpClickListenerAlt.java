package com.privenex.document.extension.actionbar;

import android.view.View;

/**
 * Same ignore-every-click behaviour as ToolbarNoOpClickListener, in a separate class.
 */
final class ToolbarNoOpClickListenerAlt implements android.view.View.OnClickListener {
    final EditActionBarManager manager;

    ToolbarNoOpClickListenerAlt(EditActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // no-op
    }
}
