/*
 * Presentation dialog that puts the external slideshow surface on a secondary Display. The
 * surfaceView field stays null until onCreate runs on first show, after which it holds the view
 * inflated from the layout.
 */
package com.privenex.document.slide.dualview;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ExternalSurfacePresentation extends Presentation {
    SlideShowExternalSurfaceView surfaceView = null;

    public ExternalSurfacePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.externalPresentation);
        // findViewById gives null if the layout lacks this id, and the cast throws if the view has
        // another type.
        surfaceView = (SlideShowExternalSurfaceView) findViewById(ViewIds.externalSurfaceView);
    }
}
