/*
 * Pairs one function's name with its description; FunctionListPopup builds these from the same
 * index of its two resource arrays.
 */
package com.privenex.document.sheet.formulaassist;

final class FunctionItem
{
	private String name;
	private String description;
	
	final FunctionListPopup owner;
	
	public FunctionItem( FunctionListPopup owner, String name, String description )
	{
		this.owner = owner;
		this.name = name;
		this.description = description;
	}

	public final String getName()
	{
		return this.name;
	}

	public final String getDescription()
	{
		return this.description;
	}
}
