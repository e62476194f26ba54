package com.solmetro.gt.interdevice_icc;

/**
 * the validation result
 */
public enum ValidationResult {
	/**
	 * Only Success lets activation continue; both failures end with error 107.
	 */
	Success, Failure_UserCancelled, Failure_CodeMisMatch
}
