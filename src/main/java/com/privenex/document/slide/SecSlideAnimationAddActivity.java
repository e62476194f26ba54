/*
 * Subclass of SlideAnimationAddActivity whose InitLayer only calls the parent.
 */
package com.privenex.document.slide;

public class SecSlideAnimationAddActivity extends SlideAnimationAddActivity {
	
	private boolean layerInitialized = false;
	
	@Override
	protected void InitLayer() {
		super.InitLayer();
	}
	
}
