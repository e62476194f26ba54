/*
 * Presentation dialog that shows the external surface layout on a given secondary display.
 */
package com.privenex.document.slide.dualview;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.LinearLayout;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ExternalPresentation extends Presentation
{
	private LinearLayout contentLayout = null;	// Dialog 내부  Layout
	
	// Presentation 실행시 호출(Dialog와 동일)
    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The layout must be set here, after super.onCreate, before the holder view can be found;
        // the constructor only binds the context and display.
        this.setContentView(LayoutIds.external_presentation);
        this.contentLayout = (LinearLayout)this.findViewById(ViewIds.external_surface_holder);
    }

	protected ExternalPresentation(Context outerContext, Display display)
    {
    	super(outerContext, display);
    }
}
