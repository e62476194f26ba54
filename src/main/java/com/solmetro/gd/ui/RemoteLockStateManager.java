/*
 * Supplies one lazily created shared RemoteLockStateManager, with every state field and callback
 * inherited unchanged from StateHolder.
 */
package com.solmetro.gd.ui;

public final class RemoteLockStateManager extends StateHolder {

	private static RemoteLockStateManager instance = null;

	public static synchronized RemoteLockStateManager getInstance() {
		if (instance == null) {
			instance = new RemoteLockStateManager();
		}

		return instance;
	}

}
