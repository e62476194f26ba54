/*
 * Inserts the symbol value stored at the clicked position of the popup. A value of 0, which is
 * also what an out-of-range position returns, inserts nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final SymbolCategoryPanel controller;

    PopupItemClickListener(SymbolCategoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView view, View child, int position, long id) {
        // The cast requires a SymbolCategoryAdapter as the adapter.
        int mask = ((SymbolCategoryAdapter) view.getAdapter()).getValueAt(position);
        if (mask != 0) {
            SymbolCategoryPanel.insertSymbol(mask);
        }
    }
}
