/*
 * Subclass that adds no behavior. Construction and resizeAndShow both pass straight through to
 * SheetFunctionButtonListPopupWindow.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.document.sheet.activities.SheetEditorFragment;

public final class SimpleFunctionListPopupWindow extends SheetFunctionButtonListPopupWindow
{
	public SimpleFunctionListPopupWindow ( SheetEditorFragment fragment, View anchor )
	{
		super( fragment, anchor );
	}
	
	@Override
	public final void resizeAndShow()
	{
		super.resizeAndShow();
	}
}
