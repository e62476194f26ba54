/*
 * Caret and edit status fields that getEditState copies from the engine into one reused instance.
 */
package com.privenex.engine.api.page;

public final class CaretState {

	public int caretMode;
	public int objectType;
	public int statusOp;
	public int statusOpEx;
	
	final PageNavigator owner;
	
	public CaretState(PageNavigator owner) {
		this.owner = owner;
	}
}
