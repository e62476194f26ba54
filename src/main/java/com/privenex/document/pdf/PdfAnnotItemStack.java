/*
 * Process-wide LIFO stack of PDF_ANNOT_ITEM values, reached through getInstance(), which creates
 * it on the first call.
 */
package com.privenex.document.pdf;

import com.privenex.office.evengine.EV.PDF_ANNOT_ITEM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PdfAnnotItemStack {
	private  List items = Collections.synchronizedList( new ArrayList() );
	private static PdfAnnotItemStack instance = null;
	
	private PdfAnnotItemStack() {}
	
	public static PdfAnnotItemStack getInstance() {
		if ( instance == null ) {
			instance = new PdfAnnotItemStack();
		}
		return instance;
	}
	
	public final void push( PDF_ANNOT_ITEM item ) {
		items.add( item );
	}
	
	public final PDF_ANNOT_ITEM pop() {
		// Holding the list's lock makes the empty check and the removal one step, so pop returns
		// null on an empty stack instead of throwing.
		synchronized ( items ) {
			if ( items.isEmpty() == false ) {
				return (PDF_ANNOT_ITEM) items.remove( items.size()-1 );
			}
		}
		return null;
	}
	
	public final void clear() {
		items.clear();
	}
}
