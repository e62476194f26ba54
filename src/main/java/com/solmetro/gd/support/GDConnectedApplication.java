package com.solmetro.gd.support;

/**
 * Plain holder with no validation: each setter stores its argument as given, and until set,
 * address, display name and state are null and type is 0.
 */
public class GDConnectedApplication 
{
	private String address;
	private String displayName;
	private int type;
	private GDConnectedApplicationState state;
	
	/**
	 * Get the address of the connected application
	 */
	public String getAddress ()
	{
		return address;
	}
	/**
	 * Get the displayname of the connected application
	 */
	public String getDisplayName()
	{
		return displayName;
	}
	/**
	 * Get the state of the connected application
	 */
	public GDConnectedApplicationState getState()
	{
		return state;
	}
	/**
	 * Get the type of connected application
	 */
	public int getType()
	{
		return type;
	}
	/**
	 * Set the address
	 * @param address
	 */
	public void setAddress (String address)
	{
		this.address = address;
	}
	/**
	 * Set the displayname
	 * @param displayName
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	/**
	 * Set the state 
	 * @param state
	 */
	public void setState (GDConnectedApplicationState state)
	{
		this.state = state;
	}
	/**
	 * Set the type
	 * @param type
	 */
	public void setType (int type)
	{
		this.type = type;
	}
}
