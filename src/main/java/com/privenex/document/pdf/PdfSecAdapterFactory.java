/*
 * Action bar variant whose popover adapter is a SecMultiAdapter. It is built from the inherited
 * activity2 and popover items and told whether the document fragment can edit text.
 */
package com.privenex.document.pdf;

import com.privenex.common.MultiAdapter;
import com.privenex.common.SecMultiAdapter;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class PdfSecAdapterFactory extends PdfActionBar 
{
	public PdfSecAdapterFactory(EvBaseViewerFragment fragment) {
		super(fragment);
	}	
	
	@Override
	protected final MultiAdapter createAdapter() {
		
		return new SecMultiAdapter(this.activity2, this.popoverItems, this.documentFragment.canEditText());
	}
}
