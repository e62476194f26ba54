/*
 * Base for the strategies that map a key number to a PageInfoView display mode.
 */
package com.privenex.office.docview.view;

abstract class PageKeyResolver
{
	final PageInfoView owner;

	private PageKeyResolver(PageInfoView owner)
	{
		this.owner = owner;
	}

	public abstract int resolveKey(int keyNumber);
	
	PageKeyResolver(PageInfoView owner, byte b)
	{
		this(owner);
	}
}
