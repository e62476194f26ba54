/*
 * Implements the empty PanelListener interface and only keeps a reference to its SymbolPanel4
 * host.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class EmptyPanelListener implements PanelListener
{
    final SymbolPanel4 host;

    EmptyPanelListener(SymbolPanel4 host)
    {
        this.host = host;
    }
}
