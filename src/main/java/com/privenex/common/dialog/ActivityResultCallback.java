/*
 * Receives a request code and its result Intent through one method.
 */
package com.privenex.common.dialog;

import android.content.Intent;

public interface ActivityResultCallback {
	public void onResult(int requestCode, Intent data);
}
