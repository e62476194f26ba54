/*
 * Key resolver for document type 2. Only keys 14 and 16 to 19 map to 2, the zoom display; every
 * other key gives 0, so the page box is never chosen.
 */
package com.privenex.office.docview.view;

final class ReflowPageKeyResolver extends PageKeyResolver
{
	final PageInfoView pageInfo;

	private ReflowPageKeyResolver(PageInfoView owner)
	{
		super(owner, (byte)0);
		pageInfo = owner;
	}

	@Override
	public final int resolveKey(int keyNumber)
	{
		int result = 0;
		switch (keyNumber)
		{
			case 14:
			case 16:
			case 17:
			case 18:
			case 19: result = 2;
				break;
		}
		return result;
	}

	ReflowPageKeyResolver(PageInfoView owner, byte b)
	{
		this(owner);
	}
}
