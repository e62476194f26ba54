/*
 * Single callback signalling that a scroll has come to an end.
 */
package com.privenex.common.widget;

public interface OnScrollFinishListener {
	public void onScrollFinished();
}
