/*
 * Maps between the engine's style type numbers and positions in a fixed list of sixteen style
 * types. getStyleIndex reads the engine's current style type and returns its position.
 * setFontStyle takes a 1-based position and sends the style type stored there to the engine.
 */
package com.privenex.engine.api.font;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EvInterface;

public final class FontStyleSelector extends DocumentTypeHelper {
	private final int styleCount = 16;
	private final int styleType1 = 1;
	private final int styleType5 = 5;
	private final int styleType6 = 6;
	private final int styleType7 = 7;
	private final int styleType8 = 8;
	private final int styleType16 = 16;
	private final int styleType17 = 17;
	private final int styleType18 = 18;
	private final int styleType19 = 19;
	private final int styleType20 = 20;
	private final int styleType21 = 21;
	private final int styleType22 = 22;
	private final int styleType23 = 23;
	private final int styleType24 = 24;
	private final int styleType25 = 25;
	private final int styleType26 = 26;

	/**
	 * Callers see positions in this order, not the type numbers, so 6 sits at position 4, after 8.
	 */
	final private int styleIds[] = new int[] {
		styleType1, styleType5, styleType7, styleType8, styleType6, styleType16, styleType17, 
		styleType18, styleType19, styleType20, styleType21, styleType22, styleType23, styleType24, 
		styleType25, styleType26 
	};
	
	final int getStyleIndex() {
		int nValue = EvInterface.getInterface().IGetStyleTypeIndex();
        int index = -1;
        // Linear search; for example an engine value of 6 is found at i = 4, so 4 is returned.
        for(int i = 0; i < styleIds.length; i++) {
            if(styleIds[i] == nValue) {
            	index = i;
            	break;
            }
        }
        // A value missing from the list leaves index at -1, and the method returns 0, the same as
        // the first entry.
        return index >= 0 && index <= styleIds.length ? index : 0;
	}
	
	final void setFontStyle(int index) {
		// The position is 1-based: index 3 sends styleIds[2], which is 7, while 0 or anything
		// above 16 throws ArrayIndexOutOfBoundsException.
		EvInterface.getInterface().ISetFontStyle(styleIds[ index-1 ]);
	}
}
