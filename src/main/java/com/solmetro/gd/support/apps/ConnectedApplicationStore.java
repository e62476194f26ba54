package com.solmetro.gd.support.apps;

import android.content.Context;

import com.solmetro.gd.support.GDConnectedApplicationState;

import java.util.ArrayList;

/**
 * Lookups and removal are keyed by the application address string; the list comes back as a raw
 * ArrayList, so element types are not checked.
 */
public interface ConnectedApplicationStore
{

	/**
	 * Lookup the store to find connected applications that have been previously activated 
	 * @return list of connected applications
	 */
	public ArrayList getConnectedApplications();
	
	/**
	 * Remove an application from the connected applications store
	 * @param applicationAddress
	 */
	public void removeApplication(String applicationAddress);
		
	/**
	 * Returns true if the connected application store is enabled
	 */
	public boolean isEnabled();

	/**
	 * Get the application's state from the connected application store
	 * @param applicationAddress
	 * @return state of the application
	 */
	public GDConnectedApplicationState getApplicationState(String applicationAddress);
	
	/**
	 * Get the application's type from the connected application store
	 * @param applicationAddress
	 * @return type of application
	 */
	public int getApplicationType(String applicationAddress);
	
	/**
	 * Register a new connected application into the Connected Application store
	 * @param applicationAddress
	 * @param context
	 */
	public boolean registerApplication(String applicationAddress, Context context);

	
}
