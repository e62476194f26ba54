/*
 * Checked exception with constructors for no detail, a message, or a wrapped cause.
 */
package com.privenex.filemanager.webstorage;

public final class WebStorageException extends Exception {
	public WebStorageException() {
		super();
	}
	public WebStorageException(String detailMessage) {
		super(detailMessage);
	}
	public WebStorageException(Throwable throwable) {
		super(throwable);
	}
}
