/*
 * Callbacks from SlidingStackController: onSettled after placement, then onEdgeStateChanged, which
 * is true at the second panel's left limit.
 */
package com.privenex.uxcontrol.customwidget;

public interface StackStateListener {	
	
	public void onSettled();	
	
	public void onEdgeStateChanged(boolean position);
}
