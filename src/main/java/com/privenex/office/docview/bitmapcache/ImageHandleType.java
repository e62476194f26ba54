/*
 * Keys for the image scale and selection handles, the autofill handle and the sheet width and
 * height handles, each with a normal and a pressed form, mapped to drawable ids.
 */
package com.privenex.office.docview.bitmapcache;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public enum ImageHandleType implements ResourceKey {

    SCALE_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_PRESS(DrawableIds.scaleHandlePressed), 
    /**
     * Uses the same drawable ids as SCALE_NORMAL and SCALE_PRESS, but as separate keys each one
     * gets its own decoded Bitmap in the cache map.
     */
    SCALE_VERTICAL_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_VERTICAL_PRESSED(DrawableIds.scaleHandlePressed), 
   
    SELECTION_NORMAL(DrawableIds.selectionHandleNormal), 
    SELECTION_PRESSED(DrawableIds.selectionHandlePressed), 
   
    AUTOFILL_NORMAL(DrawableIds.autofillNormal), 
    AUTOFILL_PRESSED(DrawableIds.autofillPressed), 
    
    SHEET_WIDTH_NORMAL(DrawableIds.sheetWidthNormal), 
    SHEET_WIDTH_PRESSED(DrawableIds.sheetWidthPressed), 
    
    SHEET_HEIGHT_NORMAL(DrawableIds.sheetHeightNormal), 
    SHEET_HEIGHT_PRESSED(DrawableIds.sheetHeightPressed);

    private int resourceId;
    
    ImageHandleType(int id) {
        this.resourceId = id;
    }
    
    @Override
    public final int getResourceId() {
        return this.resourceId;
    }
}
