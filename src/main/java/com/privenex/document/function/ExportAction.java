/*
 * perform starts an export, and execute handles the chosen result.
 */
package com.privenex.document.function;

import android.content.Intent;

public interface ExportAction {
	public boolean perform(Object... value);
	public void cancelPending();
	public void execute(Intent intent);
}
