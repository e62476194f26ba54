/*
 * Hosts the word editor. onCreate inflates the word activity layout. getDocumentFragment finds the
 * editor fragment by its layout id on first request and caches it.
 */
package com.privenex.document.word;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Word 문서 에디터 엑티비티
 */
public class WordActivity extends PolarisBaseActivity {

    EvBaseEditorFragment editorFragment;

    /**
     * 화면에 배치된 DocumentFragment를 반환한다
     */
    @Override
    public final DocumentFragment getDocumentFragment() {

        // The cache is filled only with a non-null result, so a lookup made before the layout
        // exists is retried on the next call.
        if( editorFragment == null )
            editorFragment = (EvBaseEditorFragment) getFragmentManager().findFragmentById(ViewIds.word_editor_fragment);

        return editorFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(LayoutIds.word_activity);
    }

}
