/*
 * Popover provider for slide editing whose menu adapter gets the activity, the popover items and
 * whether the document fragment can edit text when the adapter is built.
 */
package com.privenex.document.slide;

import com.privenex.common.MultiAdapter;
import com.privenex.common.SecMultiAdapter;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class SlideEditMultiAdapterProvider extends SlideLayoutActionBar {
	public SlideEditMultiAdapterProvider(EvBaseViewerFragment fragment) {
		super(fragment);
	}
	
	@Override
   protected final MultiAdapter createAdapter() {
		// Text edit capability is read each time an adapter is created.
		return new SecMultiAdapter(this.activity, this.popoverItems, this.documentFragment.canEditText());
	}
}
