/*
 * Word editor action bar that supplies its popover menu through a SecMultiAdapter.
 */
package com.privenex.document.word;

import com.privenex.common.MultiAdapter;
import com.privenex.common.SecMultiAdapter;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class WordAdapterFactory extends WordEditorActionBar {
    public WordAdapterFactory(EvBaseViewerFragment fragment) {
        super(fragment);
    }

    @Override
    protected final MultiAdapter createAdapter() {
        // Edit permission is read from the fragment each time an adapter is created.
        return new SecMultiAdapter(activity2, popoverItems, documentFragment.canEditText());
    }
}
