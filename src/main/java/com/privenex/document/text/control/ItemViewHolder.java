/*
 * Caches the text view of one TextItemAdapter row, kept as that row view's tag.
 */
package com.privenex.document.text.control;

import android.widget.TextView;

final class ItemViewHolder {
	final EditCtrl editCtrl;
    ItemViewHolder(EditCtrl ctrl) {
        super();
        editCtrl = ctrl;
    }

    TextView textView;
}
