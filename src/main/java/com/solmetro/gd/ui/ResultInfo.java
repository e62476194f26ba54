/*
 * Carries whether PkcsPasswordState.getResultInfo found the reported password status correct.
 */
package com.solmetro.gd.ui;

public final class ResultInfo {
	final PkcsPasswordState outer;
	public ResultInfo(PkcsPasswordState ref) {
		this.outer = ref;
	}
	boolean success;
}
