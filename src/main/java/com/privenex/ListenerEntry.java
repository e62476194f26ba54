/*
 * Per-listener bit flags that select which dispatcher events a listener receives; new entries
 * start with Wi-Fi display only.
 */
package com.privenex;

public final class ListenerEntry
{
	final WifiDisplayDispatcher owner;
	int flags;
	
	public ListenerEntry(WifiDisplayDispatcher dispatcher)
	{
		owner = dispatcher;
		flags = DISPATCH_WIFIDISPLAY;
	}
	
	public static final int DISPATCH_CONFIGURATION = 0x00000001;
	public static final int DISPATCH_WIFIDISPLAY = 0x00000002;
}
