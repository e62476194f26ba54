/*
 * Single-method callback that receives an Intent to handle.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Intent;

public abstract interface IntentCallback {
	public abstract void handleIntent(Intent intent);
}
