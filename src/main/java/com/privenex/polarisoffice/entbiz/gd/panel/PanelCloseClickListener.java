/*
 * Click handler that ignores both the clicked view and its BulletPanel host, and calls the static
 * BulletPanel.resetState.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

final class PanelCloseClickListener implements View.OnClickListener
{
    final BulletPanel host;

    PanelCloseClickListener(BulletPanel host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View arg0)
    {
        BulletPanel.resetState();
    }
}
