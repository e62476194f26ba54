/*
 * Callbacks that handleReplaceResult calls for the three replace result codes.
 */
package com.privenex.engine.api.search;

public interface ReplaceListener {

	public abstract void onExceedLimit();

	public abstract void onReplaceAll();

	public abstract void onReplace();

}
