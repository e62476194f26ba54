package com.privenex.document.extension.dictionary;

import com.cylazo.diodict3.phone.service.WrapperIDioDictService;

final class DictionaryCallback implements WrapperIDioDictService.RunnableCallback {
	/**
	 * Service connection result: clears the in-progress flag, then either loads the font and DB
	 * list or marks the dictionary unusable.
	 */
	@Override
	public final void run(boolean success) {
		DictionaryManager.searchInProgress = false;

		if (success) {
			// Set up font to display search results.
			DictionaryManager.reloadFont(true);

			// Request the DB list that will be used for dictionary lookups.
			DictionaryManager.handler.sendEmptyMessage(0);
		}
		else {
			DictionaryManager.handler.sendEmptyMessage(1);
		}
	}
}
