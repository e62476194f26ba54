/*
 * Applies the fragment's theme to its number popup and shows it; a BadTokenException or any other
 * exception is swallowed, and the popup stays hidden without an error.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.WindowManager;

final class PopupShowRunnable implements Runnable {
	
	final RotateObjFragment fragment;
	
	PopupShowRunnable(RotateObjFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			this.fragment.numberPopup.setTheme(fragment.themeType);
			this.fragment.numberPopup.showPopup();
		} catch (WindowManager.BadTokenException e) {
			
		} catch (Exception e) {
			
		}
	}

}
