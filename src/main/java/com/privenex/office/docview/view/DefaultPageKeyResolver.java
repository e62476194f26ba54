/*
 * Maps a key number to a page-info display mode for documents that are not type 2. Eleven keys
 * give 1, which PageInfoHandler shows as the page-number box, and five give 2, shown as the zoom
 * label. Every other key, including 65535, gives 0.
 */
package com.privenex.office.docview.view;

final class DefaultPageKeyResolver extends PageKeyResolver
{
	final PageInfoView pageInfo;

	private DefaultPageKeyResolver(PageInfoView owner)
	{
		super(owner, (byte)0);
		this.pageInfo = owner;
	}

	@Override
	public final int resolveKey(int keyNumber)
	{
		int result = 0;
		switch (keyNumber)
		{
			case 2:
			case 5:
			case 7:
			case 10:
			case 9:
			case 6:
			case 27:
			case 284:
			case 61:
			case 11:
			case 8: result = 1;
				break;
			case 14:
			case 16:
			case 17:
			case 18:
			case 19: result = 2;
				break;
		}
		return result;
	}

	DefaultPageKeyResolver(PageInfoView owner, byte b)
	{
		this(owner);
	}
}
