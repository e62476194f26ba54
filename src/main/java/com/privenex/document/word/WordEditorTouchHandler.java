/*
 * Touch handling for the word editor surface, built on the zoom gesture listener. Text input goes
 * through a WriterKeyHandler. Releasing a touch while in text-box drag-insert mode sends engine
 * command 55 and may show the keyboard.
 */
package com.privenex.document.word;

import android.view.MotionEvent;
import android.view.SurfaceView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.keys.WriterKeyHandler;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;

public class WordEditorTouchHandler extends WordZoomGestureListener {

    public WordEditorTouchHandler( DocumentFragment fragment, PhSurfaceView surface ) {
        super( fragment, surface );
    }

    @Override
    protected final void initTextInput( DocumentFragment fragment, SurfaceView surface ) {
        textInputHelper = new WriterKeyHandler( this, (EvBaseViewerFragment)fragment, surface );
    }

    @Override
    public final boolean onUp( MotionEvent event ) {
        // The base result is kept unless the drag-textbox branch runs; in that branch the release
        // is always reported as handled.
        boolean bResult = super.onUp( event );

        if ( fragment.getToolMode() == EditMode.INSERT_DRAG_TEXTBOX ) {
            ( (EvBaseEditorFragment)fragment ).onEngineCommand( 55, 0, 0, 0, 0, null );

            // After command 55, the keyboard is shown only when the engine reports a visible
            // caret, meaning bCaret equals 1.
            boolean bShow = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 ? true : false;

            if ( bShow == true )
                this.updateKeyboard( true );

            bResult = true;
        }

        return bResult;
    }
}
