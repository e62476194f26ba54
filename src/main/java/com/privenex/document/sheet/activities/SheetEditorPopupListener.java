/*
 * Routes a function picked in a popup to the sheet engine. An unselected pick first sends IME
 * command 16, maps items 1 to 5 onto auto-formula codes 0, 3, 4, 1 and 2, and then calls
 * charInput. A selected pick goes to the fragment's own handler instead.
 */
package com.privenex.document.sheet.activities;

import com.privenex.document.sheet.popupwindows.FunctionSelectionListener;
import com.privenex.engine.api.sheet.SheetApi;

final class SheetEditorPopupListener implements FunctionSelectionListener
{
    final SheetEditorFragment fragment;
    
    SheetEditorPopupListener( SheetEditorFragment fragment)
    {
        this.fragment = fragment;
    }
    
	@Override
	public final void onFunctionSelected( int index, boolean isSelected)
	{
        if( !isSelected ) {
            fragment.sendImeCommand( 16);
            switch( index ) {
                case 1:
                    SheetApi.getInstance().setAutoFormula( 0);
                    break;
                case 2:
                    SheetApi.getInstance().setAutoFormula( 3);
                    break;
                case 3:
                    SheetApi.getInstance().setAutoFormula( 4);
                    break;
                case 4:
                    SheetApi.getInstance().setAutoFormula( 1);
                    break;
                case 5:
                    SheetApi.getInstance().setAutoFormula( 2);
                    break;
                default:
                    // Any other index returns before charInput, but IME command 16 has already
                    // been sent.
                    return;
            }
            SheetApi.getInstance().charInput();
        } else {
            fragment.handleFunctionSelection( index);
        }
	}
}
