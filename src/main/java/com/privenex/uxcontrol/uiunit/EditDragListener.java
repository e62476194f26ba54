/*
 * Accepts every drag event on the edit field and returns true, so the EditText's own onDragEvent
 * is never reached.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.DragEvent;
import android.view.View;

final class EditDragListener implements View.OnDragListener {

	final EditTextControl owner;
	
	EditDragListener( EditTextControl editTextControl )
	{
		owner = editTextControl;
	}

	@Override
	public final boolean onDrag(View v, DragEvent event) {
		return true;
	}

}
