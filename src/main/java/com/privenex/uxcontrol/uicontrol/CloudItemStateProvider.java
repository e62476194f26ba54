/*
 * Interface reporting whether a cloud item is busy and whether it is ready.
 */
package com.privenex.uxcontrol.uicontrol;


public interface CloudItemStateProvider {

	public boolean isBusy();

	public boolean isReady();
}
