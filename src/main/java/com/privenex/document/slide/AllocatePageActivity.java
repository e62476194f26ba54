/*
 * Hosts the layout that contains AllocatePageFragment. It reads the "style_type" int extra, which
 * defaults to the slide type's code, turns it into a DocType and gives that to the fragment.
 */
package com.privenex.document.slide;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class AllocatePageActivity extends CommonActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutIds.allocate_page_activity);
        
        AllocatePageFragment pageFragment = (AllocatePageFragment)getFragmentManager().findFragmentById(ViewIds.allocate_page_fragment);
        
        // This runs in onCreate, before the fragment's onStart calls initViews, so the action bar
        // built there already sees the chosen style.
        pageFragment.setPageStyle(DocTypeResources.getTypeFromCode(getIntent().getIntExtra("style_type", DocType.eSlide.getCode())));
    }
}
