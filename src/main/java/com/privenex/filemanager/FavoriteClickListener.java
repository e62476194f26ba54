/*
 * Toggles a row's favorite icon and stores the new state on the entry as the string "true" or
 * "false". It then saves the entry through FileDbManager. When no list row is selected, it also
 * shows a confirmation message, commits the adapter's pending changes and clears the list's
 * choices.
 */
package com.privenex.filemanager;

import android.view.View;

import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FavoriteClickListener implements View.OnClickListener {
	final FavoriteStoreAdapter adapter;
	private final ListItemViewHolder holder;
	private final FavoriteEntry item;
	private final String path;

	FavoriteClickListener(FavoriteStoreAdapter adp, ListItemViewHolder h, FavoriteEntry c, String p) {
		adapter = adp;
		holder = h;
		item = c;
		path = p;
	}

	@Override
	public final void onClick(View v) {
		// The icon's activated flag is the source of truth; it is flipped first and then read back
		// to decide the stored value.
		holder.getFavoriteIcon().setActivated(!holder.getFavoriteIcon().isActivated());

		if(holder.getFavoriteIcon().isActivated()) {
			item.isFavorite = Boolean.toString(true);
		} else {
			item.isFavorite = Boolean.toString(false);
		}

		FileDbManager.getInstance();
		FileDbManager.saveEntry(item);

		// With a selected row present, the click ends after the save. No message is shown and
		// choices stay as they are.
		if(adapter.fragment.getListView().getSelectedView() != null) {
			adapter.fragment.getListView().getSelectedView();
			holder.getFavoriteIcon().isActivated();
		} else {
			// 아이템 선택 해제상태에서 Favorite 액션 수행
			FileOperationDisplay.showMessage(StringIds.favoriteChangedMessage);
			adapter.commitPending();
			adapter.fragment.getListView().clearChoices();
		}

	}
}
