/*
 * Records one tab's tag, fragment class and arguments for TabManager, plus the fragment once it
 * has been found or created.
 */
package com.privenex.document.word.panel;

import android.app.Fragment;
import android.os.Bundle;

final class TabInfo {
	
	final String tag;
	final Class<?> clazz;
	final Bundle args;
	Fragment fragment;
	
	TabInfo(String tag, Class<?> clazz, Bundle args) {
		this.tag = tag;
		this.clazz = clazz;
		this.args = args;
	}
}
