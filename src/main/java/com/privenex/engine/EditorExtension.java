/*
 * Extends the EditorBase editing contract with one flushChanges call.
 */
package com.privenex.engine;

public interface EditorExtension extends EditorBase {
	public void flushChanges();
}
