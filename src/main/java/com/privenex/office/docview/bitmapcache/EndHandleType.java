/*
 * Keys for the bitmaps of the text selection handles and the selection bar. Most of them come as a
 * normal and a pressed pair, and each constant holds the drawable id that ResourceBitmapCache
 * decodes when no override id is registered for it.
 */
package com.privenex.office.docview.bitmapcache;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public enum EndHandleType implements ResourceKey  {
	END_TOP_NORMAL(DrawableIds.endTopNormal),
	END_TOP_PRESSED(DrawableIds.endTopPressed),

	END_BOTTOM_NORMAL(DrawableIds.endBottomNormal),
	END_BOTTOM_PRESSED(DrawableIds.endBottomPressed),

	CENTER_TOP_NORMAL(DrawableIds.centerTopNormal),
	CENTER_TOP_PRESSED(DrawableIds.centerTopPressed),

	CENTER_BOTTOM_NORMAL(DrawableIds.centerBottomNormal),
	CENTER_BOTTOM_PRESSED(DrawableIds.centerBottomPressed),

	CENTER_RIGHT_NORMAL(DrawableIds.centerRightNormal),
	CENTER_RIGHT_PRESSED(DrawableIds.centerRightPressed),

	CENTER_LEFT_NORMAL(DrawableIds.centerLeftNormal),
	CENTER_LEFT_PRESSED(DrawableIds.centerLeftPressed),

	
	LEFT_BOTTOM_NORMAL(DrawableIds.leftBottomNormal),
	LEFT_BOTTOM_PRESSED(DrawableIds.leftBottomPressed),

	LEFT_TOP_NORMAL(DrawableIds.leftTopNormal),
	LEFT_TOP_PRESSED(DrawableIds.leftTopPressed),

	RIGHT_BOTTOM_NORMAL(DrawableIds.rightBottomNormal),
	RIGHT_BOTTOM_PRESSED(DrawableIds.rightBottomPressed),

	RIGHT_TOP_NORMAL(DrawableIds.rightTopNormal),
	RIGHT_TOP_PRESSED(DrawableIds.rightTopPressed),
	
	START_BOTTOM_NORMAL(DrawableIds.startBottomNormal),
	START_BOTTOM_PRESSED(DrawableIds.startBottomPressed),

	START_TOP_NORMAL(DrawableIds.startTopNormal),
	START_TOP_PRESSED(DrawableIds.startTopPressed),

	/**
	 * SELECTION_BAR is the one constant without a pressed partner; the other 24 form 12
	 * normal/pressed pairs, so EndHandleCache decodes 25 bitmaps in total.
	 */
	SELECTION_BAR(DrawableIds.selectionBar);
	
	/**
	 * Set once by the constructor and returned by getResourceId as the fallback id for this key.
	 */
	int resourceId;
    EndHandleType(int id) {
        this.resourceId = id;
    }
    
    @Override
    public final int getResourceId() {
        return this.resourceId;
    }
}
