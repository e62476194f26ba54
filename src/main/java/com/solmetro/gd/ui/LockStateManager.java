/*
 * Supplies one lazily created shared LockStateManager; all state and callbacks come unchanged from
 * StateHolder.
 */
package com.solmetro.gd.ui;

public final class LockStateManager extends StateHolder{

	private static LockStateManager instance = null;

	public static synchronized LockStateManager getInstance() {
		if (instance == null) {
			instance = new LockStateManager();
		}

		return instance;
	}

}
