package com.privenex.engine.api.search;

/**
 * Receives the results of a find: each SearchResult code has its own call.
 */
public interface ProgressListener {

	public abstract void onFail();

	public abstract void onMove();

	public abstract void onNo();

	public abstract void onProgress();

	public abstract void onEnd();

	public abstract void onNoPrev();

}
