/*
 * Writes slider values into SymbolPanel. A change sets both defaultSize and currentSize, while a
 * finish resets defaultSize to 50 and sets currentSize to the value.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class SliderListenerImpl implements SliderListener {

	final SymbolPanel owner;

	SliderListenerImpl(SymbolPanel parent) {
		owner = parent;
	}
	
	@Override
	public final void onValueChanged(int value) {
		owner.defaultSize = value;
		owner.currentSize = value;
	}

	@Override
	public final void onValueFinished(int value) {
		owner.defaultSize = 50;
		owner.currentSize = value;
	}
}
