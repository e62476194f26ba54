/*
 * Dropdown menu offering the image file extensions jpg and png, with separate backgrounds for the
 * first, middle and last rows.
 */
package com.privenex.document.pdf;

import android.content.Context;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.DropdownMenu;

import java.util.ArrayList;

public final class PdfImageExtensionFilter extends DropdownMenu
{    
	public static final String[] IMAGE_EXTENSIONS = new String[] { 
		"jpg", "png"
	};
        
    public PdfImageExtensionFilter( Context context ) {
        super( context );        
		this.firstBackground = DrawableIds.dropdownFirstBackground;
		this.middleBackground = DrawableIds.dropdownMiddleBackground;
		this.lastBackground = DrawableIds.dropdownLastBackground;
    }

    /**
     * Returns a new list on each call, so changes to it leave IMAGE_EXTENSIONS untouched.
     */
    @Override
    public ArrayList createItems() {
        
        ArrayList items = new ArrayList();
        for( String item : IMAGE_EXTENSIONS )
            items.add( item );
        
        return items;
    }   
}
