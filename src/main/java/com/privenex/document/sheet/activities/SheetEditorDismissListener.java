/*
 * Cleans up the editor fragment when its popup closes: it deselects the anchor if it is still
 * selected, drops both popup references, then rechecks the function toolbar.
 */
package com.privenex.document.sheet.activities;

import android.widget.PopupWindow;

final class SheetEditorDismissListener implements PopupWindow.OnDismissListener
{
    final SheetEditorFragment fragment;
    
    SheetEditorDismissListener( SheetEditorFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public final void onDismiss()
	{
        if( fragment.popupAnchorView != null && fragment.popupAnchorView.isSelected() ) {
            fragment.popupAnchorView.setSelected( false);
        }
        fragment.currentPopup = null;
        fragment.currentPopupContent = null;
        fragment.checkFunctionToolbar();
	}
}
