/*
 * Receives the new Configuration when the device configuration changes.
 */
package com.privenex.common.dialog;

import android.content.res.Configuration;

public interface ConfigurationChangeListener {
	public void onConfigurationChanged(Configuration config);
}
