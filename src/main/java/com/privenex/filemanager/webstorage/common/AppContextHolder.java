/*
 * Holds one application-wide Context in a mutable static field that starts as null.
 */
package com.privenex.filemanager.webstorage.common;

import android.content.Context;

public final class AppContextHolder {
	public static Context appContext = null;
}
