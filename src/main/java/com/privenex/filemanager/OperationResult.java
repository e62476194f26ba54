/*
 * Outcome of a file operation task; FileOperationHandler treats any value other than SUCCESS as a
 * failure.
 */
package com.privenex.filemanager;

public enum OperationResult {
	SUCCESS, FAIL, FAIL_LIST_IS_EMPTY, FAIL_ITERATOR_IS_NOT_EMPTY
}
