/*
 * When run, finds the delayedContent view inside the host panel's current bodyView and makes it
 * visible.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShowViewRunnable2 implements Runnable
{
    final SymbolPanel4 host;

    ShowViewRunnable2(SymbolPanel4 host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        this.host.bodyView.findViewById(ViewIds.delayedContent).setVisibility(View.VISIBLE);
    }
}
