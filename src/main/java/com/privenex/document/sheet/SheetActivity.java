/*
 * Activity that hosts the sheet editor. It inflates the sheet layout, and on first request finds
 * the editor fragment by view id and caches it in editorFragment.
 */
package com.privenex.document.sheet;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SheetActivity extends PolarisBaseActivity {

    EvBaseEditorFragment editorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.sheetActivity);
    }

    @Override
    public final DocumentFragment getDocumentFragment() {
        // A null lookup result is not cached, so later calls search the fragment manager again
        // until the fragment is found.
        if (editorFragment == null)
            editorFragment = (EvBaseEditorFragment) getFragmentManager().findFragmentById(ViewIds.editorFragment);
        return editorFragment;
    }
}
