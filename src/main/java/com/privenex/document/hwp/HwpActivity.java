/*
 * Activity that inflates the HWP layout when created and returns the editor fragment declared in
 * that layout as its document fragment.
 */
package com.privenex.document.hwp;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class HwpActivity extends PolarisBaseActivity
{
    /**
     * Filled lazily by getDocumentFragment and null until the first successful lookup.
     */
    EvBaseEditorFragment editorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.hwpActivity);
    }

    @Override
    public final DocumentFragment getDocumentFragment()
    {
        // The fragment manager is searched by id only while the cache is null; if nothing is
        // found, null is returned and the next call searches again.
        if (editorFragment == null)
            editorFragment = (EvBaseEditorFragment) getFragmentManager().findFragmentById(ViewIds.hwpFragment);
        return editorFragment;
    }
}
