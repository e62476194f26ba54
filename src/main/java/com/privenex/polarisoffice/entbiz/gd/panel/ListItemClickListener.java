package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    final SymbolCategoryPanel controller;

    ListItemClickListener(SymbolCategoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(
            AdapterView view,
            View child,
            int position,
            long id) {
        // The list must be backed by an SymbolCategoryAdapter. An out-of-range position comes back
        // as 0 and is ignored like a stored 0.
        int mask = ((SymbolCategoryAdapter) view.getAdapter()).getValueAt(position);
        if (mask != 0) {
            SymbolCategoryPanel.insertSymbol(mask);
        }
    }
}
