/*
 * Serializable null-object subclass returned by BundleKeys.getInstance and recognized by
 * isNullInstance.
 */
package com.solmetro.gt.icc;

import java.io.Serializable;

final class NullBundleKeys extends BundleKeys implements Serializable {

	NullBundleKeys() {
		
	}
	
	@Override
	public String toString() {
		return "<BundleKeys null object>";
	}
}
