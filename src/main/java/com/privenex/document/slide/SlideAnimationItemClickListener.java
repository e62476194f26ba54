/*
 * List item click handler that acts only in edit mode 2: it toggles the clicked row, then updates
 * the buttons, the list and the action bar; in other modes clicks do nothing here.
 */
package com.privenex.document.slide;

import android.view.View;
import android.widget.AdapterView;

final class SlideAnimationItemClickListener implements AdapterView.OnItemClickListener {
	final SlideAnimationListActivity activity;
	
	SlideAnimationItemClickListener(SlideAnimationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
   public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long n) {
		if (this.activity.editMode == 2) {
			this.activity.dragAdapter.toggleItemAt(position);
			// Updated after the toggle so the buttons reflect the new selection.
			this.activity.updateButtonStates();
			this.activity.dragAdapter.notifyDataSetChanged();
			this.activity.updateActionBar();
		}
	}
}
