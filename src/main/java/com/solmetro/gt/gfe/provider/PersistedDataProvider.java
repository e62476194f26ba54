/*
 * Declares the one callback through which discovery code fetches persisted client data.
 */
package com.solmetro.gt.gfe.provider;

public interface PersistedDataProvider {
	String getPersistedData();
}
