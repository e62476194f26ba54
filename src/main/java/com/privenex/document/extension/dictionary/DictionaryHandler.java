/*
 * Handles messages posted after the dictionary service reports. Message 0 refreshes the manager's
 * database list and sets the app checker's force flag: on for a non-empty list, off when the
 * refresh fails. Message 1 turns the flag off.
 */
package com.privenex.document.extension.dictionary;

import android.os.Handler;
import android.os.Message;

import com.privenex.config.DictionaryAppChecker;

final class DictionaryHandler extends Handler {
	final DictionaryManager manager;

	DictionaryHandler(DictionaryManager manager) {
		this.manager = manager;
	}


	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (manager.refreshDbList()) {
					// A refresh that succeeds with an empty list leaves the force flag unchanged.
					if (this.manager.dbList != null && this.manager.dbList.size() > 0) {
						DictionaryAppChecker.setForceFlag(true);
					}
				}
				else {
					DictionaryAppChecker.setForceFlag(false);
				}

				break;

			case 1:
				DictionaryAppChecker.setForceFlag(false);
				break;
		}
	}
}
