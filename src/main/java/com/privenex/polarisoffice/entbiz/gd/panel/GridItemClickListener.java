package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

    final SymbolCategoryPanel controller;

    GridItemClickListener(SymbolCategoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(
            AdapterView view,
            View child,
            int position,
            long id) {
        // The grid's adapter must be an SymbolCategoryAdapter, or the cast throws. A value of 0
        // applies nothing.
        int mask = ((SymbolCategoryAdapter) view.getAdapter()).getValueAt(position);
        if (mask != 0)
        SymbolCategoryPanel.insertSymbol(mask);
    }
}
