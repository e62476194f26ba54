/*
 * Activity that shows the OLE sheet layout and gives access to its document fragment, which it
 * finds by view id in that layout on first request and then caches in a field.
 */
package com.privenex.office.ole;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class OleSheetActivity extends PolarisBaseActivity
{
    DocumentFragment documentFragment;

    @Override
    public final DocumentFragment getDocumentFragment()
    {
        // A null lookup result is not cached, so each later call searches again until the fragment
        // is found.
        if (this.documentFragment == null)
            this.documentFragment = (DocumentFragment) getFragmentManager().findFragmentById(ViewIds.documentFragment);

        return this.documentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.oleSheetActivity);
    }
}
