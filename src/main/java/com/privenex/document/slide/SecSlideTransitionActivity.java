/*
 * Slide-transition activity whose initialize only defers to the superclass.
 */
package com.privenex.document.slide;

public class SecSlideTransitionActivity extends SlideTransitionActivity
{
    private boolean transitionRunning = false;

    @Override
    protected final void initialize()
    {
    	super.initialize();
    }

}
