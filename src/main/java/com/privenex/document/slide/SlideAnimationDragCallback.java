/*
 * Drag-and-drop callback for the slide animation list: removals and moves go to the list adapter,
 * a move is also applied in the engine, and clicking an item opens the add screen for it unless
 * its animation is unsupported.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SlideAnimationDragCallback implements DragNDropCallback {
	final SlideAnimationListActivity activity;
	
	SlideAnimationDragCallback(SlideAnimationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
   public final void onItemRemoved(int position) {
		// The instanceof test also skips the update when the adapter is null.
		if (this.activity.dragAdapter instanceof SlideAnimationDragNDropAdapter) {
			this.activity.dragAdapter.setDeleteIndex(position);
			this.activity.dragAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
   public final void onItemMoved(int fromPos, int toPos) {
		if (this.activity.dragAdapter instanceof SlideAnimationDragNDropAdapter) {
			this.activity.dragAdapter.moveItem(fromPos, toPos);
			this.activity.listView.invalidateViews();
			// The engine takes 1-based positions on the current page, so moving row 0 to row 2
			// sends 1 and 3.
			this.activity.evInterface.ISetAnimation(2, EvInterface.getInterface().IGetConfig().nCurPage, fromPos + 1, toPos + 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			// Reloaded after the engine change so the list follows the engine's order before the
			// adapter refreshes.
			this.activity.reloadList();
			this.activity.dragAdapter.setDeleteIndex(toPos);
			this.activity.dragAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onDragEnded(View view) {
		// A null view skips the refresh.
		if (view != null) {
			this.activity.dragAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
   public final void onItemClicked(int position) {
		// Items showing the unsupported-animation icon are not opened; a short toast is shown
		// instead.
		if (this.activity.dragAdapter.getItemAt(position).getEffectImageId() == DrawableIds.unsupportedAnimationIcon) {
			Toast.makeText((Context)this.activity.getApplicationContext(), 
					(CharSequence)this.activity.getResources().getString(StringIds.unsupportedAnimationMessage), 
					Toast.LENGTH_SHORT).show();
			return;
		}
		this.activity.openAnimationAdd(position);
	}
}
