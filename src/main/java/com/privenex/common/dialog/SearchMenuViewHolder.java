/*
 * Per-row holder that caches the search menu row's TextView. The second constructor ignores its
 * byte argument and only delegates.
 */
package com.privenex.common.dialog;

import android.widget.TextView;

final class SearchMenuViewHolder {
    TextView textView;
    final PhSearchMenuDialog dialog;

    private SearchMenuViewHolder(PhSearchMenuDialog phSearchMenuDialog) {
        this.dialog = phSearchMenuDialog;
    }

    SearchMenuViewHolder(PhSearchMenuDialog phSearchMenuDialog, byte b) {
        this(phSearchMenuDialog);
    }
}
