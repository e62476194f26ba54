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
	
	/**
	 * Sets the status message, sent as the error reason of a status reply.
	 */
	public void setMDMStatusString(String statusString) {
		this.statusString = statusString;
	}
	
	/**
	 * Sets MDM status flag.
	 */
	public void setMDMStatusFlag(boolean flag) {
		this.flag = flag;
	}
}
