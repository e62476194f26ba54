/*
 * An Error whose stack trace is the shared static natSt frames followed by the Java frames minus
 * the first one. The Throwable constructor calls fillInStackTrace, so natSt must already hold the
 * native frames when a NativeError is constructed.
 */
package com.privenex.errorreporting.nativecrashhandler;

public class NativeError extends Error {
	private static final long serialVersionUID = 1L;
	static StackTraceElement[] natSt = new StackTraceElement[0];
	
	public NativeError( String error, int tid ) {
		 super( error + " in thread " + tid );
	}
	
	@Override
	public Throwable fillInStackTrace() {
		
		super.fillInStackTrace();
		// Pre-pend native code frames, dropping the first Java frame
		StackTraceElement[] javaStackTrace = getStackTrace();
		// For example, 3 native frames and 5 Java frames give an array of 3 + 5 - 1 = 7 entries.
		StackTraceElement[] combinedStackTrace = new StackTraceElement[natSt.length + javaStackTrace.length - 1];
		
		int i = 0;
		for ( int j = 0; j < natSt.length; j++ ) {
			combinedStackTrace[i++] = natSt[j];
		}
		
		for ( int j = 1; j < javaStackTrace.length; j++ ) {
			combinedStackTrace[i++] = javaStackTrace[j];
		}
		setStackTrace( combinedStackTrace );
		
		return this;
	}
}
