package com.privenex.document.function;

import android.view.DragEvent;
import android.view.View;

final class ViewDragListener implements View.OnDragListener {
	final ViewEditAction owner;

	ViewDragListener(ViewEditAction owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onDrag(View view, DragEvent event) {
		boolean returnValue = false;

		if (view == this.owner.surfaceView) {
			// On the document surface a drop returns false, so it is not accepted. Other events return true,
			// so the drag keeps reaching the view.
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:

				break;

			default:
				returnValue = true;
				break;
			}

		}

		return returnValue;
	}
}
