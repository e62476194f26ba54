package com.privenex.office.docview.view;

/**
 * Receives the view's numbered commands (page move, screen change, action-bar focus, key events
 * as command 48...) with four int parameters and one object.
 */
public interface DocEventDispatcher
{
	public int onEngineCommand(int cmd, int arg0, int arg1, int arg2, int arg3, Object obj);
}
