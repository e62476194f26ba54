/*
 * Pushes the scroll's width into its wheel view, then posts ScrollSettler to apply any pending
 * selection.
 */
package com.privenex.common.widget;

final class ScrollUpdater implements Runnable {

	final WheelScroll scroll;
	
	ScrollUpdater(WheelScroll scroll) {
		this.scroll = scroll;
	}
	
	@Override
	public final void run() {
		if(this.scroll.wheelView != null) {
			this.scroll.wheelView.setCurrentValue(scroll.getWidth());
			scroll.post(new ScrollSettler(this));
		}
	}
}
