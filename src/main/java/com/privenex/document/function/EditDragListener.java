package com.privenex.document.function;

import android.view.DragEvent;
import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;

/**
 * Accepts every drag event on the document surface. A drop switches mode only when status is on and a mode
 * change is allowed.
 */
final class EditDragListener implements View.OnDragListener {
	final EditActionHandler owner;

	EditDragListener(EditActionHandler owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onDrag(View view, DragEvent event) {
		boolean returnValue = false;

		if (view == this.owner.surfaceView) {
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
				if (owner.statusEnabled) {
					if (owner.fragment.canEditText()) {
						owner.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, Boolean.valueOf(true), Boolean.valueOf(false));
					}
				} else {
					// With status off, the drop is reported as not handled.
					return returnValue;
				}

				break;

			default:
				break;
			}

			returnValue = true;
		}

		// Views other than the surface always get false.
		return returnValue;
	}
}
