/*
 * Hosts the bookmark fragment declared in the layout and lets that fragment consume the back key
 * before the activity closes normally.
 */
package com.privenex.document.pdf;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PdfBookmarkActivity extends CommonActivity {

    private PdfBookmarkFragment fragment;

    @Override
    public void onBackPressed() {
        // The fragment gets the back key first; only when it is absent or declines does the
        // activity finish as usual.
        if(fragment != null && fragment.canHandleBackPressed()) fragment.handleBackPressed();
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pdf_bookmark_activity);
        fragment = (PdfBookmarkFragment) getFragmentManager().findFragmentById(ViewIds.pdf_bookmark_fragment);
    }
}
