/*
 * Keys for the normal and pressed bitmaps of one function icon; each constant carries the drawable
 * id that ResourceBitmapCache decodes unless an override is set.
 */
package com.privenex.office.docview.bitmapcache;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public enum FunctionIconType implements ResourceKey{
	FUNCTION_ERROR_MORE_NORMAL(DrawableIds.functionErrorMoreNormal),    
    FUNCTION_ERROR_MORE_PRESSED(DrawableIds.functionErrorMorePressed);
    
    private int resourceId;
    FunctionIconType(int id) {
        this.resourceId = id;
    }

    @Override
    public final int getResourceId() {
        return this.resourceId;
    }
}
