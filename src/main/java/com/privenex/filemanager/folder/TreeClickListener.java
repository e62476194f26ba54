/*
 * Forwards a row click to the adapter's listener, using the clicked view's Integer tag as the
 * position; does nothing when no listener is set.
 */
package com.privenex.filemanager.folder;

import android.view.View;

final class TreeClickListener implements View.OnClickListener
{
    final TreeListAdapter oThis;

    TreeClickListener(TreeListAdapter a_Adapter)
    {
        oThis = a_Adapter;
    }

    @Override
    public final void onClick(View v)
    {
        if(oThis.listener != null)
        {
            oThis.listener.onClick(v, (Integer)v.getTag());
        }
    }
}
