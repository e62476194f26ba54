package com.privenex.document.word.panel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Shows one of several registered fragments in one container, by key, like TabManager without a
 * tab host. Each fragment is created on its first selection and detached, not destroyed, when
 * another is selected, so its state is kept.
 */
public final class FragmentSwitcher {

	private final Activity activity;
	private final int containerId;
	private final HashMap<String, TabInfo> fragmentInfos = new HashMap<String, TabInfo>();
	private TabInfo currentInfo;

	public FragmentSwitcher(Activity activity, int containerId) {
		this.activity = activity;
		this.containerId = containerId;
	}

	public final void registerFragment(String key, Class<?> clazz) {
		fragmentInfos.put(key, new TabInfo(key, clazz, null));
	}

	/**
	 * An unregistered key only hides the current fragment.
	 */
	public final void selectFragment(String key) {
		TabInfo info = fragmentInfos.get(key);
		if (currentInfo == info)
			return;

		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		if (currentInfo != null && currentInfo.fragment != null)
			ft.detach(currentInfo.fragment);

		if (info != null) {
			if (info.fragment == null) {
				info.fragment = Fragment.instantiate(activity, info.clazz.getName(), info.args);
				ft.add(containerId, info.fragment, info.tag);
			} else {
				ft.attach(info.fragment);
			}
		}
		currentInfo = info;
		ft.commit();
		// The new fragment's views exist when this returns.
		activity.getFragmentManager().executePendingTransactions();
	}

	public final void clearFragment() {
		selectFragment(null);
	}

	public final Fragment getCurrentFragment() {
		return currentInfo == null ? null : currentInfo.fragment;
	}
}
