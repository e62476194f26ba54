package com.solmetro.gd.icc.internal;

import android.content.Intent;

import com.solmetro.gd.icc.GDServiceException;

/**
 * An interface for objects that consume an intent, or answer whether they
 * can handle it.
 *
 */

public interface IntentConsumer {

	/**
	 * GDServiceHelper returns this result to its caller unchanged.
	 */
	public boolean consume(Intent intent) throws GDServiceException;

	public boolean canConsume(Intent intent);
}
