/*
 * Unchecked exception that carries the fragment it was raised for, with no message or cause.
 */
package com.privenex.document.baseframe;

public final class FragmentRuntimeException extends RuntimeException {
	final DocumentFragment fragment;
	
	public FragmentRuntimeException(DocumentFragment fragment) {
		this.fragment = fragment;
	}

}
