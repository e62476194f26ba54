/*
 * Callback that IFmBroadcastReceiver calls on each broadcast while one is held.
 */
package com.privenex.filemanager.receiver;

public interface ReceiverListener {
	void onStatusChanged();
}
