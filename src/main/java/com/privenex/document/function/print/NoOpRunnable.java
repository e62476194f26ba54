/*
 * Runnable that does nothing when run; TokenFetchThread posts it when no token came back.
 */
package com.privenex.document.function.print;

final class NoOpRunnable implements Runnable {
	final TokenFetchThread thread;
	NoOpRunnable(TokenFetchThread thread) { this.thread = thread; }
	@Override
	public final void run() { }
}
