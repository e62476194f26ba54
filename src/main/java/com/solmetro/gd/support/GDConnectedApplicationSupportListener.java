/*
 * Callback interface: one call when an application finishes activation, one with the connected
 * applications list.
 */
package com.solmetro.gd.support;

import java.util.ArrayList;

public interface GDConnectedApplicationSupportListener {
	public abstract void onApplicationActivationComplete(GDConnectedApplication app);
	public abstract void onApplicationsConnected(ArrayList applications);
}
