/*
 * Two origins of caching policies, each carrying its config storage key.
 */
package com.solmetro.launcher.config;

public enum PolicyOrigin {
	INTERNAL("sectionPoliciesInternal"),
	EXTERNAL("sectionPoliciesExternal");

	final String key;

	PolicyOrigin(String key) {
		this.key = key;
	}
}
