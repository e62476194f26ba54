/*
 * Base gesture handler for the sheet editor: each press first commits any sheet cell editing in
 * progress, then passes to the general edit gesture processing.
 */
package com.privenex.document.sheet;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.docview.view.PhSurfaceView;

public class SheetEditorInputBase extends EditGestureProc {

    protected SheetEditorFragment editorFragment;

    public SheetEditorInputBase(DocumentFragment fragment, PhSurfaceView surface) {
        super(fragment, surface);
        // The fragment must be a SheetEditorFragment, since any other type fails this cast.
        editorFragment = (SheetEditorFragment) fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (editorFragment.isEditingSheet()) {
            editorFragment.commitInput();
        }

        return super.onDown(e);
    }
}
