/*
 * Slide gesture handler that adds nothing to EditGestureProc and only passes the fragment and
 * surface view to it.
 */
package com.privenex.document.slide;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.docview.view.PhSurfaceView;

public class SlideFragmentView extends EditGestureProc
{
	public SlideFragmentView(DocumentFragment fragment, PhSurfaceView surfaceView)
	{
		super(fragment, surfaceView);
	}
}
