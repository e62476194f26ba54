/*
 * Immutable name and value pair that HttpWorker adds to an outgoing request after its fixed
 * headers.
 */
package com.solmetro.launcher.comms;

public class RequestHeader
{
	public final String headerName;
	public final String headerValue;
	
	public RequestHeader(final String headerName,final String headerValue)
	{
		this.headerName = headerName;
		this.headerValue = headerValue;
	}
}
