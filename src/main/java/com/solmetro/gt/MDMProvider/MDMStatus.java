package com.solmetro.gt.MDMProvider;

/**
 * Value store returned by @see MDMProviderListener.onStatusRequestV2() 
 * implementations
 */
public class MDMStatus {
	private String statusString;
	private boolean flag;
	
	/**
	 * Returns the status message, sent as the error reason of a status reply.
	 */
	public String getMDMStatusString() {
		return statusString;
	}
	
	/**
	 * Returns MDM status flag.
	 */
	public boolean getMDMStatusFlag() {
		return flag;
	}
}
