/*
 * Click listener for the template toolbar buttons. It marks the fragment's toolbar active, then
 * loads more templates, refreshes them or hides the slide toolbar, chosen by view id.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToolbarButtonClickListener implements View.OnClickListener {
    final SlideActionBar toolbar;

    ToolbarButtonClickListener(SlideActionBar slideActionBar) {
        toolbar = slideActionBar;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The toolbar is marked active on any click, even one whose id matches no branch.
        toolbar.fragment.setToolbarActive(true);
        if(ViewIds.moreTemplatesButton == id) {
        	toolbar.mainFragment.loadMoreTemplates();
        } else if(ViewIds.refreshTemplatesButton == id){
        	toolbar.mainFragment.refreshAndClear();
        } else if(ViewIds.closeTemplateButton == id){
        	toolbar.hideSlideToolbar();
        }
    }
}
