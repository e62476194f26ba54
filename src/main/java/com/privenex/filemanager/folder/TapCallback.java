/*
 * Receives the click, double-tap and long-press events that TapHandler dispatches.
 */
package com.privenex.filemanager.folder;

import android.view.View;

interface TapCallback {
	public void onLongPress(View view);
	public void onDoubleTap(View view);
	public void onClick(View arv, View view);
}
