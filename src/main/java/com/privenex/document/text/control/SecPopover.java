/*
 * EditPopupCtrl variant that changes only the adapter, building a SecMultiAdapter from the
 * activity, the item list and the compact-mode flag.
 */
package com.privenex.document.text.control;

import android.app.Activity;

import com.privenex.common.MultiAdapter;
import com.privenex.common.SecMultiAdapter;
import com.privenex.document.text.TextViewHost;

public final class SecPopover extends EditPopupCtrl {
	public SecPopover(Activity activity, TextViewHost textViewHost, int mode) {
		super(activity, textViewHost, mode);
	}
	
	@Override
	protected final MultiAdapter createAdapter() {
		return new SecMultiAdapter(activity, items, isCompactMode());
	}
}
