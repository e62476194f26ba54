/*
 * Holds the batch-edit nesting depth for one ComposingInputProc.
 */
package com.privenex.office.docview.ime;

final class BatchEditState {
	int batchDepth;
	final ComposingInputProc owner;

	BatchEditState(ComposingInputProc owner) {
		this.owner = owner;
	}
}
