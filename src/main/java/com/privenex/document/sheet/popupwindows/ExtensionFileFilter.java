/*
 * Dropdown menu that lists file extensions. File type 1 adds "pdf" and "pps", type 2 adds "pdf"
 * and "ppsx", and any other type adds nothing.
 */
package com.privenex.document.sheet.popupwindows;

import android.content.Context;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.DropdownMenu;

import java.util.ArrayList;

public final class ExtensionFileFilter extends DropdownMenu
{
	private int							fileType;
	private static final String[]		ppsxExtensions = {"pdf","ppsx"};
	private static final String[]		ppsExtensions = {"pdf","pps"};
	private ArrayList					extensions;
	public ExtensionFileFilter (Context aContext, int filetype)
	{
		super(aContext);
		
		fileType = 2;
		// Sets the row backgrounds for the first, last and middle items. These fields are
		// inherited from DropdownMenu.
		firstBackground = DrawableIds.dropdown_first_bg;
		lastBackground = DrawableIds.dropdown_last_bg;
		middleBackground = DrawableIds.dropdown_middle_bg;
		
		fileType = filetype;
		if ( 1 == fileType )
		{
			for ( String extension : ppsExtensions)
			{
				extensions.add(extension);
			}
		
		}else if ( 2 == fileType )
		{
			for ( String extension : ppsxExtensions)
			{
				extensions.add(extension);
			}
		}
	}
	
	@Override
	public final ArrayList createItems()
	{
		// Creates a new list and stores it in extensions, the same field the constructor's loops
		// add to.
		extensions = new ArrayList<Object>();
		return extensions;
	}
}
